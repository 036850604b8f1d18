/*
 * Binds the services cell layout by inflating it straight into a given parent and then looking up
 * its single icons view from that parent. The parent itself becomes the binding's root, so getRoot
 * returns the caller's container, not a view created from this layout.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.ServicesIconsView;

public final class ViewWarehouseServicesCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ServicesIconsView viewWarehouseServicesIcons;

  private ViewWarehouseServicesCellBinding(@NonNull View rootView,
      @NonNull ServicesIconsView viewWarehouseServicesIcons) {
    this.rootView = rootView;
    this.viewWarehouseServicesIcons = viewWarehouseServicesIcons;
  }

  @NonNull
  public static ViewWarehouseServicesCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails here with the name
    // "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the new views to it, so bind must search
    // parent.
    inflater.inflate(R.layout.view_warehouse_services_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWarehouseServicesCellBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.view_warehouse_services_icons;
      ServicesIconsView viewWarehouseServicesIcons = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseServicesIcons == null) {
        break missingId;
      }

      return new ViewWarehouseServicesCellBinding(rootView, viewWarehouseServicesIcons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
