/*
 * Holds typed references to the view_matching_product_item layout: a FrameLayout root, an image
 * and a title text. bind first takes the root itself as the tile, then finds the image and title
 * by ID and throws, naming the first one absent. The inflate overloads only produce a root view
 * and hand it to bind.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewMatchingProductItemBinding implements ViewBinding {
  /**
   * Same object as cardMatchingProductTile; kept separately so getRoot can return it.
   */
  @NonNull private final FrameLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view itself, so it is always identical to the root.
   */
  @NonNull public final FrameLayout cardMatchingProductTile;

  @NonNull public final ShapeableImageView matchingProductImage;

  @NonNull public final TextView tvMatchingProductTitle;

  private ViewMatchingProductItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout cardMatchingProductTile,
      @NonNull ShapeableImageView matchingProductImage,
      @NonNull TextView tvMatchingProductTitle) {
    this.rootView = rootView;
    this.cardMatchingProductTile = cardMatchingProductTile;
    this.matchingProductImage = matchingProductImage;
    this.tvMatchingProductTitle = tvMatchingProductTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchingProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchingProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; it is added to parent
    // below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_matching_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchingProductItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing child can be reported.
    FrameLayout cardMatchingProductTile = (FrameLayout) rootView;

    int id;
    // On the first null lookup control jumps past the return, with id still naming that view; with
    // the image absent the message names matching_product_image even if the title is absent too.
    missingId: {
      id = R.id.matching_product_image;
      ShapeableImageView matchingProductImage = ViewBindings.findChildViewById(rootView, id);
      if (matchingProductImage == null) {
        break missingId;
      }

      id = R.id.tv_matching_product_title;
      TextView tvMatchingProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingProductTitle == null) {
        break missingId;
      }

      return new ViewMatchingProductItemBinding(
          (FrameLayout) rootView, cardMatchingProductTile, matchingProductImage,
          tvMatchingProductTitle);
    }
    // Builds the error text from the full resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
