/*
 * Binds one shopping-list row, a RelativeLayout root with sixteen required children: headers and a
 * container for checked items, a completion check box, offer title, image, expiry and dollars-off
 * text, a drag handle, dividers, right-hand text and a swipeable container. Callers get each as a
 * typed final field instead of looking views up by id. inflate always goes through bind, so a
 * binding either holds all sixteen views or is never built. Field names follow the layout ids in
 * camel case, though the ids mix prefixes and casing, as with listItem_shopping_list_divider and
 * list_item_shopping_list_title.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ListItemShoppingListBinding implements ViewBinding {
  /**
   * Private root that getRoot returns; bind fills it by casting the very view it was given, so the
   * root is never looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listItemShoppingListCheckedItemsContainer;

  @NonNull
  public final FontTextView listItemShoppingListCheckedItemsHeader;

  @NonNull
  public final CheckBox listItemShoppingListCompletionCheckBox;

  @NonNull
  public final FontTextView listItemShoppingListDeleteCheckedItemText;

  @NonNull
  public final LinearLayout listItemShoppingListDeleteCheckedItemsHeader;

  /**
   * Typed as plain View, so the layout may use any view class under this id; the same holds for
   * listItemShoppingListView.
   */
  @NonNull
  public final View listItemShoppingListDivider;

  @NonNull
  public final FontTextView listItemShoppingListDollarsOff;

  @NonNull
  public final ImageView listItemShoppingListDragger;

  @NonNull
  public final FontTextView listItemShoppingListOfferExpires;

  @NonNull
  public final ImageView listItemShoppingListOfferImage;

  @NonNull
  public final FontTextView listItemShoppingListOfferTitle;

  @NonNull
  public final FrameLayout listItemShoppingListRightDivider;

  @NonNull
  public final TextView listItemShoppingListRightText;

  @NonNull
  public final FontTextView listItemShoppingListTitle;

  @NonNull
  public final View listItemShoppingListView;

  /**
   * The only field whose name lacks the list-item prefix, matching its id
   * local_swipeable_container.
   */
  @NonNull
  public final LinearLayout localSwipeableContainer;

  /**
   * Private, so bind is the only way to build a binding; it stores the references as given without
   * checking them.
   */
  private ListItemShoppingListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listItemShoppingListCheckedItemsContainer,
      @NonNull FontTextView listItemShoppingListCheckedItemsHeader,
      @NonNull CheckBox listItemShoppingListCompletionCheckBox,
      @NonNull FontTextView listItemShoppingListDeleteCheckedItemText,
      @NonNull LinearLayout listItemShoppingListDeleteCheckedItemsHeader,
      @NonNull View listItemShoppingListDivider, @NonNull FontTextView listItemShoppingListDollarsOff,
      @NonNull ImageView listItemShoppingListDragger,
      @NonNull FontTextView listItemShoppingListOfferExpires,
      @NonNull ImageView listItemShoppingListOfferImage,
      @NonNull FontTextView listItemShoppingListOfferTitle,
      @NonNull FrameLayout listItemShoppingListRightDivider,
      @NonNull TextView listItemShoppingListRightText, @NonNull FontTextView listItemShoppingListTitle,
      @NonNull View listItemShoppingListView, @NonNull LinearLayout localSwipeableContainer) {
    this.rootView = rootView;
    this.listItemShoppingListCheckedItemsContainer = listItemShoppingListCheckedItemsContainer;
    this.listItemShoppingListCheckedItemsHeader = listItemShoppingListCheckedItemsHeader;
    this.listItemShoppingListCompletionCheckBox = listItemShoppingListCompletionCheckBox;
    this.listItemShoppingListDeleteCheckedItemText = listItemShoppingListDeleteCheckedItemText;
    this.listItemShoppingListDeleteCheckedItemsHeader = listItemShoppingListDeleteCheckedItemsHeader;
    this.listItemShoppingListDivider = listItemShoppingListDivider;
    this.listItemShoppingListDollarsOff = listItemShoppingListDollarsOff;
    this.listItemShoppingListDragger = listItemShoppingListDragger;
    this.listItemShoppingListOfferExpires = listItemShoppingListOfferExpires;
    this.listItemShoppingListOfferImage = listItemShoppingListOfferImage;
    this.listItemShoppingListOfferTitle = listItemShoppingListOfferTitle;
    this.listItemShoppingListRightDivider = listItemShoppingListRightDivider;
    this.listItemShoppingListRightText = listItemShoppingListRightText;
    this.listItemShoppingListTitle = listItemShoppingListTitle;
    this.listItemShoppingListView = listItemShoppingListView;
    this.localSwipeableContainer = localSwipeableContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root receives no layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attachToRoot false keeps the
    // returned view the row root, not the parent, so bind searches the row's own children.
    View root = inflater.inflate(R.layout.list_item_shopping_list, parent, false);
    // Attaching by hand needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShoppingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Sixteen lookups run in field order inside this labelled block, each storing its id before
    // searching, and the first null breaks out with that id still set. If both the check box and
    // the title were missing, only list_item_shopping_list_completionCheckBox would be named,
    // since its check comes first.
    missingId: {
      id = R.id.list_item_shopping_list_checkedItemsContainer;
      // findChildViewById searches below the root, not the root itself, and casts the match to the
      // declared type, so a layout that gives this id to a different class fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout listItemShoppingListCheckedItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListCheckedItemsContainer == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_checkedItemsHeader;
      FontTextView listItemShoppingListCheckedItemsHeader = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListCheckedItemsHeader == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_completionCheckBox;
      CheckBox listItemShoppingListCompletionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListCompletionCheckBox == null) {
        break missingId;
      }

      // This id spells its prefix listItem_ instead of list_item_, yet the field still reads
      // listItemShoppingList; the constant must match the layout's spelling exactly.
      id = R.id.listItem_shopping_list_delete_checked_item_text;
      FontTextView listItemShoppingListDeleteCheckedItemText = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListDeleteCheckedItemText == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_deleteCheckedItemsHeader;
      LinearLayout listItemShoppingListDeleteCheckedItemsHeader = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListDeleteCheckedItemsHeader == null) {
        break missingId;
      }

      id = R.id.listItem_shopping_list_divider;
      View listItemShoppingListDivider = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListDivider == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_dollars_off;
      FontTextView listItemShoppingListDollarsOff = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListDollarsOff == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_dragger;
      ImageView listItemShoppingListDragger = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListDragger == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_offerExpires;
      FontTextView listItemShoppingListOfferExpires = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListOfferExpires == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_offerImage;
      ImageView listItemShoppingListOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListOfferImage == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_offerTitle;
      FontTextView listItemShoppingListOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListOfferTitle == null) {
        break missingId;
      }

      // RightDivider and RightText keep the capital R of their ids; the field names flatten that
      // case into camel case.
      id = R.id.list_item_shopping_list_RightDivider;
      FrameLayout listItemShoppingListRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListRightDivider == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_RightText;
      TextView listItemShoppingListRightText = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListRightText == null) {
        break missingId;
      }

      id = R.id.list_item_shopping_list_title;
      FontTextView listItemShoppingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListTitle == null) {
        break missingId;
      }

      id = R.id.listItem_shopping_list_view;
      View listItemShoppingListView = ViewBindings.findChildViewById(rootView, id);
      if (listItemShoppingListView == null) {
        break missingId;
      }

      id = R.id.local_swipeable_container;
      LinearLayout localSwipeableContainer = ViewBindings.findChildViewById(rootView, id);
      if (localSwipeableContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the passed view to be a
      // RelativeLayout, or a ClassCastException is thrown here.
      return new ListItemShoppingListBinding((RelativeLayout) rootView,
          listItemShoppingListCheckedItemsContainer, listItemShoppingListCheckedItemsHeader,
          listItemShoppingListCompletionCheckBox, listItemShoppingListDeleteCheckedItemText,
          listItemShoppingListDeleteCheckedItemsHeader, listItemShoppingListDivider,
          listItemShoppingListDollarsOff, listItemShoppingListDragger, listItemShoppingListOfferExpires,
          listItemShoppingListOfferImage, listItemShoppingListOfferTitle,
          listItemShoppingListRightDivider, listItemShoppingListRightText, listItemShoppingListTitle,
          listItemShoppingListView, localSwipeableContainer);
    }
    // Only a lookup that broke out arrives here, and getResourceName turns the stored int into the
    // full resource name so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
