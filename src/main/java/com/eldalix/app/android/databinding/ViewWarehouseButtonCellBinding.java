/*
 * Gives typed access to the views of the view_warehouse_button_cell layout, which inflate places
 * straight into a caller-supplied parent. inflate attaches the layout's views to parent and then
 * binds parent itself, so getRoot returns that parent rather than a new view. bind looks up seven
 * child IDs in a fixed order and throws with the name of the first one it cannot find.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

/**
 * rootView is a plain View that is never cast: whatever view bind was given, which after inflate
 * is the parent passed in.
 */
public final class ViewWarehouseButtonCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout viewWarehouseFaxView;

  @NonNull
  public final TextView viewWarehouseLocationFaxLabel;

  @NonNull
  public final TextView viewWarehouseLocationPhoneLabel;

  @NonNull
  public final LinearLayout viewWarehousePhoneView;

  @NonNull
  public final FrameLayout viewWarehouselocationCellButtonContainer;

  @NonNull
  public final FontTextView viewWarehouselocationCellContent;

  @NonNull
  public final FontTextView viewWarehouselocationSubContent;

  /**
   * Private and reached only from bind. Arguments go by position: the two TextView, two
   * LinearLayout and two FontTextView parameters could each be swapped without a compile error.
   */
  private ViewWarehouseButtonCellBinding(@NonNull View rootView,
      @NonNull LinearLayout viewWarehouseFaxView,
      @NonNull TextView viewWarehouseLocationFaxLabel,
      @NonNull TextView viewWarehouseLocationPhoneLabel,
      @NonNull LinearLayout viewWarehousePhoneView,
      @NonNull FrameLayout viewWarehouselocationCellButtonContainer,
      @NonNull FontTextView viewWarehouselocationCellContent,
      @NonNull FontTextView viewWarehouselocationSubContent) {
    this.rootView = rootView;
    this.viewWarehouseFaxView = viewWarehouseFaxView;
    this.viewWarehouseLocationFaxLabel = viewWarehouseLocationFaxLabel;
    this.viewWarehouseLocationPhoneLabel = viewWarehouseLocationPhoneLabel;
    this.viewWarehousePhoneView = viewWarehousePhoneView;
    this.viewWarehouselocationCellButtonContainer = viewWarehouselocationCellButtonContainer;
    this.viewWarehouselocationCellContent = viewWarehouselocationCellContent;
    this.viewWarehouselocationSubContent = viewWarehouselocationSubContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent or with an attach flag: the layout is always inflated
   * into parent.
   */
  @NonNull
  public static ViewWarehouseButtonCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are added to it and it becomes the root. A null value
    // fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent. Its
    // return value is not kept because bind then runs on parent directly.
    inflater.inflate(R.layout.view_warehouse_button_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWarehouseButtonCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported after the block.
    int id;
    // Each lookup sets id first, so a break leaves id at the ID that failed. When several are
    // missing, only the first in this order is reported: fax view, fax label, phone label, phone
    // view, button container, content, then sub content.
    missingId: {
      id = R.id.view_warehouse_fax_view;
      LinearLayout viewWarehouseFaxView = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseFaxView == null) {
        break missingId;
      }

      id = R.id.view_warehouseLocation_fax_label;
      TextView viewWarehouseLocationFaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseLocationFaxLabel == null) {
        break missingId;
      }

      id = R.id.view_warehouseLocation_phone_label;
      TextView viewWarehouseLocationPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseLocationPhoneLabel == null) {
        break missingId;
      }

      id = R.id.view_warehouse_phone_view;
      LinearLayout viewWarehousePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehousePhoneView == null) {
        break missingId;
      }

      id = R.id.view_warehouselocation_cell_buttonContainer;
      FrameLayout viewWarehouselocationCellButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouselocationCellButtonContainer == null) {
        break missingId;
      }

      id = R.id.view_warehouselocation_cell_content;
      FontTextView viewWarehouselocationCellContent = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouselocationCellContent == null) {
        break missingId;
      }

      id = R.id.view_warehouselocation_sub_content;
      FontTextView viewWarehouselocationSubContent = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouselocationSubContent == null) {
        break missingId;
      }

      return new ViewWarehouseButtonCellBinding(rootView, viewWarehouseFaxView,
          viewWarehouseLocationFaxLabel, viewWarehouseLocationPhoneLabel, viewWarehousePhoneView,
          viewWarehouselocationCellButtonContainer, viewWarehouselocationCellContent,
          viewWarehouselocationSubContent);
    }
    // Converts the failed ID to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
