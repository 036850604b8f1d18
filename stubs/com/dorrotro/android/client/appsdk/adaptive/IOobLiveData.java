package com.dorrotro.android.client.appsdk.adaptive;

import com.dorrotro.android.client.appsdk.ResultType;

/**
 * Stand-in for the adaptive SDK's sign-in-with-mobile (out-of-band) screen contract, which the tree
 * lacks (written from FidoOOBAuthMethodUI and DefaultOobLiveData): show the QR code, the device that
 * answered, and the end of the operation.
 */
public interface IOobLiveData {
    void onOperationStarted(OobInformation info, IMethodUI.OperationType operationType);

    void onOobReceived(String transactionText);

    void onOperationCompleted(ResultType resultType, String message);

    void onFinish();
}
