/*
 * View binding for fragment_base_dialog_layout, holding its LinearLayout root, a close button and
 * a FrameLayout content area. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and then hands the root to bind. bind looks up each required child by
 * id in a fixed order. If a child is missing, it throws with the resource name of that child. No
 * binding component or dirty state is involved; the fields are plain references set once.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontButton;

public final class FragmentBaseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton fragmentBaseDialogCloseButton;

  @NonNull
  public final FrameLayout fragmentBaseDialogContentLayout;

  private FragmentBaseDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton fragmentBaseDialogCloseButton,
      @NonNull FrameLayout fragmentBaseDialogContentLayout) {
    this.rootView = rootView;
    this.fragmentBaseDialogCloseButton = fragmentBaseDialogCloseButton;
    this.fragmentBaseDialogContentLayout = fragmentBaseDialogContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than the parent, so bind
    // receives the LinearLayout; the parent still supplies layout params. If attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_base_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path can name it.
    int id;
    // Labeled block: any missing view breaks out to the throw below, while success returns from
    // inside the block.
    missingId: {
      id = R.id.fragment_baseDialog_closeButton;
      FontButton fragmentBaseDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBaseDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.fragment_baseDialog_contentLayout;
      FrameLayout fragmentBaseDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBaseDialogContentLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, which holds for trees inflated from this
      // layout.
      return new FragmentBaseDialogLayoutBinding((LinearLayout) rootView,
          fragmentBaseDialogCloseButton, fragmentBaseDialogContentLayout);
    }
    // For example, if the content area is missing, id still holds its id and the message ends in
    // id/fragment_baseDialog_contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
