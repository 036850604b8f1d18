package com.dorrotro.android.client.appsdk.adaptive;

import com.dorrotro.android.client.appsdk_plus.SessionData;

import java.util.List;

/**
 * Stand-in for the adaptive SDK's method UI contract, which the tree lacks (written from its
 * implementations FidoAuthMethodUI, FidoOOBAuthMethodUI and its callers QuickAuthFlow, AdaptiveJob):
 * the UI of one adaptive method (OTP, FIDO, ...) that gathers the method's data for the server.
 */
public interface IMethodUI {

    enum OperationType {
        AUTHENTICATION,
        REGISTRATION,
        TRANSACTION
    }

    enum OperationState {
        OP_INIT,
        OP_UPDATE,
        OP_SUCCESS,
        OP_CANCEL,
        OP_LOCKED
    }

    OperationState getInitData(List<AdaptiveMethod> availableMethods, AdaptiveMethod method, OperationType operationType);

    OperationState getUpdateData(AdaptiveMethod updatedMethod);

    void finish(AdaptiveMethod updatedMethod);

    SessionData getSessionData();
}
