/*
 * Binds the quick_action layout, whose root is a MaterialCardView, to typed fields for an image, a
 * red circle view, a title and the card itself. inflate always inflates without attaching and adds
 * the root to parent only when asked. bind then resolves the children by id in a fixed order and
 * throws NullPointerException naming the first one that is missing, so the lookups and the layout
 * must stay in step.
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

public final class QuickActionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView quickActionImage;

  /**
   * Same instance as the root view: bind casts rootView for it instead of searching by id.
   */
  @NonNull
  public final MaterialCardView quickActionItemContainer;

  @NonNull
  public final View quickActionRedCircle;

  @NonNull
  public final TextView quickActionTitle;

  private QuickActionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView quickActionImage, @NonNull MaterialCardView quickActionItemContainer,
      @NonNull View quickActionRedCircle, @NonNull TextView quickActionTitle) {
    this.rootView = rootView;
    this.quickActionImage = quickActionImage;
    this.quickActionItemContainer = quickActionItemContainer;
    this.quickActionRedCircle = quickActionRedCircle;
    this.quickActionTitle = quickActionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent provide layout
    // parameters, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.quick_action, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.quick_action_image;
      ImageView quickActionImage = ViewBindings.findChildViewById(rootView, id);
      if (quickActionImage == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, and any other root type fails here with
      // ClassCastException rather than the missing-view exception.
      MaterialCardView quickActionItemContainer = (MaterialCardView) rootView;

      id = R.id.quick_action_red_circle;
      View quickActionRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (quickActionRedCircle == null) {
        break missingId;
      }

      id = R.id.quick_action_title;
      TextView quickActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickActionTitle == null) {
        break missingId;
      }

      return new QuickActionBinding((MaterialCardView) rootView, quickActionImage,
          quickActionItemContainer, quickActionRedCircle, quickActionTitle);
    }
    // Reached only through a break; e.g. if the image is found but the red circle is not, id names
    // quick_action_red_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
