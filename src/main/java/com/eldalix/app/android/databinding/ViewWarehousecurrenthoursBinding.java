/*
 * Inflates the current hours layout into a caller's parent view and binds its two text views,
 * hours and open, by looking them up under that parent. bind stops at the first missing view and
 * throws with its resource name, so a returned binding has both fields set. getRoot gives back the
 * parent passed to inflate.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewWarehousecurrenthoursBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewWarehousecurrenthoursHours;

  @NonNull
  public final TextView viewWarehousecurrenthoursOpen;

  private ViewWarehousecurrenthoursBinding(@NonNull View rootView,
      @NonNull TextView viewWarehousecurrenthoursHours,
      @NonNull TextView viewWarehousecurrenthoursOpen) {
    this.rootView = rootView;
    this.viewWarehousecurrenthoursHours = viewWarehousecurrenthoursHours;
    this.viewWarehousecurrenthoursOpen = viewWarehousecurrenthoursOpen;
  }

  @NonNull
  public static ViewWarehousecurrenthoursBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so its
    // return value is ignored and parent is handed to bind.
    inflater.inflate(R.layout.view_warehousecurrenthours, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWarehousecurrenthoursBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // If the hours view is missing, the open view is never looked up and the exception names only
    // the hours ID.
    missingId: {
      id = R.id.view_warehousecurrenthours_hours;
      TextView viewWarehousecurrenthoursHours = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehousecurrenthoursHours == null) {
        break missingId;
      }

      id = R.id.view_warehousecurrenthours_open;
      TextView viewWarehousecurrenthoursOpen = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehousecurrenthoursOpen == null) {
        break missingId;
      }

      return new ViewWarehousecurrenthoursBinding(rootView, viewWarehousecurrenthoursHours,
          viewWarehousecurrenthoursOpen);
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
