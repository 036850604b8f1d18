/*
 * Binds the warehouse-details layout to typed view references, so callers can reach each child
 * view without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root to bind directly. bind
 * looks up twenty-one child views by resource id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. Only when all are found does it call the
 * private constructor, which stores them in final fields alongside the root LinearLayout returned
 * by getRoot.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.specialevents.SpecialEventsCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseHoursCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseLocationCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehousePhoneCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseUpcomingHolidaysCell;
import com.raizlabs.widget.FontTextView;

/**
 * Every field is final and set once in the constructor, and instances come only from bind, so a
 * binding either holds all twenty-one views or is never created.
 */
public final class ViewWarehouseDetailsBinding implements ViewBinding {
  /**
   * Top-level view of the bound layout; bind casts the view it is given to LinearLayout, so the
   * layout's root element must be one for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two different views have near-identical names here: this CardView comes from
   * R.id.fragment_warehouse_detail_location, while fragmentWarehouseDetailsLocation below is a
   * WarehouseLocationCell from R.id.fragment_warehouseDetails_location.
   */
  @NonNull
  public final CardView fragmentWarehouseDetailLocation;

  @NonNull
  public final ScrollView fragmentWarehouseDetailScrollview;

  /**
   * A CardView at R.id.fragment_warehouse_detail_specialEvent_cell, distinct from the
   * SpecialEventsCell field fragmentWarehouseDetailsEvents, which bind finds through its own id.
   */
  @NonNull
  public final CardView fragmentWarehouseDetailSpecialEventCell;

  @NonNull
  public final ImageView fragmentWarehouseDetailsBlueSavings;

  @NonNull
  public final ImageView fragmentWarehouseDetailsDrivingDirection;

  @NonNull
  public final AppCompatTextView fragmentWarehouseDetailsEmergencyClosure;

  @NonNull
  public final SpecialEventsCell fragmentWarehouseDetailsEvents;

  @NonNull
  public final LinearLayout fragmentWarehouseDetailsGasStationComingSoon;

  @NonNull
  public final ImageView fragmentWarehouseDetailsGasStationComingSoonImage;

  @NonNull
  public final WarehouseHoursCell fragmentWarehouseDetailsHoursCell;

  @NonNull
  public final WarehouseLocationCell fragmentWarehouseDetailsLocation;

  @NonNull
  public final WarehousePhoneCell fragmentWarehouseDetailsPhone;

  @NonNull
  public final ImageView fragmentWarehouseDetailsPinIcon;

  @NonNull
  public final FontTextView fragmentWarehouseDetailsSetHomeWarehouse;

  @NonNull
  public final LinearLayout fragmentWarehouseDetailsSetHomeWarehouseViewOffer;

  @NonNull
  public final FontTextView fragmentWarehouseDetailsStoreName;

  @NonNull
  public final ImageView fragmentWarehouseDetailsTelephoneImage;

  @NonNull
  public final WarehouseUpcomingHolidaysCell fragmentWarehouseDetailsUpcomingHolidaysCell;

  @NonNull
  public final AppCompatTextView fragmentWarehouseDetailsWarehouseComingSoon;

  @NonNull
  public final LinearLayout fragmentWarehouseServicesServicesList;

  @NonNull
  public final AppCompatTextView viewWarehouseServiceGasComingSoon;

  private ViewWarehouseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView fragmentWarehouseDetailLocation,
      @NonNull ScrollView fragmentWarehouseDetailScrollview,
      @NonNull CardView fragmentWarehouseDetailSpecialEventCell,
      @NonNull ImageView fragmentWarehouseDetailsBlueSavings,
      @NonNull ImageView fragmentWarehouseDetailsDrivingDirection,
      @NonNull AppCompatTextView fragmentWarehouseDetailsEmergencyClosure,
      @NonNull SpecialEventsCell fragmentWarehouseDetailsEvents,
      @NonNull LinearLayout fragmentWarehouseDetailsGasStationComingSoon,
      @NonNull ImageView fragmentWarehouseDetailsGasStationComingSoonImage,
      @NonNull WarehouseHoursCell fragmentWarehouseDetailsHoursCell,
      @NonNull WarehouseLocationCell fragmentWarehouseDetailsLocation,
      @NonNull WarehousePhoneCell fragmentWarehouseDetailsPhone,
      @NonNull ImageView fragmentWarehouseDetailsPinIcon,
      @NonNull FontTextView fragmentWarehouseDetailsSetHomeWarehouse,
      @NonNull LinearLayout fragmentWarehouseDetailsSetHomeWarehouseViewOffer,
      @NonNull FontTextView fragmentWarehouseDetailsStoreName,
      @NonNull ImageView fragmentWarehouseDetailsTelephoneImage,
      @NonNull WarehouseUpcomingHolidaysCell fragmentWarehouseDetailsUpcomingHolidaysCell,
      @NonNull AppCompatTextView fragmentWarehouseDetailsWarehouseComingSoon,
      @NonNull LinearLayout fragmentWarehouseServicesServicesList,
      @NonNull AppCompatTextView viewWarehouseServiceGasComingSoon) {
    this.rootView = rootView;
    this.fragmentWarehouseDetailLocation = fragmentWarehouseDetailLocation;
    this.fragmentWarehouseDetailScrollview = fragmentWarehouseDetailScrollview;
    this.fragmentWarehouseDetailSpecialEventCell = fragmentWarehouseDetailSpecialEventCell;
    this.fragmentWarehouseDetailsBlueSavings = fragmentWarehouseDetailsBlueSavings;
    this.fragmentWarehouseDetailsDrivingDirection = fragmentWarehouseDetailsDrivingDirection;
    this.fragmentWarehouseDetailsEmergencyClosure = fragmentWarehouseDetailsEmergencyClosure;
    this.fragmentWarehouseDetailsEvents = fragmentWarehouseDetailsEvents;
    this.fragmentWarehouseDetailsGasStationComingSoon = fragmentWarehouseDetailsGasStationComingSoon;
    this.fragmentWarehouseDetailsGasStationComingSoonImage = fragmentWarehouseDetailsGasStationComingSoonImage;
    this.fragmentWarehouseDetailsHoursCell = fragmentWarehouseDetailsHoursCell;
    this.fragmentWarehouseDetailsLocation = fragmentWarehouseDetailsLocation;
    this.fragmentWarehouseDetailsPhone = fragmentWarehouseDetailsPhone;
    this.fragmentWarehouseDetailsPinIcon = fragmentWarehouseDetailsPinIcon;
    this.fragmentWarehouseDetailsSetHomeWarehouse = fragmentWarehouseDetailsSetHomeWarehouse;
    this.fragmentWarehouseDetailsSetHomeWarehouseViewOffer = fragmentWarehouseDetailsSetHomeWarehouseViewOffer;
    this.fragmentWarehouseDetailsStoreName = fragmentWarehouseDetailsStoreName;
    this.fragmentWarehouseDetailsTelephoneImage = fragmentWarehouseDetailsTelephoneImage;
    this.fragmentWarehouseDetailsUpcomingHolidaysCell = fragmentWarehouseDetailsUpcomingHolidaysCell;
    this.fragmentWarehouseDetailsWarehouseComingSoon = fragmentWarehouseDetailsWarehouseComingSoon;
    this.fragmentWarehouseServicesServicesList = fragmentWarehouseServicesServicesList;
    this.viewWarehouseServiceGasComingSoon = viewWarehouseServiceGasComingSoon;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent by passing null and false, so the returned root is detached and its
   * layout params are not resolved against any parent.
   */
  @NonNull
  public static ViewWarehouseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.view_warehouse_details and binds it. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ViewWarehouseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent but still return the layout's own root rather than parent, which bind needs since it
    // casts the view it receives to LinearLayout.
    View root = inflater.inflate(R.layout.view_warehouse_details, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the binding rooted at the inflated view rather than
      // at parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated. Lookups run in declaration order and stop at the first
   * missing view, so the exception names only that one id. For example, if both the scroll view
   * and the pin icon are missing, only the scroll view's id name is reported.
   */
  @NonNull
  public static ViewWarehouseDetailsBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after any break, it still holds the id of the
    // lookup that failed and can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below; control cannot otherwise
    // leave the block, because it ends in a return.
    missingId: {
      id = R.id.fragment_warehouse_detail_location;
      // findChildViewById searches below rootView for the id and returns the view typed to the
      // variable; if the layout declares another view class at that id, this assignment throws
      // ClassCastException before the null check is reached.
      CardView fragmentWarehouseDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailLocation == null) {
        break missingId;
      }

      id = R.id.fragment_warehouse_detail_scrollview;
      ScrollView fragmentWarehouseDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailScrollview == null) {
        break missingId;
      }

      id = R.id.fragment_warehouse_detail_specialEvent_cell;
      CardView fragmentWarehouseDetailSpecialEventCell = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailSpecialEventCell == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_blue_savings;
      ImageView fragmentWarehouseDetailsBlueSavings = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsBlueSavings == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_driving_direction;
      ImageView fragmentWarehouseDetailsDrivingDirection = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsDrivingDirection == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_emergency_closure;
      AppCompatTextView fragmentWarehouseDetailsEmergencyClosure = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsEmergencyClosure == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_events;
      // Custom cell classes such as SpecialEventsCell must be declared with that class, or a
      // subclass, at this id in the layout for the typed assignment to succeed.
      SpecialEventsCell fragmentWarehouseDetailsEvents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsEvents == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_gas_station_coming_soon;
      LinearLayout fragmentWarehouseDetailsGasStationComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsGasStationComingSoon == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_gas_station_coming_soon_image;
      ImageView fragmentWarehouseDetailsGasStationComingSoonImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsGasStationComingSoonImage == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_hoursCell;
      WarehouseHoursCell fragmentWarehouseDetailsHoursCell = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsHoursCell == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_location;
      WarehouseLocationCell fragmentWarehouseDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsLocation == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_phone;
      WarehousePhoneCell fragmentWarehouseDetailsPhone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsPhone == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_pinIcon;
      ImageView fragmentWarehouseDetailsPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsPinIcon == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_setHomeWarehouse;
      FontTextView fragmentWarehouseDetailsSetHomeWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsSetHomeWarehouse == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_SetHomeWarehouse_ViewOffer;
      LinearLayout fragmentWarehouseDetailsSetHomeWarehouseViewOffer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsSetHomeWarehouseViewOffer == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_storeName;
      FontTextView fragmentWarehouseDetailsStoreName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsStoreName == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_telephone_image;
      ImageView fragmentWarehouseDetailsTelephoneImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsTelephoneImage == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_upcomingHolidaysCell;
      WarehouseUpcomingHolidaysCell fragmentWarehouseDetailsUpcomingHolidaysCell = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsUpcomingHolidaysCell == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_warehouse_coming_soon;
      AppCompatTextView fragmentWarehouseDetailsWarehouseComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsWarehouseComingSoon == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseServices_servicesList;
      LinearLayout fragmentWarehouseServicesServicesList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseServicesServicesList == null) {
        break missingId;
      }

      id = R.id.view_warehouse_service_gas_coming_soon;
      AppCompatTextView viewWarehouseServiceGasComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceGasComingSoon == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayout, which is what lets getRoot return
      // that type.
      return new ViewWarehouseDetailsBinding((LinearLayout) rootView, fragmentWarehouseDetailLocation,
          fragmentWarehouseDetailScrollview, fragmentWarehouseDetailSpecialEventCell,
          fragmentWarehouseDetailsBlueSavings, fragmentWarehouseDetailsDrivingDirection,
          fragmentWarehouseDetailsEmergencyClosure, fragmentWarehouseDetailsEvents,
          fragmentWarehouseDetailsGasStationComingSoon,
          fragmentWarehouseDetailsGasStationComingSoonImage, fragmentWarehouseDetailsHoursCell,
          fragmentWarehouseDetailsLocation, fragmentWarehouseDetailsPhone,
          fragmentWarehouseDetailsPinIcon, fragmentWarehouseDetailsSetHomeWarehouse,
          fragmentWarehouseDetailsSetHomeWarehouseViewOffer, fragmentWarehouseDetailsStoreName,
          fragmentWarehouseDetailsTelephoneImage, fragmentWarehouseDetailsUpcomingHolidaysCell,
          fragmentWarehouseDetailsWarehouseComingSoon, fragmentWarehouseServicesServicesList,
          viewWarehouseServiceGasComingSoon);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
