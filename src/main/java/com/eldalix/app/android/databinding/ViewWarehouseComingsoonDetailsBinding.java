/*
 * Binds the views of the layout view_warehouse_comingsoon_details to typed, final fields so
 * callers reach each child without their own lookups. Either inflate method builds the view tree
 * and hands its root to bind. bind finds every required child under that root by id, and the
 * private constructor stores them. The root is a WarehouseComingsoonCell and is stored twice, as
 * rootView and as fragmentStandaloneDetailLocation. If any required child is absent, bind throws
 * and no binding is made, so every field of a returned binding refers to a real view.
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
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseComingsoonCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseHoursCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseLocationCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseUpcomingHolidaysCell;
import com.raizlabs.widget.FontTextView;

public final class ViewWarehouseComingsoonDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the cast layout root here, the same object it also stores in
   * fragmentStandaloneDetailLocation.
   */
  @NonNull
  private final WarehouseComingsoonCell rootView;

  /**
   * Not looked up by id in bind: it is the root cell itself, so changes made through this field
   * and through getRoot act on one view.
   */
  @NonNull
  public final WarehouseComingsoonCell fragmentStandaloneDetailLocation;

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
  public final ImageView gasIconStandalone;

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

  /**
   * Typed as AppCompatTextView, unlike the FontTextView siblings, because bind assigns the lookup
   * result to this type; a view of another class at that id fails the assignment's cast in bind.
   */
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
  public final TextView warehouseComingsoonText;

  @NonNull
  public final FontTextView warehouseHoursHeading;

  @NonNull
  public final FontTextView warehouseTitle;

  private ViewWarehouseComingsoonDetailsBinding(@NonNull WarehouseComingsoonCell rootView,
      @NonNull WarehouseComingsoonCell fragmentStandaloneDetailLocation,
      @NonNull ImageView fragmentWarehouseDetailsDrivingDirection,
      @NonNull WarehouseHoursCell fragmentWarehouseDetailsHoursCell,
      @NonNull LinearLayout fragmentWarehouseDetailsLocationContainer,
      @NonNull WarehouseLocationCell fragmentWarehouseDetailsLocationStandalone,
      @NonNull WarehouseUpcomingHolidaysCell fragmentWarehouseDetailsUpcomingHolidaysCell,
      @NonNull ImageView gasIconStandalone, @NonNull RelativeLayout noWarehouse,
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
      @NonNull TextView warehouseComingsoonText, @NonNull FontTextView warehouseHoursHeading,
      @NonNull FontTextView warehouseTitle) {
    this.rootView = rootView;
    this.fragmentStandaloneDetailLocation = fragmentStandaloneDetailLocation;
    this.fragmentWarehouseDetailsDrivingDirection = fragmentWarehouseDetailsDrivingDirection;
    this.fragmentWarehouseDetailsHoursCell = fragmentWarehouseDetailsHoursCell;
    this.fragmentWarehouseDetailsLocationContainer = fragmentWarehouseDetailsLocationContainer;
    this.fragmentWarehouseDetailsLocationStandalone = fragmentWarehouseDetailsLocationStandalone;
    this.fragmentWarehouseDetailsUpcomingHolidaysCell = fragmentWarehouseDetailsUpcomingHolidaysCell;
    this.gasIconStandalone = gasIconStandalone;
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
    this.warehouseComingsoonText = warehouseComingsoonText;
    this.warehouseHoursHeading = warehouseHoursHeading;
    this.warehouseTitle = warehouseTitle;
  }

  /**
   * Narrows ViewBinding's View return type to WarehouseComingsoonCell, so callers can use cell
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public WarehouseComingsoonCell getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the inflater has no parent to build layout params from and
   * the layout_* attributes on the root are not turned into params; the caller must supply them
   * when adding the view.
   */
  @NonNull
  public static ViewWarehouseComingsoonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly. The result is always the binding of the new layout root, never the parent.
   */
  @NonNull
  public static ViewWarehouseComingsoonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: with true, LayoutInflater returns the parent rather
    // than the layout root, and bind would then cast and search the wrong view. Passing the parent
    // still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.view_warehouse_comingsoon_details, parent, false);
    // Attaching by hand after inflation keeps the root correctly typed for bind while still giving
    // the caller the attach they asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate, e.g. a view already
   * in a hierarchy. Lookups run in a fixed order and stop at the first miss, so with several
   * children absent only the earliest one in this order is reported.
   */
  @NonNull
  public static ViewWarehouseComingsoonDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // The labeled block is left only by break; the success path returns from inside it. The code
    // after the block therefore runs only when some lookup came back null.
    missingId: {
      // The cast comes before any lookup, so a root of another class ends in ClassCastException
      // rather than the missing-view exception below.
      WarehouseComingsoonCell rootCell = (WarehouseComingsoonCell) rootView;
      // Each step assigns id before searching, so when a break leaves the block, id still holds
      // the one that failed. Example: if this image is absent from the layout, the first null
      // check breaks with id equal to this value, and the lines after the block turn it into a
      // readable name.
      id = R.id.fragment_warehouseDetails_driving_direction;
      ImageView fragmentWarehouseDetailsDrivingDirection = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsDrivingDirection == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_hoursCell;
      // findChildViewById is generic in its return type, so the cast to the declared type happens
      // at this assignment; a view of a different class at this id throws ClassCastException here
      // instead of breaking.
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

      id = R.id.gas_icon_standalone;
      ImageView gasIconStandalone = ViewBindings.findChildViewById(rootView, id);
      if (gasIconStandalone == null) {
        break missingId;
      }

      id = R.id.no_warehouse;
      // Like every lookup here, a null result is treated as fatal; no child of this layout is
      // optional in this binding.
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

      id = R.id.view_gas_price_detail;
      // A custom view class, so the inflated layout must use GasPriceView at this id for the
      // assignment cast to succeed.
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
      // The declared type must match the view the layout creates at this id, or the implicit cast
      // fails before the null check runs.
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

      id = R.id.warehouseComingsoonText;
      TextView warehouseComingsoonText = ViewBindings.findChildViewById(rootView, id);
      if (warehouseComingsoonText == null) {
        break missingId;
      }

      id = R.id.warehouse_hours_heading;
      FontTextView warehouseHoursHeading = ViewBindings.findChildViewById(rootView, id);
      if (warehouseHoursHeading == null) {
        break missingId;
      }

      id = R.id.warehouse_title;
      // Last lookup; reaching the return below means all twenty-six searched children were found.
      FontTextView warehouseTitle = ViewBindings.findChildViewById(rootView, id);
      if (warehouseTitle == null) {
        break missingId;
      }

      // rootCell appears twice: once as rootView and once as fragmentStandaloneDetailLocation,
      // matching the first two constructor parameters.
      return new ViewWarehouseComingsoonDetailsBinding(rootCell, rootCell,
          fragmentWarehouseDetailsDrivingDirection, fragmentWarehouseDetailsHoursCell,
          fragmentWarehouseDetailsLocationContainer, fragmentWarehouseDetailsLocationStandalone,
          fragmentWarehouseDetailsUpcomingHolidaysCell, gasIconStandalone, noWarehouse,
          standaloneDetailLocationContainer, standaloneGasText, viewGasFindDiesel,
          viewGasPriceDetail, viewTempGasClosed, viewWarehouseGasPrices,
          viewWarehouseGasPricesForCa, viewWarehouseGasPricesMessage,
          viewWarehouseServiceDetailCellContainer, viewWarehouseServiceDetailCellMessageContainer,
          viewWarehouseServiceDetailCellTitle, viewWarehouseServiceDetailEmergencyClosure,
          viewWarehouseServiceDetailMessage, viewWarehouseServiceDetailSearchDiesel,
          viewWarehouseServiceDetailSubText, viewWarehouseServiceDetailSubtitleContactContainer,
          warehouseComingsoonText, warehouseHoursHeading, warehouseTitle);
    }
    // Reached only after a break, so id is the unresolved child's id. getResourceName gives the
    // full package:type/entry form, which names the missing view in the message; it needs an id
    // that exists in the app's resources, which every id used above does.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that inflate this layout see a missing child as
    // an immediate failure rather than as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
