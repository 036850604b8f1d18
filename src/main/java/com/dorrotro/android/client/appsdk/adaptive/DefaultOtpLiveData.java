/*
 * Runs the dialog side of an OTP method: entering an email address or phone number, confirming
 * where the code goes, and typing the received code. Each OtpMethodUI callback stores what the
 * dialogs need in fields and shows one dialog through ActivityProxy.executeInActivity. The button
 * the user presses comes back as an OtpUIResult via proxy.onResult. That result becomes the next
 * OtpMethodUI call: processIdentifier, processConfirmIdentifier, processCode, resendCode or
 * cancel. methodType must be set by onGetIdentifier or onConfirmIdentifier before any dialog is
 * built, and an IllegalStateException from executeInActivity counts as a cancel.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveOtpInitDialogBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveVerifyGetCodeDialogBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveVerifyOtpPromptDialogBinding;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.List;

class DefaultOtpLiveData implements IOtpLiveData, DialogInterface.OnCancelListener {

    private final OtpMethodUI methodUi;
    private final ActivityProxy proxy;
    /**
     * Holds the latest dialog shown, so button handlers and onFinish can dismiss it.
     */
    private AlertDialog dialog;

    /**
     * Set by onGetIdentifier and read only to pick the init dialog title.
     */
    private IMethodUI.OperationType operationType;
    /**
     * Every dialog builder calls equals on this, so it must be non-null before any dialog is
     * shown.
     */
    private OtpMethodType methodType;
    /**
     * Set from the init dialog's input or by onConfirmIdentifier. It is shown in the later dialogs
     * and passed to processIdentifier.
     */
    private String identifier;
    /**
     * Set only by onPromptOk, with a non-empty trimmed value, and then passed to processCode.
     */
    private String code;

    /**
     * The outcome of one dialog: a button handler passes it to proxy.onResult, and the handle
     * methods read it back from executeInActivity.
     */
    public enum OtpUIResult { Success, Cancel, Resend }

    DefaultOtpLiveData(ActivityProxy proxy, OtpMethodUI methodUi) {
        this.proxy = proxy;
        this.methodUi = methodUi;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A back press or touch outside counts as Cancel. dismiss() does not invoke this listener,
        // so a button that reports its own result and then dismisses reports only once.
        proxy.onResult(OtpUIResult.Cancel);
    }

    @Override
    public void onConfirmIdentifier(OtpMethodType methodType, String identifier) {
        this.methodType = methodType;
        this.identifier = identifier;
        handleGetCodeResult();
    }

    /**
     * Any non-success status is shown as a toast with its localized message. Only SESSION_EXPIRED
     * also closes an open dialog. It reports Cancel before dismissing, so the handle method
     * reading the result cancels the method UI. Other statuses leave the dialog open.
     */
    @Override
    public void onFinish(OtpMethodUI.OtpStatus result) {
        if (result != OtpMethodUI.OtpStatus.SUCCESS) {
            ToastMessage.show(proxy.getApplicationContext(), result.getLocalizedMessage(proxy.getApplicationContext()));
        }
        if (result == OtpMethodUI.OtpStatus.SESSION_EXPIRED) {
            if (dialog != null && dialog.isShowing()) {
                proxy.onResult(OtpUIResult.Cancel);
                dialog.dismiss();
                dialog = null;
            }
        }
    }


    @Override
    public void onGetCode(OtpMethodUI.OtpStatus result) {
        // Sets neither methodType nor identifier; it relies on values stored by earlier callbacks.
        handleCodeResult(result);
    }

    @Override
    public void onGetIdentifier(IMethodUI.OperationType operationType, OtpMethodType methodType, OtpMethodUI.OtpStatus result) {
        this.operationType = operationType;
        this.methodType = methodType;
        handleIdentifierResult(result);
    }

    private void handleIdentifierResult(OtpMethodUI.OtpStatus result) {
        OtpUIResult otpUIResult;
        try {
            // The cast assumes executeInActivity returns the OtpUIResult that a button handler
            // passed to proxy.onResult.
            otpUIResult = (OtpUIResult) proxy.executeInActivity(activity -> showInitDialog(result, activity));
        } catch (IllegalStateException e) {
            Logger.e("DefaultOtpLiveData", "Failed to show OTPInitialize dialog", e);
            otpUIResult = OtpUIResult.Cancel;
        }
        // Cancel, including the caught exception, ends the method. Success passes on the
        // identifier that onInitOk stored.
        if (otpUIResult != OtpUIResult.Success) {
            methodUi.cancel();
            return;
        }
        methodUi.processIdentifier(identifier);
    }

    private void handleCodeResult(OtpMethodUI.OtpStatus result) {
        OtpUIResult otpUIResult;
        try {
            otpUIResult = (OtpUIResult) proxy.executeInActivity(activity -> showPromptDialog(result, activity));
        } catch (IllegalStateException e) {
            Logger.e("DefaultOtpLiveData", "Failed to show OtpPrompt dialog", e);
            otpUIResult = OtpUIResult.Cancel;
        }
        // Resend asks for a new code, Cancel ends the method, and Success submits the code stored
        // by onPromptOk.
        switch (otpUIResult) {
            case Resend:
                methodUi.resendCode();
                break;
            case Cancel:
                methodUi.cancel();
                break;
            case Success:
                methodUi.processCode(code);
                break;
        }
    }

    private void showInitDialog(OtpMethodUI.OtpStatus result, Activity activity) {
        DialogBuilder builder = DialogBuilder.getInstance(activity);
        AdaptiveOtpInitDialogBinding binding = AdaptiveOtpInitDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
        ViewWrapper vw = new ViewWrapper(binding.getRoot());
        vw.onShow();
        String title = "";
        // The title stays empty for any operation type other than authentication and registration.
        if (operationType == IMethodUI.OperationType.AUTHENTICATION) {
            title = UiConfig.getText(activity, UIConfigTags.LEVELS_OTP_VIEW, "otp_view_auth_title", R.string.nnl_appsdk_adaptive_dialog_title_authenticate);

        } else if (operationType == IMethodUI.OperationType.REGISTRATION) {
            title = UiConfig.getText(activity, UIConfigTags.LEVELS_OTP_VIEW, "otp_view_reg_title", R.string.nnl_appsdk_adaptive_dialog_title_setup);
        }
        binding.otpDialogTitle.setText(title);
        List<String> otpIntputViewLevels = UIConfigTags.LEVELS_INPUT_OTP_VIEW;
        // A generic description and hint are loaded first, then replaced for EMAIL or SMS.
        String dialogTitle = UiConfig.getText(activity, otpIntputViewLevels, "input_otp_phone_or_email_description", R.string.nnl_appsdk_adaptive_account_description);
        String editTextHint = UiConfig.getText(activity, otpIntputViewLevels, "input_otp_phone_or_email_hint", R.string.nnl_appsdk_adaptive_hint_method);
        if (methodType.equals(OtpMethodType.EMAIL)) {
            dialogTitle = UiConfig.getText(activity, otpIntputViewLevels, "input_otp_email_description", R.string.nnl_appsdk_adaptive_add_email_dialog_1_title);
            editTextHint = UiConfig.getText(activity, otpIntputViewLevels, "input_otp_email_hint", R.string.nnl_appsdk_adaptive_hint_adaptive_email);

        } else if (methodType.equals(OtpMethodType.SMS)) {
            dialogTitle = UiConfig.getText(activity, otpIntputViewLevels, "input_otp_phone_description", R.string.nnl_appsdk_adaptive_add_phone_dialog_1_title);
            editTextHint = UiConfig.getText(activity, otpIntputViewLevels, "input_otp_phone_hint", R.string.nnl_appsdk_adaptive_hint_phone);
        }
        binding.tvAddRecoveryTitle.setText(dialogTitle);
        binding.etAddRecoveryInput.setHint(editTextHint);
        // A non-success status passed to onGetIdentifier is shown under the input as its localized
        // message.
        if (result != OtpMethodUI.OtpStatus.SUCCESS) {
            binding.tvInitErrorMessage.setText(result.getLocalizedMessage(activity));
            binding.tvInitErrorMessage.setVisibility(View.VISIBLE);
        }

        // Stored in the field before the buttons are wired, so their handlers can dismiss it.
        dialog = builder.create(binding.getRoot());
        binding.btnCancel.setOnClickListener(view -> onInitCancel(view));
        binding.btnOk.setOnClickListener(view -> onInitOk(binding, activity, view));
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    private void showGetCodeDialog(Activity activity) {
        DialogBuilder builder = DialogBuilder.getInstance(activity);
        AdaptiveVerifyGetCodeDialogBinding binding = AdaptiveVerifyGetCodeDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
        ViewWrapper vw = new ViewWrapper(binding.getRoot());
        vw.onShow();

        binding.tvAdaptiveData.setText(identifier);
        if (methodType.equals(OtpMethodType.EMAIL)) {
            binding.tvVerifySendingOtpSubDesc.setText(UiConfig.getText(activity, UIConfigTags.LEVELS_CONFIRM_OTP_VIEW, "confirm_email_otp_description", R.string.nnl_appsdk_adaptive_add_email_dialog_2_sub_description));
        } else {
            binding.tvVerifySendingOtpSubDesc.setText(UiConfig.getText(activity, UIConfigTags.LEVELS_CONFIRM_OTP_VIEW, "confirm_sms_otp_description", R.string.nnl_appsdk_adaptive_add_phone_dialog_2_sub_description));
        }
        dialog = builder.create(binding.getRoot());
        binding.btnCancel.setOnClickListener(view -> onGetCodeCancel(view));
        binding.btnOk.setOnClickListener(view -> onGetCodeConfirmed(view));
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    private void showPromptDialog(OtpMethodUI.OtpStatus result, Activity activity) {
        DialogBuilder builder = DialogBuilder.getInstance(activity);
        AdaptiveVerifyOtpPromptDialogBinding binding = AdaptiveVerifyOtpPromptDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
        ViewWrapper vw = new ViewWrapper(binding.getRoot());
        vw.onShow();

        if (methodType.equals(OtpMethodType.EMAIL)) {
            binding.tvVerifySendingOtpSubDesc.setText(UiConfig.getText(activity, UIConfigTags.LEVELS_PROVIDE_OTP_VIEW, "provide_email_otp_description", R.string.nnl_appsdk_adaptive_add_email_dialog_2_sub_description));
        } else {
            binding.tvVerifySendingOtpSubDesc.setText(UiConfig.getText(activity, UIConfigTags.LEVELS_PROVIDE_OTP_VIEW, "provide_sms_otp_description", R.string.nnl_appsdk_adaptive_add_phone_dialog_2_sub_description));
        }
        binding.tvAdaptiveData.setText(identifier);
        // When onGetCode reports a non-success status, its localized message appears in the prompt
        // while the identifier is shown again.
        if (result != OtpMethodUI.OtpStatus.SUCCESS) {
            binding.tvOtpErrorMessage.setText(result.getLocalizedMessage(activity));
            binding.tvOtpErrorMessage.setVisibility(View.VISIBLE);
        }

        dialog = builder.create(binding.getRoot());
        binding.btnCancel.setOnClickListener(view -> onPromptCancel(view));
        binding.btnOk.setOnClickListener(view -> onPromptOk(binding, activity, view));
        binding.btnResend.setOnClickListener(view -> onResendClick(view));
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    /**
     * Success calls processConfirmIdentifier with no argument; any other outcome cancels the
     * method.
     */
    private void handleGetCodeResult() {
        OtpUIResult otpUIResult;
        try {
            otpUIResult = (OtpUIResult) proxy.executeInActivity(activity -> showGetCodeDialog(activity));
        } catch (IllegalStateException e) {
            Logger.e("DefaultOtpLiveData", "Failed to show GetCode dialog", e);
            otpUIResult = OtpUIResult.Cancel;
        }
        if (otpUIResult != OtpUIResult.Success) {
            methodUi.cancel();
            return;
        }
        methodUi.processConfirmIdentifier();
    }

    private void onInitCancel(View view) {
        proxy.onResult(OtpUIResult.Cancel);
        dialog.dismiss();
    }

    private void onInitOk(AdaptiveOtpInitDialogBinding binding, Activity activity, View view) {
        this.identifier = binding.etAddRecoveryInput.getText().toString().trim();
        if (this.identifier.isEmpty()) {
            binding.tvInitErrorMessage.setText(UiConfig.getText(activity, UIConfigTags.LEVELS_OTP_VIEW, "otp_view_empty_input", R.string.nnl_appsdk_adaptive_data_empty));
            binding.tvInitErrorMessage.setVisibility(View.VISIBLE);
            return;
        }
        proxy.onResult(OtpUIResult.Success);
        dialog.dismiss();
    }

    private void onGetCodeCancel(View view) {
        proxy.onResult(OtpUIResult.Cancel);
        dialog.dismiss();
    }

    private void onGetCodeConfirmed(View view) {
        // Success here only confirms; the identifier was already stored by onConfirmIdentifier.
        proxy.onResult(OtpUIResult.Success);
        dialog.dismiss();
    }

    private void onPromptCancel(View view) {
        proxy.onResult(OtpUIResult.Cancel);
        dialog.dismiss();
    }

    private void onPromptOk(AdaptiveVerifyOtpPromptDialogBinding binding, Activity activity, View view) {
        // A blank or all-space code keeps the dialog open with an error and reports nothing. The
        // code field changes only when a non-empty value is entered.
        String enteredCode = binding.etOtpPromptOtp.getText().toString().trim();
        if (enteredCode.isEmpty()) {
            binding.tvOtpErrorMessage.setText(UiConfig.getText(activity, UIConfigTags.LEVELS_OTP_VIEW, "otp_view_empty_code", R.string.nnl_appsdk_adaptive_otp_code_empty));
            binding.tvOtpErrorMessage.setVisibility(View.VISIBLE);
            return;
        }
        this.code = enteredCode;
        proxy.onResult(OtpUIResult.Success);
        dialog.dismiss();
    }

    private void onResendClick(View view) {
        // Resend makes handleCodeResult call resendCode instead of submitting or cancelling.
        proxy.onResult(OtpUIResult.Resend);
        dialog.dismiss();
    }
}
