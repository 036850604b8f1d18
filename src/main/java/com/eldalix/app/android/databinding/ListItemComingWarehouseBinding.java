/*
 * Holds references to the three text views of one coming-warehouse list row under a LinearLayout
 * root: the warehouse name, the opening date and the opens label. inflate creates the row layout
 * unattached and passes it to bind. bind looks up the views one at a time and stops at the first
 * one it cannot find. The exception message then carries that view's resource name, so a layout
 * change that drops or renames one of these ids fails as soon as a row is bound.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ListItemComingWarehouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView listItemWarehouseMapListComingWhseName;

  @NonNull
  public final FontTextView listItemWarehouseMapListOpeningDate;

  @NonNull
  public final FontTextView listItemWarehouseMapListOpensText;

  @NonNull
  public static ListItemComingWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is inflated without a parent to supply its layout params, and it is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemComingWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the row's layout params come from it, while attaching is left to the
    // step below. attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_coming_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemComingWarehouseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order and id always holds the view just searched for. A miss on
      // the second lookup therefore reports the openingDate id.
      id = R.id.listItem_warehouseMapList_comingWhseName;
      FontTextView listItemWarehouseMapListComingWhseName = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseMapListComingWhseName == null) {
        break missingId;
      }

      id = R.id.listItem_warehouseMapList_openingDate;
      FontTextView listItemWarehouseMapListOpeningDate = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseMapListOpeningDate == null) {
        break missingId;
      }

      id = R.id.listItem_warehouseMapList_opens_text;
      FontTextView listItemWarehouseMapListOpensText = ViewBindings.findChildViewById(rootView, id);
      if (listItemWarehouseMapListOpensText == null) {
        break missingId;
      }

      // The cast requires the row layout's top element to be a LinearLayout.
      return new ListItemComingWarehouseBinding((LinearLayout) rootView,
          listItemWarehouseMapListComingWhseName, listItemWarehouseMapListOpeningDate,
          listItemWarehouseMapListOpensText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListItemComingWarehouseBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView listItemWarehouseMapListComingWhseName,
      @NonNull FontTextView listItemWarehouseMapListOpeningDate,
      @NonNull FontTextView listItemWarehouseMapListOpensText) {
    this.rootView = rootView;
    this.listItemWarehouseMapListComingWhseName = listItemWarehouseMapListComingWhseName;
    this.listItemWarehouseMapListOpeningDate = listItemWarehouseMapListOpeningDate;
    this.listItemWarehouseMapListOpensText = listItemWarehouseMapListOpensText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
