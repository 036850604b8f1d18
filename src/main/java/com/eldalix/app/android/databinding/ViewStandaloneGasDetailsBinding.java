/*
 * Gives typed, non-null access to the views of the view_standalone_gas_details layout, whose root
 * is a StandaloneGasCell. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind directly on a view that already holds the layout.
 * bind looks up each child by ID in a fixed order and fails with the name of the first ID it
 * cannot find. Otherwise it passes every found view to the private constructor, so a built
 * instance never holds a missing view. The fields are final and set once, and getRoot hands back
 * the same root that bind received.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceView;
import com.eldalix.app.android.ui.warehouse.warehousedetail.StandaloneGasCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseHoursCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseLocationCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseUpcomingHolidaysCell;
import com.raizlabs.widget.FontTextView;

/**
 * Each public field matches one view of the layout and is set only by the constructor, which only
 * bind calls. A view added to or removed from the layout therefore needs a matching lookup in
 * bind, a constructor parameter and an assignment, all kept in the same order.
 */
public final class ViewStandaloneGasDetailsBinding implements ViewBinding {
  /**
   * The view bind was given, cast to StandaloneGasCell; getRoot returns it unchanged.
   */
  @NonNull
  private final StandaloneGasCell rootView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so this field and rootView
   * always refer to the same StandaloneGasCell object.
   */
  @NonNull
  public final StandaloneGasCell fragmentStandaloneDetailLocation;

  @NonNull
  public final ImageView fragmentWarehouseDetailsDrivingDirection;

  @NonNull
  public final WarehouseHoursCell fragmentWarehouseDetailsHoursCell;

  @NonNull
  public final LinearLayout fragmentWarehouseDetailsLocationContainer;

  @NonNull
  public final WarehouseLocationCell fragmentWarehouseDetailsLocationStandalone;

  @NonNull
  public final WarehouseUpcomingHolidaysCell fragmentWarehouseDetailsUpcomingHolidaysCell;

  @NonNull
  public final ImageView gasComingSoonIcon;

  @NonNull
  public final ImageView gasIconStandalone;

  @NonNull
  public final LinearLayout gasStationComingSoonDetail;

  @NonNull
  public final RelativeLayout noWarehouse;

  @NonNull
  public final LinearLayout standaloneDetailLocationContainer;

  @NonNull
  public final TextView standaloneGasText;

  @NonNull
  public final LinearLayout viewGasFindDiesel;

  @NonNull
  public final GasPriceView viewGasPriceDetail;

  @NonNull
  public final FontTextView viewTempGasClosed;

  @NonNull
  public final FontTextView viewWarehouseGasPrices;

  @NonNull
  public final FontTextView viewWarehouseGasPricesForCa;

  @NonNull
  public final FontTextView viewWarehouseGasPricesMessage;

  @NonNull
  public final LinearLayout viewWarehouseServiceDetailCellContainer;

  @NonNull
  public final LinearLayout viewWarehouseServiceDetailCellMessageContainer;

  @NonNull
  public final FontTextView viewWarehouseServiceDetailCellTitle;

  @NonNull
  public final AppCompatTextView viewWarehouseServiceDetailEmergencyClosure;

  @NonNull
  public final FontTextView viewWarehouseServiceDetailMessage;

  @NonNull
  public final FontTextView viewWarehouseServiceDetailSearchDiesel;

  @NonNull
  public final FontTextView viewWarehouseServiceDetailSubText;

  @NonNull
  public final LinearLayout viewWarehouseServiceDetailSubtitleContactContainer;

  @NonNull
  public final TextView viewWarehouseServiceGasComingSoonDetail;

  @NonNull
  public final FontTextView warehouseHoursHeading;

  @NonNull
  public final FontTextView warehouseTitle;

  /**
   * Private, so bind is the only way to build an instance. Arguments are matched by position, not
   * by name, and many parameters share a type, such as the eleven FontTextView ones. A swapped
   * pair would still compile but would store the wrong view in a field.
   */
  private ViewStandaloneGasDetailsBinding(@NonNull StandaloneGasCell rootView,
      @NonNull StandaloneGasCell fragmentStandaloneDetailLocation,
      @NonNull ImageView fragmentWarehouseDetailsDrivingDirection,
      @NonNull WarehouseHoursCell fragmentWarehouseDetailsHoursCell,
      @NonNull LinearLayout fragmentWarehouseDetailsLocationContainer,
      @NonNull WarehouseLocationCell fragmentWarehouseDetailsLocationStandalone,
      @NonNull WarehouseUpcomingHolidaysCell fragmentWarehouseDetailsUpcomingHolidaysCell,
      @NonNull ImageView gasComingSoonIcon, @NonNull ImageView gasIconStandalone,
      @NonNull LinearLayout gasStationComingSoonDetail, @NonNull RelativeLayout noWarehouse,
      @NonNull LinearLayout standaloneDetailLocationContainer, @NonNull TextView standaloneGasText,
      @NonNull LinearLayout viewGasFindDiesel, @NonNull GasPriceView viewGasPriceDetail,
      @NonNull FontTextView viewTempGasClosed, @NonNull FontTextView viewWarehouseGasPrices,
      @NonNull FontTextView viewWarehouseGasPricesForCa,
      @NonNull FontTextView viewWarehouseGasPricesMessage,
      @NonNull LinearLayout viewWarehouseServiceDetailCellContainer,
      @NonNull LinearLayout viewWarehouseServiceDetailCellMessageContainer,
      @NonNull FontTextView viewWarehouseServiceDetailCellTitle,
      @NonNull AppCompatTextView viewWarehouseServiceDetailEmergencyClosure,
      @NonNull FontTextView viewWarehouseServiceDetailMessage,
      @NonNull FontTextView viewWarehouseServiceDetailSearchDiesel,
      @NonNull FontTextView viewWarehouseServiceDetailSubText,
      @NonNull LinearLayout viewWarehouseServiceDetailSubtitleContactContainer,
      @NonNull TextView viewWarehouseServiceGasComingSoonDetail,
      @NonNull FontTextView warehouseHoursHeading, @NonNull FontTextView warehouseTitle) {
    this.rootView = rootView;
    this.fragmentStandaloneDetailLocation = fragmentStandaloneDetailLocation;
    this.fragmentWarehouseDetailsDrivingDirection = fragmentWarehouseDetailsDrivingDirection;
    this.fragmentWarehouseDetailsHoursCell = fragmentWarehouseDetailsHoursCell;
    this.fragmentWarehouseDetailsLocationContainer = fragmentWarehouseDetailsLocationContainer;
    this.fragmentWarehouseDetailsLocationStandalone = fragmentWarehouseDetailsLocationStandalone;
    this.fragmentWarehouseDetailsUpcomingHolidaysCell = fragmentWarehouseDetailsUpcomingHolidaysCell;
    this.gasComingSoonIcon = gasComingSoonIcon;
    this.gasIconStandalone = gasIconStandalone;
    this.gasStationComingSoonDetail = gasStationComingSoonDetail;
    this.noWarehouse = noWarehouse;
    this.standaloneDetailLocationContainer = standaloneDetailLocationContainer;
    this.standaloneGasText = standaloneGasText;
    this.viewGasFindDiesel = viewGasFindDiesel;
    this.viewGasPriceDetail = viewGasPriceDetail;
    this.viewTempGasClosed = viewTempGasClosed;
    this.viewWarehouseGasPrices = viewWarehouseGasPrices;
    this.viewWarehouseGasPricesForCa = viewWarehouseGasPricesForCa;
    this.viewWarehouseGasPricesMessage = viewWarehouseGasPricesMessage;
    this.viewWarehouseServiceDetailCellContainer = viewWarehouseServiceDetailCellContainer;
    this.viewWarehouseServiceDetailCellMessageContainer = viewWarehouseServiceDetailCellMessageContainer;
    this.viewWarehouseServiceDetailCellTitle = viewWarehouseServiceDetailCellTitle;
    this.viewWarehouseServiceDetailEmergencyClosure = viewWarehouseServiceDetailEmergencyClosure;
    this.viewWarehouseServiceDetailMessage = viewWarehouseServiceDetailMessage;
    this.viewWarehouseServiceDetailSearchDiesel = viewWarehouseServiceDetailSearchDiesel;
    this.viewWarehouseServiceDetailSubText = viewWarehouseServiceDetailSubText;
    this.viewWarehouseServiceDetailSubtitleContactContainer = viewWarehouseServiceDetailSubtitleContactContainer;
    this.viewWarehouseServiceGasComingSoonDetail = viewWarehouseServiceGasComingSoonDetail;
    this.warehouseHoursHeading = warehouseHoursHeading;
    this.warehouseTitle = warehouseTitle;
  }

  /**
   * Returns the StandaloneGasCell given to bind. After inflate, that is the freshly inflated
   * layout root, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public StandaloneGasCell getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflater has no parent to build layout params
   * for the root from. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewStandaloneGasDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never lets the inflater attach, then adds the root itself when
   * attachToParent is true. Passing parent still lets the inflater build layout params for the
   * root from it, and parent may be null when attachToParent is false.
   */
  @NonNull
  public static ViewStandaloneGasDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_standalone_gas_details, parent, false);
    // attachToParent true with a null parent reaches parent.addView on null and throws a
    // NullPointerException, after inflating but before any binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before bind runs, so a layout lacking one of the IDs throws here
    // after the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only on one produced by inflate.
   * rootView must itself be a StandaloneGasCell, or the cast below throws ClassCastException
   * before any child lookup.
   */
  @NonNull
  public static ViewStandaloneGasDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported after the block.
    int id;
    // Every successful lookup falls through to the return. Any break skips that return, and id
    // still holds the ID that was tried last, which the code after the block turns into a name for
    // the error.
    missingId: {
      // The root doubles as the fragmentStandaloneDetailLocation view, so it needs no lookup and
      // cannot be missing.
      StandaloneGasCell fragmentStandaloneDetailLocation = (StandaloneGasCell) rootView;
      // Each step sets id before looking up, so a failure reports exactly this ID.
      // findChildViewById returns null when no view with the ID is found. A found view of a
      // different class than the declared local fails at the assignment with ClassCastException
      // instead of a missing-view error.
      id = R.id.fragment_warehouseDetails_driving_direction;
      ImageView fragmentWarehouseDetailsDrivingDirection = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsDrivingDirection == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_hoursCell;
      WarehouseHoursCell fragmentWarehouseDetailsHoursCell = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsHoursCell == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_location_container;
      LinearLayout fragmentWarehouseDetailsLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsLocationContainer == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_location_standalone;
      WarehouseLocationCell fragmentWarehouseDetailsLocationStandalone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsLocationStandalone == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_upcomingHolidaysCell;
      WarehouseUpcomingHolidaysCell fragmentWarehouseDetailsUpcomingHolidaysCell = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsUpcomingHolidaysCell == null) {
        break missingId;
      }

      // Lookups run strictly in this order, so when several IDs are absent only the earliest one
      // is reported. For example, if both gas_coming_soon_icon and warehouse_title are missing,
      // the error names gas_coming_soon_icon, and warehouse_title surfaces only once that one is
      // restored.
      id = R.id.gas_coming_soon_icon;
      ImageView gasComingSoonIcon = ViewBindings.findChildViewById(rootView, id);
      if (gasComingSoonIcon == null) {
        break missingId;
      }

      id = R.id.gas_icon_standalone;
      ImageView gasIconStandalone = ViewBindings.findChildViewById(rootView, id);
      if (gasIconStandalone == null) {
        break missingId;
      }

      id = R.id.gasStation_coming_soon_detail;
      LinearLayout gasStationComingSoonDetail = ViewBindings.findChildViewById(rootView, id);
      if (gasStationComingSoonDetail == null) {
        break missingId;
      }

      id = R.id.no_warehouse;
      RelativeLayout noWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (noWarehouse == null) {
        break missingId;
      }

      id = R.id.standalone_detail_location_container;
      LinearLayout standaloneDetailLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (standaloneDetailLocationContainer == null) {
        break missingId;
      }

      id = R.id.standaloneGasText;
      TextView standaloneGasText = ViewBindings.findChildViewById(rootView, id);
      if (standaloneGasText == null) {
        break missingId;
      }

      id = R.id.view_gas_find_diesel;
      LinearLayout viewGasFindDiesel = ViewBindings.findChildViewById(rootView, id);
      if (viewGasFindDiesel == null) {
        break missingId;
      }

      // Declared as the GasPriceView type, so the layout's view with this ID must be that class or
      // a subclass for the assignment to succeed.
      id = R.id.view_gas_price_detail;
      GasPriceView viewGasPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewGasPriceDetail == null) {
        break missingId;
      }

      id = R.id.view_temp_Gas_closed;
      FontTextView viewTempGasClosed = ViewBindings.findChildViewById(rootView, id);
      if (viewTempGasClosed == null) {
        break missingId;
      }

      id = R.id.view_warehouse_gas_prices;
      FontTextView viewWarehouseGasPrices = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseGasPrices == null) {
        break missingId;
      }

      id = R.id.view_warehouse_gas_prices_for_ca;
      FontTextView viewWarehouseGasPricesForCa = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseGasPricesForCa == null) {
        break missingId;
      }

      id = R.id.view_warehouse_gas_prices_message;
      FontTextView viewWarehouseGasPricesMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseGasPricesMessage == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_container;
      LinearLayout viewWarehouseServiceDetailCellContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_messageContainer;
      LinearLayout viewWarehouseServiceDetailCellMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellMessageContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_cell_title;
      FontTextView viewWarehouseServiceDetailCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailCellTitle == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_emergency_closure;
      AppCompatTextView viewWarehouseServiceDetailEmergencyClosure = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailEmergencyClosure == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_message;
      FontTextView viewWarehouseServiceDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailMessage == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_search_diesel;
      FontTextView viewWarehouseServiceDetailSearchDiesel = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailSearchDiesel == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_subText;
      FontTextView viewWarehouseServiceDetailSubText = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailSubText == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_detail_subtitle_contactContainer;
      LinearLayout viewWarehouseServiceDetailSubtitleContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceDetailSubtitleContactContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_gas_coming_soon_detail;
      TextView viewWarehouseServiceGasComingSoonDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceGasComingSoonDetail == null) {
        break missingId;
      }

      id = R.id.warehouse_hours_heading;
      FontTextView warehouseHoursHeading = ViewBindings.findChildViewById(rootView, id);
      if (warehouseHoursHeading == null) {
        break missingId;
      }

      id = R.id.warehouse_title;
      FontTextView warehouseTitle = ViewBindings.findChildViewById(rootView, id);
      if (warehouseTitle == null) {
        break missingId;
      }

      // Reached only when all 28 ID lookups returned a view. The root is passed twice, once as
      // rootView and once as fragmentStandaloneDetailLocation, which is how those two fields end
      // up holding the same object.
      return new ViewStandaloneGasDetailsBinding((StandaloneGasCell) rootView,
          fragmentStandaloneDetailLocation, fragmentWarehouseDetailsDrivingDirection,
          fragmentWarehouseDetailsHoursCell, fragmentWarehouseDetailsLocationContainer,
          fragmentWarehouseDetailsLocationStandalone,
          fragmentWarehouseDetailsUpcomingHolidaysCell, gasComingSoonIcon, gasIconStandalone,
          gasStationComingSoonDetail, noWarehouse, standaloneDetailLocationContainer,
          standaloneGasText, viewGasFindDiesel, viewGasPriceDetail, viewTempGasClosed,
          viewWarehouseGasPrices, viewWarehouseGasPricesForCa, viewWarehouseGasPricesMessage,
          viewWarehouseServiceDetailCellContainer, viewWarehouseServiceDetailCellMessageContainer,
          viewWarehouseServiceDetailCellTitle, viewWarehouseServiceDetailEmergencyClosure,
          viewWarehouseServiceDetailMessage, viewWarehouseServiceDetailSearchDiesel,
          viewWarehouseServiceDetailSubText, viewWarehouseServiceDetailSubtitleContactContainer,
          viewWarehouseServiceGasComingSoonDetail, warehouseHoursHeading, warehouseTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, ending in id/ and the
    // entry, for example id/warehouse_title, so the message names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the call with an exception rather than a partly filled binding, which
    // keeps every @NonNull field truly non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
