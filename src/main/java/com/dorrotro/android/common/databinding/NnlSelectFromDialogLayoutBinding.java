package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.common.R;

/**
 * View binding of nnl_select_from_dialog_layout (SelectFromDialogActivity's list to choose from),
 * written in the form of the tree's other bindings.
 */
public final class NnlSelectFromDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogHeaderText;

  @NonNull
  public final ListView dialogListView;

  private NnlSelectFromDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogHeaderText, @NonNull ListView dialogListView) {
    this.rootView = rootView;
    this.dialogHeaderText = dialogHeaderText;
    this.dialogListView = dialogListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlSelectFromDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlSelectFromDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nnl_select_from_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlSelectFromDialogLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.dialog_header_text;
    TextView dialogHeaderText = ViewBindings.findChildViewById(rootView, id);
    if (dialogHeaderText != null) {
      id = R.id.dialog_list_view;
      ListView dialogListView = ViewBindings.findChildViewById(rootView, id);
      if (dialogListView != null) {
        return new NnlSelectFromDialogLayoutBinding((LinearLayout) rootView, dialogHeaderText, dialogListView);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
