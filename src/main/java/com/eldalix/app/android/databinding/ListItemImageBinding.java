package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;

/**
 * The root of R.layout.list_item_image is itself the ImageView, so there are no child views to
 * look up or check.
 */
public final class ListItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ListItemImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   */
  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout.
   *
   * <p>If {@code attachToParent} is {@code true}, the inflated layout will be attached to {@code
   * parent}. If false the layout will not be attached.
   *
   * <p>Makes appropriate calls to {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @param parent The parent used to generate the LayoutParams of the inflated view, and to
   * attach it to if {@code attachToParent} is {@code true}.
   * @param attachToParent Whether the inflated view should be attached to the given parent view.
   */
  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the ImageView itself rather than parent.
    View root = inflater.inflate(R.layout.list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy to an instance of the layout.
   *
   * @param rootView Root view of the hierarchy.
   */
  @NonNull
  public static ListItemImageBinding bind(@NonNull View rootView) {
    // A runtime check, since no lookup runs here that would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an ImageView.
    return new ListItemImageBinding((ImageView) rootView);
  }
}
