/*
 * Runs adaptive sign-up off the UI thread with the controller's config and auxiliary parameters,
 * resolves the controller's pending promise with the result, and turns failures into a toast
 * message.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.os.Handler;
import android.os.Looper;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.ToastMessage;

public class SignUpTask extends BaseTask<Void> {
    private final ActivityProxy activityProxy;
    private final AuthenticationController controller;

    @Override
    protected void doInBackground(Void...param) {
        try {
            AdaptiveUI client = new AdaptiveUI(controller.config);
            AdaptiveResult result = client.signUp(activityProxy, controller.auxParams);
            // Needs controller.pendingPromise to be set before the task runs.
            controller.pendingPromise.resolve(result);
        } finally {
            // In finally so the proxy activity is closed whether sign-up succeeds or throws.
            activityProxy.finish();
        }
    }

    @Override
    protected void handleException(RuntimeException e, Void... param) {
        String msg = null;
        if (e instanceof AppSDKException) {
            AppSDKException sdkerr = (AppSDKException) e;
            // SDK errors map their result type to a localized registration message; others use the
            // exception text, and a null message shows nothing.
            msg = sdkerr.getResultType().getRegErrorMessage(activityProxy.getApplicationContext());
        } else {
            msg = e.getMessage();
        }

        // Display app error
        if (msg != null) {
            final String msgToDisplay = msg;
            // Posted to the main looper so the toast is created on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> showToast(msgToDisplay));
        }
    }

    SignUpTask(ActivityProxy activityProxy, AuthenticationController controller) {
        this.activityProxy = activityProxy;
        this.controller = controller;
    }

    private void showToast(String msg) {
        ToastMessage.show(activityProxy.getApplicationContext(), msg);
    }
}
