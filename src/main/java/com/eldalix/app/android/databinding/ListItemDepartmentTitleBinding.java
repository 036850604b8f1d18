/*
 * Wraps a department title row whose whole layout is a single FontTextView; the title text field
 * and the root are the same view, so bind needs only a cast and no id lookups.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ListItemDepartmentTitleBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView viewDepartmentTitleText;

  private ListItemDepartmentTitleBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView viewDepartmentTitleText) {
    this.rootView = rootView;
    this.viewDepartmentTitleText = viewDepartmentTitleText;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDepartmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDepartmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row the parent's layout params;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.list_item_department_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDepartmentTitleBinding bind(@NonNull View rootView) {
    // A null root throws with the parameter name before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    FontTextView viewDepartmentTitleText = (FontTextView) rootView;

    return new ListItemDepartmentTitleBinding((FontTextView) rootView, viewDepartmentTitleText);
  }
}
