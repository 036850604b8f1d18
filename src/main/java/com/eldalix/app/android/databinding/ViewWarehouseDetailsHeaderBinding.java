/*
 * Holds direct references to the views of the warehouse details header layout so callers can reach
 * them without repeated lookups. Callers get an instance from either inflate method, which creates
 * the layout and hands its root to bind, or by calling bind on a root they already hold. bind
 * resolves all 24 child ids in a fixed order. It then either builds the object through the private
 * constructor or throws on the first id it cannot find. After that the instance is read-only:
 * every field is final, and getRoot returns the LinearLayout that bind received.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CurrentHoursView;
import com.eldalix.app.android.ui.warehouse.WarehouseNavigationButton;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceView;
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.FontTextView;

public final class ViewWarehouseDetailsHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its
   * LinearLayout type lets callers use the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentWarehouseDetailsGasStationComingSoonImage;

  @NonNull
  public final ImageView gasIconStandalone;

  @NonNull
  public final LinearLayout gasStation;

  @NonNull
  public final LinearLayout gasStationComingSoon;

  @NonNull
  public final RelativeLayout noWarehouse;

  @NonNull
  public final TextView standaloneGasText;

  @NonNull
  public final LinearLayout statusButton;

  @NonNull
  public final ImageView viewGasInfo;

  @NonNull
  public final GasPriceView viewGasPriceSection;

  @NonNull
  public final LinearLayout viewLocationNameWithGasLabel;

  @NonNull
  public final View viewStoreDetailsHeaderDepartmentHoursDivider;

  /**
   * Two fields share the CurrentHoursView class, this one and viewStoreDetailsHeaderHoursView;
   * bind tells them apart only by id, so each must keep its own id in the layout for the fields to
   * reach the intended view.
   */
  @NonNull
  public final CurrentHoursView viewStoreDetailsHeaderDepartmentHoursView;

  @NonNull
  public final FontButton viewStoreDetailsHeaderDetailOrSetHomeButton;

  @NonNull
  public final View viewStoreDetailsHeaderDivider;

  @NonNull
  public final CurrentHoursView viewStoreDetailsHeaderHoursView;

  @NonNull
  public final WarehouseNavigationButton viewStoreDetailsHeaderNavigationButton;

  @NonNull
  public final ProgressBar viewStoreDetailsHeaderProgressBar;

  @NonNull
  public final FontTextView viewStoreDetailsHeaderStoreName;

  @NonNull
  public final LinearLayout viewStoreDetailsHeaderSummary;

  @NonNull
  public final TextView viewWarehouseFutureOpeningDate;

  @NonNull
  public final TextView viewWarehouseFutureOpeningDateTitle;

  @NonNull
  public final LinearLayout viewWarehouseFutureOpeningText;

  @NonNull
  public final LinearLayout viewWarehouseNameContainer;

  @NonNull
  public final AppCompatTextView viewWarehouseServiceGasComingSoon;

  /**
   * Private so that bind is the only way to build an instance; the argument order must match the
   * order bind passes them, and since many parameters share a type (several LinearLayout, TextView
   * and ImageView arguments), a reordering still compiles but wires views to the wrong fields.
   */
  private ViewWarehouseDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentWarehouseDetailsGasStationComingSoonImage,
      @NonNull ImageView gasIconStandalone, @NonNull LinearLayout gasStation,
      @NonNull LinearLayout gasStationComingSoon, @NonNull RelativeLayout noWarehouse,
      @NonNull TextView standaloneGasText, @NonNull LinearLayout statusButton,
      @NonNull ImageView viewGasInfo, @NonNull GasPriceView viewGasPriceSection,
      @NonNull LinearLayout viewLocationNameWithGasLabel,
      @NonNull View viewStoreDetailsHeaderDepartmentHoursDivider,
      @NonNull CurrentHoursView viewStoreDetailsHeaderDepartmentHoursView,
      @NonNull FontButton viewStoreDetailsHeaderDetailOrSetHomeButton,
      @NonNull View viewStoreDetailsHeaderDivider,
      @NonNull CurrentHoursView viewStoreDetailsHeaderHoursView,
      @NonNull WarehouseNavigationButton viewStoreDetailsHeaderNavigationButton,
      @NonNull ProgressBar viewStoreDetailsHeaderProgressBar,
      @NonNull FontTextView viewStoreDetailsHeaderStoreName,
      @NonNull LinearLayout viewStoreDetailsHeaderSummary,
      @NonNull TextView viewWarehouseFutureOpeningDate,
      @NonNull TextView viewWarehouseFutureOpeningDateTitle,
      @NonNull LinearLayout viewWarehouseFutureOpeningText,
      @NonNull LinearLayout viewWarehouseNameContainer,
      @NonNull AppCompatTextView viewWarehouseServiceGasComingSoon) {
    this.rootView = rootView;
    this.fragmentWarehouseDetailsGasStationComingSoonImage = fragmentWarehouseDetailsGasStationComingSoonImage;
    this.gasIconStandalone = gasIconStandalone;
    this.gasStation = gasStation;
    this.gasStationComingSoon = gasStationComingSoon;
    this.noWarehouse = noWarehouse;
    this.standaloneGasText = standaloneGasText;
    this.statusButton = statusButton;
    this.viewGasInfo = viewGasInfo;
    this.viewGasPriceSection = viewGasPriceSection;
    this.viewLocationNameWithGasLabel = viewLocationNameWithGasLabel;
    this.viewStoreDetailsHeaderDepartmentHoursDivider = viewStoreDetailsHeaderDepartmentHoursDivider;
    this.viewStoreDetailsHeaderDepartmentHoursView = viewStoreDetailsHeaderDepartmentHoursView;
    this.viewStoreDetailsHeaderDetailOrSetHomeButton = viewStoreDetailsHeaderDetailOrSetHomeButton;
    this.viewStoreDetailsHeaderDivider = viewStoreDetailsHeaderDivider;
    this.viewStoreDetailsHeaderHoursView = viewStoreDetailsHeaderHoursView;
    this.viewStoreDetailsHeaderNavigationButton = viewStoreDetailsHeaderNavigationButton;
    this.viewStoreDetailsHeaderProgressBar = viewStoreDetailsHeaderProgressBar;
    this.viewStoreDetailsHeaderStoreName = viewStoreDetailsHeaderStoreName;
    this.viewStoreDetailsHeaderSummary = viewStoreDetailsHeaderSummary;
    this.viewWarehouseFutureOpeningDate = viewWarehouseFutureOpeningDate;
    this.viewWarehouseFutureOpeningDateTitle = viewWarehouseFutureOpeningDateTitle;
    this.viewWarehouseFutureOpeningText = viewWarehouseFutureOpeningText;
    this.viewWarehouseNameContainer = viewWarehouseNameContainer;
    this.viewWarehouseServiceGasComingSoon = viewWarehouseServiceGasComingSoon;
  }

  /**
   * Returns the same LinearLayout on every call, since nothing reassigns the field after
   * construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent the root gets no layout
   * parameters from a container, and the caller must attach it.
   */
  @NonNull
  public static ViewWarehouseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is used only to build layout parameters for the root, and
   * attachment is handled separately below; passing attachToParent as true with a null parent
   * reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static ViewWarehouseDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, so root is the header layout's own top view
    // rather than parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.view_warehouse_details_header, parent, false);
    // Attaching after inflation gives the same end state as attaching during it, while root keeps
    // pointing at the header view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws only after the view was already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ViewWarehouseDetailsHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the code after the block reads it to build the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception with one break,
    // skipping the remaining lookups; the only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.fragment_warehouseDetails_gas_station_coming_soon_image;
      // findChildViewById returns the type of the variable it is assigned to, so a view with this
      // id but a different class throws ClassCastException here instead of breaking to the
      // missing-id message.
      ImageView fragmentWarehouseDetailsGasStationComingSoonImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsGasStationComingSoonImage == null) {
        break missingId;
      }

      id = R.id.gas_icon_standalone;
      ImageView gasIconStandalone = ViewBindings.findChildViewById(rootView, id);
      if (gasIconStandalone == null) {
        break missingId;
      }

      // For example, if the two ImageView lookups above succeed but this one returns null, id
      // stays R.id.gasStation, the block ends there, the 21 later ids are never searched and the
      // exception names gasStation.
      id = R.id.gasStation;
      LinearLayout gasStation = ViewBindings.findChildViewById(rootView, id);
      if (gasStation == null) {
        break missingId;
      }

      id = R.id.gasStation_coming_soon;
      LinearLayout gasStationComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (gasStationComingSoon == null) {
        break missingId;
      }

      id = R.id.no_warehouse;
      RelativeLayout noWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (noWarehouse == null) {
        break missingId;
      }

      id = R.id.standaloneGasText;
      TextView standaloneGasText = ViewBindings.findChildViewById(rootView, id);
      if (standaloneGasText == null) {
        break missingId;
      }

      id = R.id.statusButton;
      LinearLayout statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.view_gas_info;
      ImageView viewGasInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGasInfo == null) {
        break missingId;
      }

      id = R.id.view_gas_price_section;
      GasPriceView viewGasPriceSection = ViewBindings.findChildViewById(rootView, id);
      if (viewGasPriceSection == null) {
        break missingId;
      }

      id = R.id.view_location_name_with_gas_label;
      LinearLayout viewLocationNameWithGasLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationNameWithGasLabel == null) {
        break missingId;
      }

      id = R.id.view_storeDetailsHeader_departmentHoursDivider;
      // Typed as plain View, so any view class carrying this id satisfies the lookup, unlike the
      // typed lookups around it.
      View viewStoreDetailsHeaderDepartmentHoursDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailsHeaderDepartmentHoursDivider == null) {
        break missingId;
      }

      id = R.id.view_storeDetailsHeader_departmentHoursView;
      CurrentHoursView viewStoreDetailsHeaderDepartmentHoursView = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailsHeaderDepartmentHoursView == null) {
        break missingId;
      }

      id = R.id.view_storeDetailsHeader_detailOrSetHomeButton;
      FontButton viewStoreDetailsHeaderDetailOrSetHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailsHeaderDetailOrSetHomeButton == null) {
        break missingId;
      }

      id = R.id.view_storeDetailsHeader_divider;
      View viewStoreDetailsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.view_storeDetailsHeader_hoursView;
      CurrentHoursView viewStoreDetailsHeaderHoursView = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailsHeaderHoursView == null) {
        break missingId;
      }

      id = R.id.view_storeDetailsHeader_navigationButton;
      WarehouseNavigationButton viewStoreDetailsHeaderNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailsHeaderNavigationButton == null) {
        break missingId;
      }

      id = R.id.view_storeDetailsHeader_progressBar;
      ProgressBar viewStoreDetailsHeaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailsHeaderProgressBar == null) {
        break missingId;
      }

      id = R.id.view_storeDetailsHeader_storeName;
      FontTextView viewStoreDetailsHeaderStoreName = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailsHeaderStoreName == null) {
        break missingId;
      }

      id = R.id.view_storeDetailsHeader_summary;
      LinearLayout viewStoreDetailsHeaderSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewStoreDetailsHeaderSummary == null) {
        break missingId;
      }

      id = R.id.view_warehouse_future_opening_date;
      TextView viewWarehouseFutureOpeningDate = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseFutureOpeningDate == null) {
        break missingId;
      }

      id = R.id.view_warehouse_future_opening_date_title;
      TextView viewWarehouseFutureOpeningDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseFutureOpeningDateTitle == null) {
        break missingId;
      }

      id = R.id.view_warehouse_future_opening_text;
      LinearLayout viewWarehouseFutureOpeningText = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseFutureOpeningText == null) {
        break missingId;
      }

      id = R.id.view_warehouse_name_container;
      LinearLayout viewWarehouseNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseNameContainer == null) {
        break missingId;
      }

      // Last of the 24 lookups; only when it also succeeds does control reach the return below.
      id = R.id.view_warehouse_service_gas_coming_soon;
      AppCompatTextView viewWarehouseServiceGasComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceGasComingSoon == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child was found, so a root that is not
      // a LinearLayout surfaces as a ClassCastException rather than as a missing-id error.
      return new ViewWarehouseDetailsHeaderBinding((LinearLayout) rootView,
          fragmentWarehouseDetailsGasStationComingSoonImage, gasIconStandalone, gasStation,
          gasStationComingSoon, noWarehouse, standaloneGasText, statusButton, viewGasInfo,
          viewGasPriceSection, viewLocationNameWithGasLabel, viewStoreDetailsHeaderDepartmentHoursDivider,
          viewStoreDetailsHeaderDepartmentHoursView, viewStoreDetailsHeaderDetailOrSetHomeButton,
          viewStoreDetailsHeaderDivider, viewStoreDetailsHeaderHoursView,
          viewStoreDetailsHeaderNavigationButton, viewStoreDetailsHeaderProgressBar,
          viewStoreDetailsHeaderStoreName, viewStoreDetailsHeaderSummary,
          viewWarehouseFutureOpeningDate, viewWarehouseFutureOpeningDateTitle,
          viewWarehouseFutureOpeningText, viewWarehouseNameContainer,
          viewWarehouseServiceGasComingSoon);
    }
    // Reached only through a break. The message carries the full resource name, e.g.
    // "com.eldalix.app.android:id/gas_icon_standalone" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this exception, so it propagates to whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
