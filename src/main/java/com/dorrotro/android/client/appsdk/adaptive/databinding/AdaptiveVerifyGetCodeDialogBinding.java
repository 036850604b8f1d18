package com.dorrotro.android.client.appsdk.adaptive.databinding;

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

import com.dorrotro.android.client.appsdk.adaptive.R;

/**
 * View binding of adaptive_verify_get_code_dialog (DefaultOtpLiveData's confirmation of where the code is sent), written in the form of the tree's other bindings.
 */
public final class AdaptiveVerifyGetCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVerifySendingOtpSubDesc;

  @NonNull
  public final TextView tvAdaptiveData;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  private AdaptiveVerifyGetCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVerifySendingOtpSubDesc, @NonNull TextView tvAdaptiveData, @NonNull Button btnCancel, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.tvVerifySendingOtpSubDesc = tvVerifySendingOtpSubDesc;
    this.tvAdaptiveData = tvAdaptiveData;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveVerifyGetCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptiveVerifyGetCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adaptive_verify_get_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveVerifyGetCodeDialogBinding bind(@NonNull View rootView) {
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
      return new AdaptiveVerifyGetCodeDialogBinding((LinearLayout) rootView, tvVerifySendingOtpSubDesc, tvAdaptiveData, btnCancel, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
