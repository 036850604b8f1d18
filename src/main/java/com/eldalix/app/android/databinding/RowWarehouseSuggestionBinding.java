/*
 * Gives typed access to the row_warehouse_suggestion layout: a ConstraintLayout root holding a
 * suggestion text view and an arrow image view. Both inflate overloads build the view and hand it
 * to bind, and bind can also be called on a view inflated elsewhere. bind looks up the text view
 * first and the image second, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class RowWarehouseSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final ImageView warehouseSuggestionArrowInsert;

  private RowWarehouseSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSuggestion, @NonNull ImageView warehouseSuggestionArrowInsert) {
    this.rootView = rootView;
    this.tvSuggestion = tvSuggestion;
    this.warehouseSuggestionArrowInsert = warehouseSuggestionArrowInsert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWarehouseSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWarehouseSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_warehouse_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWarehouseSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If tvSuggestion is missing, the block exits with id still set to R.id.tvSuggestion, so the
    // image lookup never runs and the message names the text view.
    missingId: {
      id = R.id.tvSuggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // The field name is the camel-case form of the layout id warehouse_suggestion_arrow_insert.
      id = R.id.warehouse_suggestion_arrow_insert;
      ImageView warehouseSuggestionArrowInsert = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSuggestionArrowInsert == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new RowWarehouseSuggestionBinding((ConstraintLayout) rootView, tvSuggestion,
          warehouseSuggestionArrowInsert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
