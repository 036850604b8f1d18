package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

/**
 * View binding of nnl_appsdk_dpk_list_item_row (one device-bound key under a registration), written in the form of the tree's other bindings.
 */
public final class NnlAppsdkDpkListItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final TextView tvLastUsed;

  @NonNull
  public final ImageView listItemRemoveButton;

  @NonNull
  public final ImageView listItemRenameButton;

  @NonNull
  public final View listDpkItemDelimiter;

  private NnlAppsdkDpkListItemRowBinding(@NonNull LinearLayout rootView, @NonNull TextView listItemName, @NonNull TextView tvLastUsed, @NonNull ImageView listItemRemoveButton, @NonNull ImageView listItemRenameButton, @NonNull View listDpkItemDelimiter) {
    this.rootView = rootView;
    this.listItemName = listItemName;
    this.tvLastUsed = tvLastUsed;
    this.listItemRemoveButton = listItemRemoveButton;
    this.listItemRenameButton = listItemRenameButton;
    this.listDpkItemDelimiter = listDpkItemDelimiter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAppsdkDpkListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlAppsdkDpkListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nnl_appsdk_dpk_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAppsdkDpkListItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_name;
      TextView listItemName = ViewBindings.findChildViewById(rootView, id);
      if (listItemName == null) {
        break missingId;
      }
      id = R.id.tv_last_used;
      TextView tvLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsed == null) {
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
      id = R.id.list_dpk_item_delimiter;
      View listDpkItemDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (listDpkItemDelimiter == null) {
        break missingId;
      }
      return new NnlAppsdkDpkListItemRowBinding((LinearLayout) rootView, listItemName, tvLastUsed, listItemRemoveButton, listItemRenameButton, listDpkItemDelimiter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
