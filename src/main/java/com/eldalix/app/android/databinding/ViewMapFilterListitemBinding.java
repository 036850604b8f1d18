/*
 * Holds typed references to the caption, checkbox and divider of the view_map_filter_listitem
 * layout under a LinearLayout root. Inflating the layout and binding an existing view both end in
 * bind, which finds each child by ID in a fixed order and throws on the first one missing.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ViewMapFilterListitemBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView viewMapFilterCaption;

  @NonNull
  public final CheckBox viewMapFilterCheckbox;

  @NonNull
  public final View viewMapFilterDivider;

  private ViewMapFilterListitemBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView viewMapFilterCaption, @NonNull CheckBox viewMapFilterCheckbox,
      @NonNull View viewMapFilterDivider) {
    this.rootView = rootView;
    this.viewMapFilterCaption = viewMapFilterCaption;
    this.viewMapFilterCheckbox = viewMapFilterCheckbox;
    this.viewMapFilterDivider = viewMapFilterDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapFilterListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapFilterListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root rather than parent; parent only provides
    // layout parameters, and when attachToParent is true it must be non-null because it is added
    // to directly.
    View root = inflater.inflate(R.layout.view_map_filter_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapFilterListitemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; breaking out of the block leaves it set to the
    // missing view's ID, e.g. view_map_filter_checkbox if the caption was found but the checkbox
    // was not.
    int id;
    missingId: {
      id = R.id.view_map_filter_caption;
      FontTextView viewMapFilterCaption = ViewBindings.findChildViewById(rootView, id);
      if (viewMapFilterCaption == null) {
        break missingId;
      }

      id = R.id.view_map_filter_checkbox;
      // findChildViewById infers the CheckBox type from the assignment, so a view with this ID but
      // another class fails with ClassCastException here.
      CheckBox viewMapFilterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewMapFilterCheckbox == null) {
        break missingId;
      }

      id = R.id.view_map_filter_divider;
      View viewMapFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMapFilterDivider == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast to LinearLayout is the last
      // check made.
      return new ViewMapFilterListitemBinding((LinearLayout) rootView, viewMapFilterCaption,
          viewMapFilterCheckbox, viewMapFilterDivider);
    }
    // Turns the numeric ID into its full resource name, so the exception text names the view that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
