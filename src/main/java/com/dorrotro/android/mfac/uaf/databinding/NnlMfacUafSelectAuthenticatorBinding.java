/*
 * Typed holder for the nnl_mfac_uaf_select_authenticator layout: a RelativeLayout root holding the
 * authenticator list, a button row with a cancel button, a title and a long-click hint text.
 * inflate creates the tree and hands its root to bind. bind resolves each child by ID and throws
 * if any is absent, so every public field is non-null.
 */
package com.dorrotro.android.mfac.uaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.mfac.uaf.R;

public final class NnlMfacUafSelectAuthenticatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView authListView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView longClick;

  private NnlMfacUafSelectAuthenticatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView authListView, @NonNull LinearLayout buttons, @NonNull Button cancelButton,
      @NonNull TextView dialogTitle, @NonNull TextView longClick) {
    this.rootView = rootView;
    this.authListView = authListView;
    this.buttons = buttons;
    this.cancelButton = cancelButton;
    this.dialogTitle = dialogTitle;
    this.longClick = longClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlMfacUafSelectAuthenticatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlMfacUafSelectAuthenticatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, because inflate with attach true would return the
    // parent instead of this layout's root.
    View root = inflater.inflate(R.layout.nnl_mfac_uaf_select_authenticator, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlMfacUafSelectAuthenticatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order. The first one that returns null breaks out with id still naming that
    // view, and the rest are skipped.
    missingId: {
      id = R.id.auth_list_view;
      ListView authListView = ViewBindings.findChildViewById(rootView, id);
      if (authListView == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.long_click;
      TextView longClick = ViewBindings.findChildViewById(rootView, id);
      if (longClick == null) {
        break missingId;
      }

      // The RelativeLayout cast matches this layout's root. Any other root view throws
      // ClassCastException.
      return new NnlMfacUafSelectAuthenticatorBinding((RelativeLayout) rootView, authListView,
          buttons, cancelButton, dialogTitle, longClick);
    }
    // The message names the first missing view's resource, for example R.id.cancel_button's full
    // name when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
