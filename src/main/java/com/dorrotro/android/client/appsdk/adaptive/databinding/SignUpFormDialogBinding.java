package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

/**
 * View binding of sign_up_form_dialog (SignUpFragment's form: full name, user name, email and phone, each shown when the server asks for it, with its message), written in the form of the tree's other bindings.
 */
public final class SignUpFormDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleFullName;

  @NonNull
  public final LinearLayout llFullName;

  @NonNull
  public final EditText inputFullName;

  @NonNull
  public final TextView messageFullName;

  @NonNull
  public final TextView titleUserName;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final EditText inputUserName;

  @NonNull
  public final TextView messageUserName;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final TextView messageEmail;

  @NonNull
  public final TextView titlePhone;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final TextView messagePhone;

  @NonNull
  public final TextView messageError;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView iconCancel;

  private SignUpFormDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleFullName, @NonNull LinearLayout llFullName, @NonNull EditText inputFullName, @NonNull TextView messageFullName, @NonNull TextView titleUserName, @NonNull LinearLayout llUserName, @NonNull EditText inputUserName, @NonNull TextView messageUserName, @NonNull TextView titleEmail, @NonNull LinearLayout llEmail, @NonNull EditText inputEmail, @NonNull TextView messageEmail, @NonNull TextView titlePhone, @NonNull LinearLayout llPhone, @NonNull EditText inputPhone, @NonNull TextView messagePhone, @NonNull TextView messageError, @NonNull Button btnNext, @NonNull ImageView iconCancel) {
    this.rootView = rootView;
    this.titleFullName = titleFullName;
    this.llFullName = llFullName;
    this.inputFullName = inputFullName;
    this.messageFullName = messageFullName;
    this.titleUserName = titleUserName;
    this.llUserName = llUserName;
    this.inputUserName = inputUserName;
    this.messageUserName = messageUserName;
    this.titleEmail = titleEmail;
    this.llEmail = llEmail;
    this.inputEmail = inputEmail;
    this.messageEmail = messageEmail;
    this.titlePhone = titlePhone;
    this.llPhone = llPhone;
    this.inputPhone = inputPhone;
    this.messagePhone = messagePhone;
    this.messageError = messageError;
    this.btnNext = btnNext;
    this.iconCancel = iconCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFormDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpFormDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_up_form_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpFormDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_full_name;
      TextView titleFullName = ViewBindings.findChildViewById(rootView, id);
      if (titleFullName == null) {
        break missingId;
      }
      id = R.id.ll_full_name;
      LinearLayout llFullName = ViewBindings.findChildViewById(rootView, id);
      if (llFullName == null) {
        break missingId;
      }
      id = R.id.input_full_name;
      EditText inputFullName = ViewBindings.findChildViewById(rootView, id);
      if (inputFullName == null) {
        break missingId;
      }
      id = R.id.message_full_name;
      TextView messageFullName = ViewBindings.findChildViewById(rootView, id);
      if (messageFullName == null) {
        break missingId;
      }
      id = R.id.title_user_name;
      TextView titleUserName = ViewBindings.findChildViewById(rootView, id);
      if (titleUserName == null) {
        break missingId;
      }
      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }
      id = R.id.input_user_name;
      EditText inputUserName = ViewBindings.findChildViewById(rootView, id);
      if (inputUserName == null) {
        break missingId;
      }
      id = R.id.message_user_name;
      TextView messageUserName = ViewBindings.findChildViewById(rootView, id);
      if (messageUserName == null) {
        break missingId;
      }
      id = R.id.title_email;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }
      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }
      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }
      id = R.id.message_email;
      TextView messageEmail = ViewBindings.findChildViewById(rootView, id);
      if (messageEmail == null) {
        break missingId;
      }
      id = R.id.title_phone;
      TextView titlePhone = ViewBindings.findChildViewById(rootView, id);
      if (titlePhone == null) {
        break missingId;
      }
      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }
      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }
      id = R.id.message_phone;
      TextView messagePhone = ViewBindings.findChildViewById(rootView, id);
      if (messagePhone == null) {
        break missingId;
      }
      id = R.id.message_error;
      TextView messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.icon_cancel;
      ImageView iconCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconCancel == null) {
        break missingId;
      }
      return new SignUpFormDialogBinding((LinearLayout) rootView, titleFullName, llFullName, inputFullName, messageFullName, titleUserName, llUserName, inputUserName, messageUserName, titleEmail, llEmail, inputEmail, messageEmail, titlePhone, llPhone, inputPhone, messagePhone, messageError, btnNext, iconCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
