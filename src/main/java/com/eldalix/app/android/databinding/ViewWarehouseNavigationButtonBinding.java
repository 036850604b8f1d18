/*
 * Binds a layout that is inflated straight into an existing parent, so the parent itself becomes
 * the binding's root. inflate attaches the layout's views to parent and then calls bind on parent,
 * which looks up the text and icon among its descendants.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewWarehouseNavigationButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewWarehouseNavigationButtonText;

  @NonNull
  public final ImageView viewWarehouseNavigationIcon;

  private ViewWarehouseNavigationButtonBinding(@NonNull View rootView,
      @NonNull TextView viewWarehouseNavigationButtonText,
      @NonNull ImageView viewWarehouseNavigationIcon) {
    this.rootView = rootView;
    this.viewWarehouseNavigationButtonText = viewWarehouseNavigationButtonText;
    this.viewWarehouseNavigationIcon = viewWarehouseNavigationIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWarehouseNavigationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with message "parent"
    // before inflation, since the two-argument inflate call below attaches the layout to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_warehouse_navigation_button, parent);
    // bind receives parent rather than the inflated layout's own top view, so getRoot returns the
    // container the caller passed in; the two-argument inflate also returns parent when it
    // attaches.
    return bind(parent);
  }

  @NonNull
  public static ViewWarehouseNavigationButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_warehouse_navigation_button_text;
      TextView viewWarehouseNavigationButtonText = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseNavigationButtonText == null) {
        break missingId;
      }

      id = R.id.view_warehouse_navigation_icon;
      ImageView viewWarehouseNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseNavigationIcon == null) {
        break missingId;
      }

      return new ViewWarehouseNavigationButtonBinding(rootView, viewWarehouseNavigationButtonText,
          viewWarehouseNavigationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
