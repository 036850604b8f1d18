/*
 * Holds typed references to the views of the view_map_filter_cell layout: a filter set view, a
 * divider and an options text under a LinearLayout root. Both inflate overloads inflate the layout
 * and pass the resulting root to bind. bind looks up each child by ID, stops at the first one that
 * is absent and throws, and otherwise builds a binding whose fields never change afterwards.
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
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterSetView;
import com.raizlabs.widget.FontTextView;

public final class ViewMapFilterCellBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapFilterSetView filterMapFilterSet;

  @NonNull
  public final View viewMapFilterDivider;

  @NonNull
  public final FontTextView viewMapFilterOptionsText;

  private ViewMapFilterCellBinding(@NonNull LinearLayout rootView,
      @NonNull MapFilterSetView filterMapFilterSet, @NonNull View viewMapFilterDivider,
      @NonNull FontTextView viewMapFilterOptionsText) {
    this.rootView = rootView;
    this.filterMapFilterSet = filterMapFilterSet;
    this.viewMapFilterDivider = viewMapFilterDivider;
    this.viewMapFilterOptionsText = viewMapFilterOptionsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapFilterCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a container to supply its layout parameters,
    // and it is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapFilterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than
    // parent, which is what bind expects; parent still supplies layout parameters, and attaching
    // happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_map_filter_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapFilterCellBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so when the labelled block is left early it names
    // the first missing view; lookups run in field order, so if both the divider and the options
    // text are absent the message names the divider.
    int id;
    missingId: {
      id = R.id.filter_map_filter_set;
      MapFilterSetView filterMapFilterSet = ViewBindings.findChildViewById(rootView, id);
      if (filterMapFilterSet == null) {
        break missingId;
      }

      id = R.id.view_map_filter_divider;
      View viewMapFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMapFilterDivider == null) {
        break missingId;
      }

      id = R.id.view_map_filter_options_text;
      FontTextView viewMapFilterOptionsText = ViewBindings.findChildViewById(rootView, id);
      if (viewMapFilterOptionsText == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      return new ViewMapFilterCellBinding((LinearLayout) rootView, filterMapFilterSet,
          viewMapFilterDivider, viewMapFilterOptionsText);
    }
    // getResourceName yields the full name in the form package:id/entry, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
