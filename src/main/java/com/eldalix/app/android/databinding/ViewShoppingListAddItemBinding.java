/*
 * Binds the add-item layout for a shopping list: it inflates or receives a RelativeLayout root,
 * looks up eight child views by id and exposes them as final public fields, so callers reach each
 * widget without their own lookups. Control flows from either inflate overload into bind. Bind
 * either builds the holder with every view found or throws a NullPointerException naming the first
 * id that is absent. Instances are immutable after construction, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.BackEnabledEditText;
import com.raizlabs.view.rounded.RoundedFrameLayout;
import com.raizlabs.widget.FontButton;

public final class ViewShoppingListAddItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackEnabledEditText viewShoppingListAddItemAddText;

  @NonNull
  public final LinearLayout viewShoppingListAddItemClearDoneContainer;

  @NonNull
  public final ImageButton viewShoppingListAddItemClearText;

  @NonNull
  public final View viewShoppingListAddItemDismissView;

  @NonNull
  public final View viewShoppingListAddItemDivider;

  @NonNull
  public final FontButton viewShoppingListAddItemDone;

  @NonNull
  public final RoundedFrameLayout viewShoppingListAddItemRoundedFrame;

  @NonNull
  public final FrameLayout viewShoppingListAddItemTextContainer;

  /**
   * Private so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private ViewShoppingListAddItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BackEnabledEditText viewShoppingListAddItemAddText,
      @NonNull LinearLayout viewShoppingListAddItemClearDoneContainer,
      @NonNull ImageButton viewShoppingListAddItemClearText,
      @NonNull View viewShoppingListAddItemDismissView, @NonNull View viewShoppingListAddItemDivider,
      @NonNull FontButton viewShoppingListAddItemDone,
      @NonNull RoundedFrameLayout viewShoppingListAddItemRoundedFrame,
      @NonNull FrameLayout viewShoppingListAddItemTextContainer) {
    this.rootView = rootView;
    this.viewShoppingListAddItemAddText = viewShoppingListAddItemAddText;
    this.viewShoppingListAddItemClearDoneContainer = viewShoppingListAddItemClearDoneContainer;
    this.viewShoppingListAddItemClearText = viewShoppingListAddItemClearText;
    this.viewShoppingListAddItemDismissView = viewShoppingListAddItemDismissView;
    this.viewShoppingListAddItemDivider = viewShoppingListAddItemDivider;
    this.viewShoppingListAddItemDone = viewShoppingListAddItemDone;
    this.viewShoppingListAddItemRoundedFrame = viewShoppingListAddItemRoundedFrame;
    this.viewShoppingListAddItemTextContainer = viewShoppingListAddItemTextContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShoppingListAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShoppingListAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater can build layout params suited to
    // parent, while attaching is done explicitly below; attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.view_shopping_list_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShoppingListAddItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, for the message below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; if both addText and done were
      // absent, only addText's id would be reported.
      id = R.id.view_shoppingListAddItem_addText;
      BackEnabledEditText viewShoppingListAddItemAddText = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingListAddItemAddText == null) {
        break missingId;
      }

      id = R.id.view_shoppingListAddItem_clearDoneContainer;
      LinearLayout viewShoppingListAddItemClearDoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingListAddItemClearDoneContainer == null) {
        break missingId;
      }

      id = R.id.view_shoppingListAddItem_clearText;
      ImageButton viewShoppingListAddItemClearText = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingListAddItemClearText == null) {
        break missingId;
      }

      id = R.id.view_shoppingListAddItem_dismissView;
      View viewShoppingListAddItemDismissView = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingListAddItemDismissView == null) {
        break missingId;
      }

      id = R.id.view_shoppingListAddItem_divider;
      View viewShoppingListAddItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingListAddItemDivider == null) {
        break missingId;
      }

      id = R.id.view_shoppingListAddItem_done;
      FontButton viewShoppingListAddItemDone = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingListAddItemDone == null) {
        break missingId;
      }

      id = R.id.view_shoppingListAddItem_roundedFrame;
      RoundedFrameLayout viewShoppingListAddItemRoundedFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingListAddItemRoundedFrame == null) {
        break missingId;
      }

      id = R.id.view_shoppingListAddItem_textContainer;
      FrameLayout viewShoppingListAddItemTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewShoppingListAddItemTextContainer == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewShoppingListAddItemBinding((RelativeLayout) rootView,
          viewShoppingListAddItemAddText, viewShoppingListAddItemClearDoneContainer,
          viewShoppingListAddItemClearText, viewShoppingListAddItemDismissView,
          viewShoppingListAddItemDivider, viewShoppingListAddItemDone,
          viewShoppingListAddItemRoundedFrame, viewShoppingListAddItemTextContainer);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name so the
    // exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
