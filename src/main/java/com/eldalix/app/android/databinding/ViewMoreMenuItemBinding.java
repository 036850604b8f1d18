/*
 * Holds typed references for the view_more_menu_item layout: a FrameLayout, an image and a title
 * under a ConstraintLayout root. Each inflate overload inflates the layout and passes the root to
 * bind. bind finds the three children by ID in order and throws, naming the first one absent,
 * before casting the root.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewMoreMenuItemBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the ID frame_layout inside the root, not the root itself.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView moreMenuItemImage;

  @NonNull
  public final TextView moreMenuItemTitle;

  private ViewMoreMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView moreMenuItemImage,
      @NonNull TextView moreMenuItemTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.moreMenuItemImage = moreMenuItemImage;
    this.moreMenuItemTitle = moreMenuItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; adding it to parent is a
    // separate step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_more_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreMenuItemBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; a missing image with the frame present leaves it at
    // more_menu_item_image for the message below.
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.more_menu_item_image;
      ImageView moreMenuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItemImage == null) {
        break missingId;
      }

      id = R.id.more_menu_item_title;
      TextView moreMenuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuItemTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three lookups succeed, so a root of
      // another type throws ClassCastException, not the missing-view exception.
      return new ViewMoreMenuItemBinding((ConstraintLayout) rootView, frameLayout, moreMenuItemImage,
          moreMenuItemTitle);
    }
    // Reports the first missing child by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
