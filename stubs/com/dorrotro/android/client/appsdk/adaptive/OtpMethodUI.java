package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the adaptive SDK's OTP method UI (SMS / Email OTP), which the tree lacks (written from
 * DefaultMethodUIFactory, DefaultOtpLiveData and the app's MethodUiFactory / EmailOtpDialog). The
 * one-time codes are sent and checked by the adaptive server (AdaptiveJob's INIT_SETUP / SETUP,
 * INIT_VERIFY / VERIFY): this UI asks its live data for the identifier and the code, puts them in the
 * method's data ("identifier", "otp") and, as MethodUI does, waits on the SDK's worker thread until
 * the live data answers (processIdentifier, processCode, resendCode, cancel).
 */
public class OtpMethodUI implements IMethodUI {

    public enum OtpStatus {
        SUCCESS("Success"),
        INCORRECT_OTP("The code is not correct"),
        SESSION_EXPIRED("The session has expired"),
        NOT_AVAILABLE("One-time codes are not available"),
        FAILURE("The operation failed");

        private final String message;

        OtpStatus(String message) {
            this.message = message;
        }

        public String getLocalizedMessage(Context context) {
            return message;
        }
    }

    private final Context context;
    private final HashMap<String, String> extras;
    private final SessionData sessionData;
    private IOtpLiveData liveData;
    private final LinkedBlockingQueue<OperationState> completed = new LinkedBlockingQueue<>(1);
    private AdaptiveMethod currentMethod;

    public OtpMethodUI(Context context, HashMap<String, String> extras, SessionData sessionData) {
        this.context = context;
        this.extras = extras;
        this.sessionData = sessionData;
    }

    public void setLiveData(IOtpLiveData liveData) {
        this.liveData = liveData;
    }

    public IOtpLiveData getLiveData() {
        return liveData;
    }

    /** Asks for the identifier the code is sent to (again, for a resend). */
    @Override
    public OperationState getInitData(List<AdaptiveMethod> availableMethods, AdaptiveMethod method, OperationType operationType) {
        currentMethod = method;
        completed.clear();
        liveData.onGetIdentifier(operationType, "SMS OTP".equals(method.type) ? IOtpLiveData.OtpMethodType.SMS
                : IOtpLiveData.OtpMethodType.EMAIL, OtpStatus.SUCCESS);
        return awaitCompletion();
    }

    /** The server's state of the method: a code was sent (or the last one was wrong), or it succeeded. */
    @Override
    public OperationState getUpdateData(AdaptiveMethod updatedMethod) {
        currentMethod = updatedMethod;
        completed.clear();
        if (AdaptiveMethod.STATE_SUCCEEDED.equals(updatedMethod.state)) {
            liveData.onFinish(OtpStatus.SUCCESS);
            return OperationState.OP_SUCCESS;
        } else if (AdaptiveMethod.STATE_AWAITING_USER_ACTION.equals(updatedMethod.state)) {
            liveData.onGetCode(OtpStatus.SUCCESS);
        } else if (AdaptiveMethod.STATE_FAILED.equals(updatedMethod.state)) {
            liveData.onGetCode(OtpStatus.INCORRECT_OTP);
        } else {
            liveData.onFinish(OtpStatus.FAILURE);
            return OperationState.OP_CANCEL;
        }
        return awaitCompletion();
    }

    @Override
    public void finish(AdaptiveMethod updatedMethod) {
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }

    public void processIdentifier(String identifier) {
        data().addProperty(AdaptiveMethod.IDENTIFIER, identifier);
        complete(OperationState.OP_UPDATE);
    }

    public void processConfirmIdentifier() {
        complete(OperationState.OP_UPDATE);
    }

    public void processCode(String code) {
        data().addProperty(AdaptiveMethod.OTP, code);
        complete(OperationState.OP_UPDATE);
    }

    /** Asks for a new code: the method starts again. */
    public void resendCode() {
        complete(OperationState.OP_INIT);
    }

    public void cancel() {
        complete(OperationState.OP_CANCEL);
    }

    private JsonObject data() {
        if (currentMethod.data == null) currentMethod.data = new JsonObject();
        return currentMethod.data;
    }

    private void complete(OperationState state) {
        completed.clear();
        completed.offer(state);
    }

    private OperationState awaitCompletion() {
        try {
            return completed.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return OperationState.OP_CANCEL;
        }
    }
}
