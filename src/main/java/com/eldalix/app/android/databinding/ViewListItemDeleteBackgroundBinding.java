/*
 * Wraps a layout with no bound children. view_list_item_delete_background is inflated straight
 * into a given container, and the binding keeps only that container as its root. Both inflate and
 * bind reject a null argument with a NullPointerException naming the parameter.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;

public final class ViewListItemDeleteBackgroundBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewListItemDeleteBackgroundBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListItemDeleteBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views join parent, so parent itself is stored as the root.
    inflater.inflate(R.layout.view_list_item_delete_background, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewListItemDeleteBackgroundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewListItemDeleteBackgroundBinding(rootView);
  }
}
