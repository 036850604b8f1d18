/*
 * Wraps the warehouse-hours layout, whose root is itself a ScrollView holding a services
 * LinearLayout. inflate builds R.layout.fragment_warehouse_hours and passes the root to bind. bind
 * performs a single child lookup and throws a NullPointerException naming the ID if that child is
 * absent.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class FragmentWarehouseHoursBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, because bind assigns the root itself to this field.
   */
  @NonNull
  public final ScrollView fragmentWarehouseServicesScrollView;

  @NonNull
  public final LinearLayout fragmentWarehouseServicesServicesList;

  private FragmentWarehouseHoursBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView fragmentWarehouseServicesScrollView,
      @NonNull LinearLayout fragmentWarehouseServicesServicesList) {
    this.rootView = rootView;
    this.fragmentWarehouseServicesScrollView = fragmentWarehouseServicesScrollView;
    this.fragmentWarehouseServicesServicesList = fragmentWarehouseServicesServicesList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarehouseHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarehouseHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the layout root is returned. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_warehouse_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarehouseHoursBinding bind(@NonNull View rootView) {
    // The root is cast to ScrollView before any lookup, so a root of another type throws
    // ClassCastException even when the child list exists.
    ScrollView fragmentWarehouseServicesScrollView = (ScrollView) rootView;

    int id;
    // Only one ID is checked. A null result breaks to the throw with id still holding it.
    missingId: {
      id = R.id.fragment_warehouseServices_servicesList;
      LinearLayout fragmentWarehouseServicesServicesList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseServicesServicesList == null) {
        break missingId;
      }

      return new FragmentWarehouseHoursBinding((ScrollView) rootView,
          fragmentWarehouseServicesScrollView, fragmentWarehouseServicesServicesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/entry name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
