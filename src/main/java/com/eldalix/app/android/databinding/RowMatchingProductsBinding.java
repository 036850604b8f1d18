/*
 * Binds the row_matching_products layout, a single RecyclerView that is both the root and the only
 * exposed field. There are no child lookups, so bind only rejects a null view and casts it.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;

public final class RowMatchingProductsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rowMatchingProductsRecyclerView;

  private RowMatchingProductsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rowMatchingProductsRecyclerView) {
    this.rootView = rootView;
    this.rowMatchingProductsRecyclerView = rowMatchingProductsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMatchingProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMatchingProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, with parent used only for layout parameters; when attaching is
    // requested, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_matching_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMatchingProductsBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" instead of reaching the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView rowMatchingProductsRecyclerView = (RecyclerView) rootView;

    return new RowMatchingProductsBinding((RecyclerView) rootView,
        rowMatchingProductsRecyclerView);
  }
}
