/*
 * Binds the confirmation dialog for removing a registration: a name label, a message label and
 * cancel and confirm buttons. Callers use the inflate overloads or bind on an existing view. bind
 * gives back a binding only when all four children are present. Otherwise it throws and names the
 * first id it could not find.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

/**
 * Every public field is set exactly once by bind and is never null.
 */
public final class NnlRemoveRegConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authenticatorName;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView messagePart1;

  /**
   * Only bind calls this constructor, and only after each child lookup has succeeded.
   */
  private NnlRemoveRegConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authenticatorName, @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull TextView messagePart1) {
    this.rootView = rootView;
    this.authenticatorName = authenticatorName;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.messagePart1 = messagePart1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlRemoveRegConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlRemoveRegConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the parent is used only for layout
    // params unless attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.nnl_remove_reg_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlRemoveRegConfirmDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order, and id always holds the one currently being checked.
      // When several views are missing, the error names the first in this order,
      // authenticator_name.
      id = R.id.authenticator_name;
      TextView authenticatorName = ViewBindings.findChildViewById(rootView, id);
      if (authenticatorName == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.message_part_1;
      TextView messagePart1 = ViewBindings.findChildViewById(rootView, id);
      if (messagePart1 == null) {
        break missingId;
      }

      // Requires the dialog layout's root to be a LinearLayout.
      return new NnlRemoveRegConfirmDialogBinding((LinearLayout) rootView, authenticatorName,
          btnCancel, btnConfirm, messagePart1);
    }
    // The message carries the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
