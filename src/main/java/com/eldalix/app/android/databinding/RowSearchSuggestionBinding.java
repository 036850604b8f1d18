/*
 * Binds the row_search_suggestion layout, a ConstraintLayout root with an arrow image button and a
 * suggestion text view. inflate builds the row without attaching, adds it to parent when
 * attachToParent is true, and passes it to bind. bind looks up the arrow first and the text
 * second, and throws NullPointerException naming whichever is missing first.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class RowSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton searchSuggestionArrowInsert;

  @NonNull
  public final TextView tvSuggestion;

  private RowSearchSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton searchSuggestionArrowInsert, @NonNull TextView tvSuggestion) {
    this.rootView = rootView;
    this.searchSuggestionArrowInsert = searchSuggestionArrowInsert;
    this.tvSuggestion = tvSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.row_search_suggestion, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchSuggestionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.search_suggestion_arrow_insert;
      ImageButton searchSuggestionArrowInsert = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionArrowInsert == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // The root type is checked by this cast only after both children are found, and a wrong type
      // throws ClassCastException.
      return new RowSearchSuggestionBinding((ConstraintLayout) rootView,
          searchSuggestionArrowInsert, tvSuggestion);
    }
    // E.g. if neither child exists, the first break leaves id at search_suggestion_arrow_insert,
    // so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
