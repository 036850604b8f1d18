/*
 * Binds the view_matching_products_explore_more layout: a FrameLayout root and one text view
 * inside it. The root is taken directly as llExploreMore, and bind finds the text by ID, throwing
 * with the resource name if it is absent. Both inflate overloads end in bind on the freshly
 * inflated root.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewMatchingProductsExploreMoreBinding implements ViewBinding {
  /**
   * Same object as llExploreMore; getRoot returns it typed as a FrameLayout.
   */
  @NonNull private final FrameLayout rootView;

  /**
   * Assigned from the root view by cast rather than by ID lookup, so it is always the root itself.
   */
  @NonNull public final FrameLayout llExploreMore;

  @NonNull public final TextView matchingProductsExploreMoreTextView;

  private ViewMatchingProductsExploreMoreBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout llExploreMore,
      @NonNull TextView matchingProductsExploreMoreTextView) {
    this.rootView = rootView;
    this.llExploreMore = llExploreMore;
    this.matchingProductsExploreMoreTextView = matchingProductsExploreMoreTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchingProductsExploreMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchingProductsExploreMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the layout root; it is added to parent separately, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_matching_products_explore_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchingProductsExploreMoreBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type throws ClassCastException before the
    // missing-text check runs.
    FrameLayout llExploreMore = (FrameLayout) rootView;

    // Only one lookup, so on failure id always holds matching_products_explore_more_text_view.
    int id;
    missingId: {
      id = R.id.matching_products_explore_more_text_view;
      TextView matchingProductsExploreMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchingProductsExploreMoreTextView == null) {
        break missingId;
      }

      return new ViewMatchingProductsExploreMoreBinding((FrameLayout) rootView, llExploreMore,
          matchingProductsExploreMoreTextView);
    }
    // Produces the message from the full package:id/entry name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
