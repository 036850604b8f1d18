/*
 * Wraps a department list row whose whole layout is a single FontTextView, exposing it both as the
 * root and as the text field; no child lookups are needed.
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

public final class ListItemDepartmentListItemBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView listItemDepartmentListItemText;

  private ListItemDepartmentListItemBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView listItemDepartmentListItemText) {
    this.rootView = rootView;
    this.listItemDepartmentListItemText = listItemDepartmentListItemText;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDepartmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDepartmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the row to it happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_department_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDepartmentListItemBinding bind(@NonNull View rootView) {
    // Null roots throw a named NullPointerException; roots that are not FontTextView fail the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FontTextView listItemDepartmentListItemText = (FontTextView) rootView;

    return new ListItemDepartmentListItemBinding((FontTextView) rootView, listItemDepartmentListItemText);
  }
}
