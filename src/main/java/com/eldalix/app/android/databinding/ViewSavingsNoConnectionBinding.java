/*
 * Binds the view_savings_no_connection layout to a holder with a final field for each view: a
 * RelativeLayout root holding a FrameLayout container, an image and two text views. inflate
 * creates the tree and hands its root to bind. bind resolves the four children by id, stopping at
 * the first absent one and throwing NullPointerException with that id's resource name. A returned
 * holder therefore has every field set.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewSavingsNoConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This container is looked up by id as a child of the root, not taken from the root itself.
   */
  @NonNull
  public final FrameLayout savingsNoConnectionViewContainer;

  @NonNull
  public final TextView savingsNoConnectionViewDescription;

  @NonNull
  public final ImageView savingsNoConnectionViewImage;

  @NonNull
  public final TextView savingsNoConnectionViewText;

  private ViewSavingsNoConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout savingsNoConnectionViewContainer,
      @NonNull TextView savingsNoConnectionViewDescription,
      @NonNull ImageView savingsNoConnectionViewImage, @NonNull TextView savingsNoConnectionViewText) {
    this.rootView = rootView;
    this.savingsNoConnectionViewContainer = savingsNoConnectionViewContainer;
    this.savingsNoConnectionViewDescription = savingsNoConnectionViewDescription;
    this.savingsNoConnectionViewImage = savingsNoConnectionViewImage;
    this.savingsNoConnectionViewText = savingsNoConnectionViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavingsNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root to
   * parent when attachToParent is true. That path needs a non-null parent.
   */
  @NonNull
  public static ViewSavingsNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_savings_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSavingsNoConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run container, description, image, text. With only the image and the text missing,
    // id ends as savings_no_connection_view_image and the text is never checked.
    missingId: {
      FrameLayout savingsNoConnectionViewContainer = ViewBindings.findChildViewById(rootView, R.id.savings_no_connection_view_container);
      if (savingsNoConnectionViewContainer == null) {
        id = R.id.savings_no_connection_view_container;
        break missingId;
      }

      TextView savingsNoConnectionViewDescription = ViewBindings.findChildViewById(rootView, R.id.savings_no_connection_view_description);
      if (savingsNoConnectionViewDescription == null) {
        id = R.id.savings_no_connection_view_description;
        break missingId;
      }

      ImageView savingsNoConnectionViewImage = ViewBindings.findChildViewById(rootView, R.id.savings_no_connection_view_image);
      if (savingsNoConnectionViewImage == null) {
        id = R.id.savings_no_connection_view_image;
        break missingId;
      }

      TextView savingsNoConnectionViewText = ViewBindings.findChildViewById(rootView, R.id.savings_no_connection_view_text);
      if (savingsNoConnectionViewText == null) {
        id = R.id.savings_no_connection_view_text;
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown instead of the missing-view exception.
      return new ViewSavingsNoConnectionBinding((RelativeLayout) rootView,
          savingsNoConnectionViewContainer, savingsNoConnectionViewDescription,
          savingsNoConnectionViewImage, savingsNoConnectionViewText);
    }
    // Reached only through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
