package com.dorrotro.android.client.appsdk_plus;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Written for the SDK core that the tree lacks: one finished operation as an observer posts it.
 */
public class OperationResult {

    public final OperationResultListener.ListenerOperationType type;
    public final boolean isSucceeded;
    public final IOperationResultListener.OperationData data;
    public final RuntimeException e;
    public final HashMap<String, String> extras;

    public OperationResult(OperationResultListener.ListenerOperationType type, boolean isSucceeded,
                           IOperationResultListener.OperationData data, RuntimeException e,
                           HashMap<String, String> extras) {
        this.type = type;
        this.isSucceeded = isSucceeded;
        this.data = data;
        this.e = e;
        this.extras = extras;
    }

    @Override
    @NonNull
    public String toString() {
        return "OperationResult{" + type + (isSucceeded ? ", succeeded" : ", failed: " + e) + "}";
    }
}
