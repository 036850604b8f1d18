/*
 * Binds the view_customer_service_warehouse_header layout, whose LinearLayout root must contain
 * one FontTextView with the header id. inflate builds the view and passes it to bind. bind finds
 * the header or throws a NullPointerException naming the absent id, and otherwise keeps both root
 * and header as final fields.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ViewCustomerServiceWarehouseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView viewCustomerServiceWarehouseHeader;

  private ViewCustomerServiceWarehouseHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView viewCustomerServiceWarehouseHeader) {
    this.rootView = rootView;
    this.viewCustomerServiceWarehouseHeader = viewCustomerServiceWarehouseHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerServiceWarehouseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerServiceWarehouseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from attaching, while parent still supplies layout params. The
    // explicit addView below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_customer_service_warehouse_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerServiceWarehouseHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the shared error path with id still
    // holding the id that was searched.
    missingId: {
      id = R.id.view_customerService_warehouseHeader;
      FontTextView viewCustomerServiceWarehouseHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerServiceWarehouseHeader == null) {
        break missingId;
      }

      // The cast is not checked against the layout; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new ViewCustomerServiceWarehouseHeaderBinding((LinearLayout) rootView,
          viewCustomerServiceWarehouseHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
