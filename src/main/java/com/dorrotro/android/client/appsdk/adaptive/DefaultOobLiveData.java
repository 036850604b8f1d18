/*
 * Drives the dialogs of an out-of-band operation on the activity reached through an ActivityProxy.
 * onOperationStarted shows a QR code dialog, onOobReceived replaces it with an empty undimmed
 * dialog, and onOperationCompleted shows an optional toast. onFinish, or destruction of the
 * activity, closes whichever dialog is showing. Cancelling either dialog ends the method UI
 * through finish(null). The dialog field is the state these callbacks share.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.databinding.OobDialogLayoutBinding;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.ViewWrapper;

public class DefaultOobLiveData implements IOobLiveData, DialogInterface.OnCancelListener, ActivityProxy.ActivityLifeCycleListener {

    private final ActivityProxy proxy;
    private final IMethodUI methodUI;
    private AlertDialog dialog;


    public DefaultOobLiveData(ActivityProxy proxy, IMethodUI methodUI) {
        this.proxy = proxy;
        this.methodUI = methodUI;
        // Registers as the proxy's lifecycle listener so that activity destruction closes any open
        // dialog.
        this.proxy.setListener(this);
    }

    @Override
    public void onActivityDestroy(AppCompatActivity appCompatActivity) {
        onFinish();
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        methodUI.finish(null);
    }

    @Override
    public void onFinish() {
        // The field is cleared only when the dialog is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onOobReceived(@NonNull String transactionText) {
        onFinish();
        try {
            // The cast relies on executeInActivity returning the dialog that showDimmedDialog
            // passes to proxy.onResult. If executeInActivity throws IllegalStateException, the
            // error is logged and the field keeps whatever onFinish left in it.
            dialog = (AlertDialog) proxy.executeInActivity(activity -> showDimmedDialog(activity));
        } catch (IllegalStateException e) {
            Logger.e("DefaultOobLiveData", "Failed to show onOobReceived dialog", e);
        }
    }

    @Override
    public void onOperationCompleted(@NonNull ResultType resultType, @Nullable String message) {
        if (message == null) {
            return;
        }
        try {
            proxy.executeInActivity(activity -> showToast(message, activity));
        } catch (IllegalStateException e) {
            Logger.e("DefaultOobLiveData", "Failed to show ToastMessage", e);
        }
    }

    @Override
    public void onOperationStarted(@NonNull OobInformation info, @NonNull IMethodUI.OperationType opType) {
        // A stored dialog means one is already up, so a repeated start shows nothing new.
        if (dialog != null) return;
        try {
            dialog = (AlertDialog) proxy.executeInActivity(activity -> showQrDialog(info, activity));
        } catch (IllegalStateException e) {
            Logger.e("DefaultOobLiveData", "Failed to show onOperationStarted dialog", e);
        }
    }

    private void showQrDialog(OobInformation info, Activity activity) {
        Bitmap image = info.getQrImage();
        OobDialogLayoutBinding binding = OobDialogLayoutBinding.inflate(LayoutInflater.from(activity));
        ViewWrapper vw = new ViewWrapper(binding.getRoot());
        vw.onShow();
        binding.qrImage.setImageBitmap(image);
        // cancelDialog reads the field, which holds this dialog only once executeInActivity has
        // returned it. Its cancel() fires onCancel and so finish(null).
        binding.cancelButton.setOnClickListener(view -> cancelDialog(view));

        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog)
                .setView(binding.getRoot())
                .setOnCancelListener(this)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Hands the dialog back through the proxy so onOperationStarted can store it in the field.
        proxy.onResult(dialog);
    }

    private void cancelDialog(View view) {
        dialog.cancel();
    }

    private void showToast(@Nullable String message, Activity activity) {
        ToastMessage.show(activity, message);
        // Passes null so executeInActivity still gets a result; onOperationCompleted ignores it.
        proxy.onResult(null);
    }

    private void showDimmedDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setOnCancelListener(this)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog has no content and dims nothing behind it. Outside touches do not cancel it,
        // so onFinish or back removes it, and back ends the method UI through onCancel.
        dialog.getWindow().setDimAmount(0.0f);
        dialog.show();
        proxy.onResult(dialog);
    }
}
