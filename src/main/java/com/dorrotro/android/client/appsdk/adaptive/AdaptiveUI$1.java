/*
 * Listens to a QR-code session wait and reports on it through the method UI. A cancellation check
 * is answered by pushing the method to the UI and testing for OP_CANCEL. Each pending notification
 * wraps its JSON under "additionalInfo", marks the method PENDING and pushes it again.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk_plus.QRCodeSession;

class AdaptiveUI$1 implements QRCodeSession.IOnQRPendingListener {
    final AdaptiveMethod method;
    final IMethodUI methodUI;

    AdaptiveUI$1(AdaptiveMethod adaptiveMethod, IMethodUI iMethodUI) {
        this.method = adaptiveMethod;
        this.methodUI = iMethodUI;
    }

    @Override
    public boolean isCanceled() {
        return this.methodUI.getUpdateData(this.method) == IMethodUI.OperationState.OP_CANCEL;
    }

    @Override
    public void onPending(JsonObject jsonObject) {
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("additionalInfo", jsonObject);
        AdaptiveMethod adaptiveMethod = this.method;
        adaptiveMethod.state = "PENDING";
        adaptiveMethod.data = jsonObject2;
        // The returned OperationState is ignored here; only isCanceled acts on it.
        this.methodUI.getUpdateData(adaptiveMethod);
    }
}
