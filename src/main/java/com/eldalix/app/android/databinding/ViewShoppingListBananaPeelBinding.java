/*
 * Wraps a LinearLayout layout holding one ImageView: either inflate overload builds the tree and
 * hands it to bind, which finds the image by id and returns an immutable holder, or throws a
 * NullPointerException naming the id when it is absent.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewShoppingListBananaPeelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewClippedOffersBananaPeelImageView;

  private ViewShoppingListBananaPeelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewClippedOffersBananaPeelImageView) {
    this.rootView = rootView;
    this.viewClippedOffersBananaPeelImageView = viewClippedOffersBananaPeelImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShoppingListBananaPeelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShoppingListBananaPeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.view_shopping_list_banana_peel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShoppingListBananaPeelBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block exits early only when the image is missing, leaving id
    // set for the message below.
    missingId: {
      id = R.id.view_clippedOffersBananaPeel_imageView;
      ImageView viewClippedOffersBananaPeelImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewClippedOffersBananaPeelImageView == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout.
      return new ViewShoppingListBananaPeelBinding((LinearLayout) rootView,
          viewClippedOffersBananaPeelImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
