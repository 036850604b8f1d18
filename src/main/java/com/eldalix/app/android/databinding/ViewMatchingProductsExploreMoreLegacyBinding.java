/*
 * Wraps the view_matching_products_explore_more_legacy layout, whose root is a Button and the only
 * view bound. bind checks for null, casts the root and stores it in both fields; it performs no ID
 * lookups, so the only failures are a null view or a root that is not a Button.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;

public final class ViewMatchingProductsExploreMoreLegacyBinding implements ViewBinding {
  /**
   * Same object as matchingProductsExploreMoreTextView.
   */
  @NonNull private final Button rootView;

  /**
   * Despite its name this field holds the Button root itself.
   */
  @NonNull public final Button matchingProductsExploreMoreTextView;

  private ViewMatchingProductsExploreMoreLegacyBinding(@NonNull Button rootView,
      @NonNull Button matchingProductsExploreMoreTextView) {
    this.rootView = rootView;
    this.matchingProductsExploreMoreTextView = matchingProductsExploreMoreTextView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchingProductsExploreMoreLegacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchingProductsExploreMoreLegacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the Button rather than parent; attachToParent
    // true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_matching_products_explore_more_legacy, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchingProductsExploreMoreLegacyBinding bind(@NonNull View rootView) {
    // Fails with a message naming rootView instead of failing on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    Button matchingProductsExploreMoreTextView = (Button) rootView;

    return new ViewMatchingProductsExploreMoreLegacyBinding((Button) rootView,
        matchingProductsExploreMoreTextView);
  }
}
