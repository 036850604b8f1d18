/*
 * Binds the row_media_card layout, whose MaterialCardView root holds an image and a title, to
 * typed fields. The inflate overloads inflate without attaching, optionally add the root to
 * parent, and pass it to bind. bind looks up the image and then the title by id and throws
 * NullPointerException naming the first one missing. The card container field is the root itself.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RowMediaCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivServiceCardImage;

  /**
   * Same instance as rootView, obtained by a cast rather than an id lookup.
   */
  @NonNull
  public final MaterialCardView serviceCardContainer;

  @NonNull
  public final TextView tvServiceCardTitle;

  private RowMediaCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivServiceCardImage, @NonNull MaterialCardView serviceCardContainer,
      @NonNull TextView tvServiceCardTitle) {
    this.rootView = rootView;
    this.ivServiceCardImage = ivServiceCardImage;
    this.serviceCardContainer = serviceCardContainer;
    this.tvServiceCardTitle = tvServiceCardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMediaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent, if given, only supplies layout
    // parameters until addView below.
    View root = inflater.inflate(R.layout.row_media_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMediaCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ivServiceCardImage;
      ImageView ivServiceCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceCardImage == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a card throws
      // ClassCastException only after the image has been found.
      MaterialCardView serviceCardContainer = (MaterialCardView) rootView;

      id = R.id.tvServiceCardTitle;
      TextView tvServiceCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCardTitle == null) {
        break missingId;
      }

      return new RowMediaCardBinding((MaterialCardView) rootView, ivServiceCardImage,
          serviceCardContainer, tvServiceCardTitle);
    }
    // Example: if ivServiceCardImage is found and tvServiceCardTitle is not, id still holds
    // R.id.tvServiceCardTitle, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
