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
 * View binding of adaptive_verify_otp_prompt_dialog (DefaultOtpLiveData's code entry, with resend), written in the form of the tree's other bindings.
 */
public final class AdaptiveVerifyOtpPromptDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVerifySendingOtpSubDesc;

  @NonNull
  public final TextView tvAdaptiveData;

  @NonNull
  public final EditText etOtpPromptOtp;

  @NonNull
  public final TextView tvOtpErrorMessage;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnResend;

  private AdaptiveVerifyOtpPromptDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVerifySendingOtpSubDesc, @NonNull TextView tvAdaptiveData, @NonNull EditText etOtpPromptOtp, @NonNull TextView tvOtpErrorMessage, @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull Button btnResend) {
    this.rootView = rootView;
    this.tvVerifySendingOtpSubDesc = tvVerifySendingOtpSubDesc;
    this.tvAdaptiveData = tvAdaptiveData;
    this.etOtpPromptOtp = etOtpPromptOtp;
    this.tvOtpErrorMessage = tvOtpErrorMessage;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnResend = btnResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveVerifyOtpPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptiveVerifyOtpPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adaptive_verify_otp_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveVerifyOtpPromptDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_verify_sending_otp_sub_desc;
      TextView tvVerifySendingOtpSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifySendingOtpSubDesc == null) {
        break missingId;
      }
      id = R.id.tv_adaptive_data;
      TextView tvAdaptiveData = ViewBindings.findChildViewById(rootView, id);
      if (tvAdaptiveData == null) {
        break missingId;
      }
      id = R.id.et_otp_prompt_otp;
      EditText etOtpPromptOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtpPromptOtp == null) {
        break missingId;
      }
      id = R.id.tv_otp_error_message;
      TextView tvOtpErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpErrorMessage == null) {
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
      id = R.id.btn_resend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }
      return new AdaptiveVerifyOtpPromptDialogBinding((LinearLayout) rootView, tvVerifySendingOtpSubDesc, tvAdaptiveData, etOtpPromptOtp, tvOtpErrorMessage, btnCancel, btnOk, btnResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
