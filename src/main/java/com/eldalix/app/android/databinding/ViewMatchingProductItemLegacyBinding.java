/*
 * Wraps the view_matching_product_item_legacy layout, whose root is itself the only view of
 * interest, a ShapeableImageView. bind makes no child lookups: it checks for null, casts the root
 * and stores it in both fields, so there is no missing-view case.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewMatchingProductItemLegacyBinding implements ViewBinding {
  /**
   * Same object as matchingProductImage.
   */
  @NonNull private final ShapeableImageView rootView;

  @NonNull public final ShapeableImageView matchingProductImage;

  private ViewMatchingProductItemLegacyBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView matchingProductImage) {
    this.rootView = rootView;
    this.matchingProductImage = matchingProductImage;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchingProductItemLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchingProductItemLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_matching_product_item_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchingProductItemLegacyBinding bind(@NonNull View rootView) {
    // Explicit null check so a null view fails with a message naming rootView instead of failing
    // on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShapeableImageView throws ClassCastException here.
    ShapeableImageView matchingProductImage = (ShapeableImageView) rootView;

    return new ViewMatchingProductItemLegacyBinding((ShapeableImageView) rootView,
        matchingProductImage);
  }
}
