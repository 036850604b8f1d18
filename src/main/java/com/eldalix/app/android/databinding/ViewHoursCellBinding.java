/*
 * Inflates the view_hours_cell layout straight into a given container, which then acts as the
 * root, and exposes its label and data FontTextViews. bind searches the container for the data
 * view, then the label. It throws a NullPointerException naming the first one it cannot find.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ViewHoursCellBinding implements ViewBinding {
  /**
   * Plain View, since the root is the caller's container and is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView viewHoursCellData;

  @NonNull
  public final FontTextView viewHoursCellLabel;

  private ViewHoursCellBinding(@NonNull View rootView, @NonNull FontTextView viewHoursCellData,
      @NonNull FontTextView viewHoursCellLabel) {
    this.rootView = rootView;
    this.viewHoursCellData = viewHoursCellData;
    this.viewHoursCellLabel = viewHoursCellLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHoursCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, before the inflater is used, when a null gets past the
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so binding from parent finds
    // them among its children.
    inflater.inflate(R.layout.view_hours_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHoursCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_hoursCell_data;
      FontTextView viewHoursCellData = ViewBindings.findChildViewById(rootView, id);
      if (viewHoursCellData == null) {
        break missingId;
      }

      id = R.id.view_hoursCell_label;
      FontTextView viewHoursCellLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewHoursCellLabel == null) {
        break missingId;
      }

      // There is no cast, so any container holding both texts can be bound.
      return new ViewHoursCellBinding(rootView, viewHoursCellData, viewHoursCellLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
