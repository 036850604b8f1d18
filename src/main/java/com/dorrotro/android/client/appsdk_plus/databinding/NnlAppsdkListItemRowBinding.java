/*
 * Binds one list-item row layout to typed view fields so callers can use its children without
 * looking them up by id. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each of the seven required children and builds the binding only if every one is found.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

/**
 * Holds the row's root LinearLayout plus one final field per required child view. After
 * construction no field is null.
 */
public final class NnlAppsdkListItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemExpandIcon;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final ImageView listItemRemoveButton;

  @NonNull
  public final ImageView listItemRenameButton;

  @NonNull
  public final LinearLayout llDpkList;

  @NonNull
  public final RelativeLayout llListHeader;

  @NonNull
  public final TextView tvLastUsed;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every view it
   * passes here.
   */
  private NnlAppsdkListItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listItemExpandIcon, @NonNull TextView listItemName,
      @NonNull ImageView listItemRemoveButton, @NonNull ImageView listItemRenameButton,
      @NonNull LinearLayout llDpkList, @NonNull RelativeLayout llListHeader,
      @NonNull TextView tvLastUsed) {
    this.rootView = rootView;
    this.listItemExpandIcon = listItemExpandIcon;
    this.listItemName = listItemName;
    this.listItemRemoveButton = listItemRemoveButton;
    this.listItemRenameButton = listItemRenameButton;
    this.llDpkList = llDpkList;
    this.llListHeader = llListHeader;
    this.tvLastUsed = tvLastUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAppsdkListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without layout params taken from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlAppsdkListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and addView is called separately.
    // Passing parent still lets the inflater build layout params from it. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.nnl_appsdk_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAppsdkListItemRowBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, so rootView's own id is
      // never matched here.
      id = R.id.list_item_expand_icon;
      ImageView listItemExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemExpandIcon == null) {
        break missingId;
      }

      id = R.id.list_item_name;
      TextView listItemName = ViewBindings.findChildViewById(rootView, id);
      if (listItemName == null) {
        break missingId;
      }

      id = R.id.list_item_remove_button;
      ImageView listItemRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemRemoveButton == null) {
        break missingId;
      }

      id = R.id.list_item_rename_button;
      ImageView listItemRenameButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemRenameButton == null) {
        break missingId;
      }

      id = R.id.ll_dpk_list;
      LinearLayout llDpkList = ViewBindings.findChildViewById(rootView, id);
      if (llDpkList == null) {
        break missingId;
      }

      id = R.id.ll_list_header;
      RelativeLayout llListHeader = ViewBindings.findChildViewById(rootView, id);
      if (llListHeader == null) {
        break missingId;
      }

      id = R.id.tv_last_used;
      TextView tvLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsed == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new NnlAppsdkListItemRowBinding((LinearLayout) rootView, listItemExpandIcon,
          listItemName, listItemRemoveButton, listItemRenameButton, llDpkList, llListHeader,
          tvLastUsed);
    }
    // getResourceName turns the id into a full resource name, which is more readable in the error
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child fails fast here instead of returning a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
