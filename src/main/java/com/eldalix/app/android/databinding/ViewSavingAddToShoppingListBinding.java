/*
 * Binds the view_saving_add_to_shopping_list layout, a RelativeLayout root holding a button, a
 * Chip and a Spinner, to a holder with one field per view. inflate builds the tree and passes it
 * to bind. bind finds the button, chip and spinner by id in that order and throws
 * NullPointerException naming the first one absent. The container field needs no lookup, since it
 * is the root itself.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.chip.Chip;

public final class ViewSavingAddToShoppingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button currentListBtn;

  @NonNull
  public final Chip savingToShoppingListChip;

  /**
   * Same object as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout savingToShoppingListContainer;

  @NonNull
  public final Spinner savingToShoppingListSpinner;

  private ViewSavingAddToShoppingListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button currentListBtn, @NonNull Chip savingToShoppingListChip,
      @NonNull RelativeLayout savingToShoppingListContainer,
      @NonNull Spinner savingToShoppingListSpinner) {
    this.rootView = rootView;
    this.currentListBtn = currentListBtn;
    this.savingToShoppingListChip = savingToShoppingListChip;
    this.savingToShoppingListContainer = savingToShoppingListContainer;
    this.savingToShoppingListSpinner = savingToShoppingListSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavingAddToShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach. When attachToParent is true, parent.addView adds the root
   * instead, so parent must then be non-null.
   */
  @NonNull
  public static ViewSavingAddToShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_saving_add_to_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSavingAddToShoppingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, a layout lacking both the chip and the spinner stops at the chip check, so the
    // message names saving_to_shopping_list_chip.
    missingId: {
      Button currentListBtn = ViewBindings.findChildViewById(rootView, R.id.currentListBtn);
      if (currentListBtn == null) {
        id = R.id.currentListBtn;
        break missingId;
      }

      Chip savingToShoppingListChip = ViewBindings.findChildViewById(rootView, R.id.saving_to_shopping_list_chip);
      if (savingToShoppingListChip == null) {
        id = R.id.saving_to_shopping_list_chip;
        break missingId;
      }

      // This cast runs before the spinner lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here even when the spinner is also missing.
      RelativeLayout savingToShoppingListContainer = (RelativeLayout) rootView;

      Spinner savingToShoppingListSpinner = ViewBindings.findChildViewById(rootView, R.id.saving_to_shopping_list_spinner);
      if (savingToShoppingListSpinner == null) {
        id = R.id.saving_to_shopping_list_spinner;
        break missingId;
      }

      return new ViewSavingAddToShoppingListBinding((RelativeLayout) rootView, currentListBtn,
          savingToShoppingListChip, savingToShoppingListContainer, savingToShoppingListSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
