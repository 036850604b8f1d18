package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import com.dorrotro.android.client.appsdk_plus.SessionData;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the adaptive SDK's OTP method UI (SMS / Email OTP), which the tree lacks (written from
 * DefaultMethodUIFactory, DefaultOtpLiveData and the app's MethodUiFactory / EmailOtpDialog). The
 * one-time codes are sent and checked by the sign-in service, which is not part of this build: this
 * stand-in sends none and checks none. Every operation ends as cancelled (OP_CANCEL), and a code
 * handed in is never accepted.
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
    private OperationState state = OperationState.OP_CANCEL;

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

    /** No code can be sent without the service: the method is not started. */
    @Override
    public OperationState getInitData(List<AdaptiveMethod> availableMethods, AdaptiveMethod method, OperationType operationType) {
        state = OperationState.OP_CANCEL;
        return state;
    }

    @Override
    public OperationState getUpdateData(AdaptiveMethod updatedMethod) {
        return state;
    }

    @Override
    public void finish(AdaptiveMethod updatedMethod) {
        state = OperationState.OP_CANCEL;
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }

    public void processIdentifier(String identifier) {
        state = OperationState.OP_CANCEL;
    }

    public void processConfirmIdentifier() {
        state = OperationState.OP_CANCEL;
    }

    /** The code is never checked here, so it is never accepted. */
    public void processCode(String code) {
        state = OperationState.OP_CANCEL;
    }

    public void resendCode() {
        state = OperationState.OP_CANCEL;
    }

    public void cancel() {
        state = OperationState.OP_CANCEL;
    }
}
