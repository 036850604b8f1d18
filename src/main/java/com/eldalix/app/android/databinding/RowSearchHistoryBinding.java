/*
 * Binds the row_search_history layout, a ConstraintLayout root with two image buttons and a text
 * view. inflate creates the row without attaching, adds it to parent only on request, and hands it
 * to bind. bind finds delete, toSearch and tvHistory by id in that order, stops at the first one
 * absent, and reports its resource name in a NullPointerException.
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

public final class RowSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton toSearch;

  @NonNull
  public final TextView tvHistory;

  private RowSearchHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton delete,
      @NonNull ImageButton toSearch, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.delete = delete;
    this.toSearch = toSearch;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is non-null, and the row is attached only by the
    // addView call that follows.
    View root = inflater.inflate(R.layout.row_search_history, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // The order of lookups decides which id is reported; e.g. if both buttons are absent, only
    // delete is named.
    missingId: {
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.toSearch;
      ImageButton toSearch = ViewBindings.findChildViewById(rootView, id);
      if (toSearch == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root is checked as a ConstraintLayout only by this cast, after all three children are
      // found.
      return new RowSearchHistoryBinding((ConstraintLayout) rootView, delete, toSearch, tvHistory);
    }
    // Only the break statements reach here, and each leaves id at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
