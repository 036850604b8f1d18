package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

/**
 * View binding of adaptive_otp_init_dialog (DefaultOtpLiveData's first step: the email or phone number the one-time code goes to), written in the form of the tree's other bindings.
 */
public final class AdaptiveOtpInitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView otpDialogTitle;

  @NonNull
  public final TextView tvAddRecoveryTitle;

  @NonNull
  public final EditText etAddRecoveryInput;

  @NonNull
  public final TextView tvInitErrorMessage;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  private AdaptiveOtpInitDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView otpDialogTitle, @NonNull TextView tvAddRecoveryTitle, @NonNull EditText etAddRecoveryInput, @NonNull TextView tvInitErrorMessage, @NonNull Button btnCancel, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.otpDialogTitle = otpDialogTitle;
    this.tvAddRecoveryTitle = tvAddRecoveryTitle;
    this.etAddRecoveryInput = etAddRecoveryInput;
    this.tvInitErrorMessage = tvInitErrorMessage;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveOtpInitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptiveOtpInitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adaptive_otp_init_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveOtpInitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.otp_dialog_title;
      TextView otpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (otpDialogTitle == null) {
        break missingId;
      }
      id = R.id.tv_add_recovery_title;
      TextView tvAddRecoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecoveryTitle == null) {
        break missingId;
      }
      id = R.id.et_add_recovery_input;
      EditText etAddRecoveryInput = ViewBindings.findChildViewById(rootView, id);
      if (etAddRecoveryInput == null) {
        break missingId;
      }
      id = R.id.tv_init_error_message;
      TextView tvInitErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInitErrorMessage == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }
      return new AdaptiveOtpInitDialogBinding((LinearLayout) rootView, otpDialogTitle, tvAddRecoveryTitle, etAddRecoveryInput, tvInitErrorMessage, btnCancel, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
