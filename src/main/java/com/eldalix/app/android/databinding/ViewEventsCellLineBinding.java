/*
 * Binds the view_events_cell_line layout, a LinearLayout row holding a dates text and a title
 * text. The inflate overloads create the row and route it through bind. bind finds both texts by
 * id and either returns the binding or throws a NullPointerException naming the absent id.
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

public final class ViewEventsCellLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView viewEventCellDates;

  @NonNull
  public final FontTextView viewEventCellTitle;

  private ViewEventsCellLineBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView viewEventCellDates, @NonNull FontTextView viewEventCellTitle) {
    this.rootView = rootView;
    this.viewEventCellDates = viewEventCellDates;
    this.viewEventCellTitle = viewEventCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventsCellLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventsCellLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row itself rather than parent, which
    // bind needs. Attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.view_events_cell_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventsCellLineBinding bind(@NonNull View rootView) {
    int id;
    // Dates is checked before title, so a row lacking both reports the dates id.
    missingId: {
      id = R.id.view_eventCell_dates;
      FontTextView viewEventCellDates = ViewBindings.findChildViewById(rootView, id);
      if (viewEventCellDates == null) {
        break missingId;
      }

      id = R.id.view_eventCell_title;
      FontTextView viewEventCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewEventCellTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException instead of the missing-id error.
      return new ViewEventsCellLineBinding((LinearLayout) rootView, viewEventCellDates,
          viewEventCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
