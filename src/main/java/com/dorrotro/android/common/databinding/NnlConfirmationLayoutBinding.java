/*
 * Typed holder for the views of the nnl_confirmation_layout layout. inflate builds the view tree
 * from the layout resource and passes its root to bind, which looks up each required child by ID
 * and constructs the holder only when all of them are found. getRoot returns the LinearLayout
 * root. A missing child makes bind throw instead of returning a partly filled holder, so every
 * public field is non-null once an instance exists.
 */
package com.dorrotro.android.common.databinding;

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

import com.dorrotro.android.common.R;

public final class NnlConfirmationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout authorizeButton;

  @NonNull
  public final RelativeLayout declineButton;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivConfirmStart;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAuthorizeText;

  @NonNull
  public final TextView tvCancelText;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private NnlConfirmationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout authorizeButton, @NonNull RelativeLayout declineButton,
      @NonNull ImageView imageContent, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivConfirmStart, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView tvAuthorizeText, @NonNull TextView tvCancelText) {
    this.rootView = rootView;
    this.authorizeButton = authorizeButton;
    this.declineButton = declineButton;
    this.imageContent = imageContent;
    this.ivConfirm = ivConfirm;
    this.ivConfirmStart = ivConfirmStart;
    this.subTitle = subTitle;
    this.title = title;
    this.tvAuthorizeText = tvAuthorizeText;
    this.tvCancelText = tvCancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and no parent layout params
    // are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand below. With attach true, inflate
    // would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.nnl_confirmation_layout, parent, false);
    // Passing attachToParent true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlConfirmationLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break the error can name the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block. Only a run where every view is found
    // reaches the return inside it.
    missingId: {
      id = R.id.authorize_button;
      RelativeLayout authorizeButton = ViewBindings.findChildViewById(rootView, id);
      if (authorizeButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      RelativeLayout declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_confirm_start;
      ImageView ivConfirmStart = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmStart == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_authorize_text;
      TextView tvAuthorizeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeText == null) {
        break missingId;
      }

      id = R.id.tv_cancel_text;
      TextView tvCancelText = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelText == null) {
        break missingId;
      }

      // The cast holds for views inflated from this layout, whose root is a LinearLayout. Binding
      // any other root throws ClassCastException.
      return new NnlConfirmationLayoutBinding((LinearLayout) rootView, authorizeButton,
          declineButton, imageContent, ivConfirm, ivConfirmStart, subTitle, title, tvAuthorizeText,
          tvCancelText);
    }
    // Turns the numeric ID into its resource name. For example, if decline_button is absent, id
    // still holds R.id.decline_button, and the message shows that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
