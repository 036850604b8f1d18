/*
 * Binds a nearby-warehouse list row: a LinearLayout root with ten required children, among them
 * images, text views, layout containers and two custom view classes. Both inflate overloads
 * inflate list_item_nearby_warehouses and hand the root to bind. bind resolves each child by id in
 * a fixed order and returns a fully populated binding; otherwise it throws for the first id it
 * cannot find. Because every field is final and checked in bind, callers can use any field without
 * a null check. The declared field types must match the classes the layout actually produces, or
 * bind fails with a cast error.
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
import com.eldalix.app.android.ui.customview.CurrentHoursView;
import com.raizlabs.widget.FontTextView;

public final class ListItemNearbyWarehousesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentWarehouseDetailsGasStationComingSoonImage;

  @NonNull
  public final ImageView gasIconStandalone;

  @NonNull
  public final LinearLayout gasStationComingSoon;

  @NonNull
  public final TextView listItemWarehouseMapListDistanceView;

  /**
   * Typed as a custom view, so the view under listItem_warehouseMapList_hoursView must be a
   * CurrentHoursView or a subclass of it. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CurrentHoursView listItemWarehouseMapListHoursView;

  /**
   * Same rule as the hours view: the layout must produce a FontTextView for this id.
   */
  @NonNull
  public final FontTextView listItemWarehouseMapListWarehouseName;

  @NonNull
  public final RelativeLayout noWarehouse;

  @NonNull
  public final TextView standaloneGasText;

  /**
   * The layout must yield an AppCompatTextView or a subclass for this id. A plain TextView there
   * fails the implicit cast in bind.
   */
  @NonNull
  public final AppCompatTextView viewWarehouseComingSoon;

  @NonNull
  public final AppCompatTextView viewWarehouseServiceGasComingSoon;

  private ListItemNearbyWarehousesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentWarehouseDetailsGasStationComingSoonImage,
      @NonNull ImageView gasIconStandalone, @NonNull LinearLayout gasStationComingSoon,
      @NonNull TextView listItemWarehouseMapListDistanceView,
      @NonNull CurrentHoursView listItemWarehouseMapListHoursView,
      @NonNull FontTextView listItemWarehouseMapListWarehouseName,
      @NonNull RelativeLayout noWarehouse, @NonNull TextView standaloneGasText,
      @NonNull AppCompatTextView viewWarehouseComingSoon,
      @NonNull AppCompatTextView viewWarehouseServiceGasComingSoon) {
    this.rootView = rootView;
    this.fragmentWarehouseDetailsGasStationComingSoonImage = fragmentWarehouseDetailsGasStationComingSoonImage;
    this.gasIconStandalone = gasIconStandalone;
    this.gasStationComingSoon = gasStationComingSoon;
    this.listItemWarehouseMapListDistanceView = listItemWarehouseMapListDistanceView;
    this.listItemWarehouseMapListHoursView = listItemWarehouseMapListHoursView;
    this.listItemWarehouseMapListWarehouseName = listItemWarehouseMapListWarehouseName;
    this.noWarehouse = noWarehouse;
    this.standaloneGasText = standaloneGasText;
    this.viewWarehouseComingSoon = viewWarehouseComingSoon;
    this.viewWarehouseServiceGasComingSoon = viewWarehouseServiceGasComingSoon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNearbyWarehousesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNearbyWarehousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params during inflation; it is attached afterwards and
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_nearby_warehouses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNearbyWarehousesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.fragment_warehouseDetails_gas_station_coming_soon_image;
      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // the wrong class under this id therefore throws ClassCastException here instead of taking
      // the missing-id path.
      ImageView fragmentWarehouseDetailsGasStationComingSoonImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsGasStationComingSoonImage == null) {
        break missingId;
      }

      id = R.id.gas_icon_standalone;
      ImageView gasIconStandalone = ViewBindings.findChildViewById(rootView, id);
      if (gasIconStandalone == null) {
        break missingId;
      }

      // Ids are matched by their exact resource names, whatever their casing. Renaming one in the
      // layout without changing it here removes the R.id constant and stops the build.
      id = R.id.gasStation_coming_soon;
      LinearLayout gasStationComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (gasStationComingSoon == null) {
        break missingId;
      }

      id = R.id.listItem_warehouseMapList_distanceView;
      TextView listItemWarehouseMapListDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseMapListDistanceView == null) {
        break missingId;
      }

      id = R.id.listItem_warehouseMapList_hoursView;
      CurrentHoursView listItemWarehouseMapListHoursView = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseMapListHoursView == null) {
        break missingId;
      }

      id = R.id.listItem_warehouseMapList_warehouseName;
      FontTextView listItemWarehouseMapListWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseMapListWarehouseName == null) {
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

      id = R.id.view_warehouse_coming_soon;
      AppCompatTextView viewWarehouseComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseComingSoon == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is missing, the nine earlier lookups succeed,
      // and the exception names view_warehouse_service_gas_coming_soon.
      id = R.id.view_warehouse_service_gas_coming_soon;
      AppCompatTextView viewWarehouseServiceGasComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServiceGasComingSoon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ListItemNearbyWarehousesBinding((LinearLayout) rootView,
          fragmentWarehouseDetailsGasStationComingSoonImage, gasIconStandalone, gasStationComingSoon,
          listItemWarehouseMapListDistanceView, listItemWarehouseMapListHoursView,
          listItemWarehouseMapListWarehouseName, noWarehouse, standaloneGasText,
          viewWarehouseComingSoon, viewWarehouseServiceGasComingSoon);
    }
    // The message carries the resource name of the first missing id. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
