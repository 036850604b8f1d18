/*
 * Binds the view_more_menu_text_item layout to a typed holder exposing its root LinearLayout and
 * one title TextView. Both inflate overloads inflate the layout and hand the root to bind, which
 * looks up the title child by id and either builds the holder or throws naming the missing id.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewMoreMenuTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreMenuTextItemTitle;

  private ViewMoreMenuTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreMenuTextItemTitle) {
    this.rootView = rootView;
    this.moreMenuTextItemTitle = moreMenuTextItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreMenuTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params. When attachToParent
   * is true the root is added through parent.addView, so parent must then be non-null.
   */
  @NonNull
  public static ViewMoreMenuTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more_menu_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreMenuTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      TextView moreMenuTextItemTitle = ViewBindings.findChildViewById(rootView, R.id.more_menu_text_item_title);
      if (moreMenuTextItemTitle == null) {
        id = R.id.more_menu_text_item_title;
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewMoreMenuTextItemBinding((LinearLayout) rootView, moreMenuTextItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
