package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ErrorInfoHelper;
import com.dorrotro.android.client.appsdk.ResultType;

/**
 * Stand-in for the adaptive SDK's error helper, which the tree lacks (written from AdaptiveCore,
 * AdaptiveJob and the authentication states): turns an adaptive status into the SDK's result type and
 * exception, and records the operation and method an exception belongs to.
 */
public final class AdaptiveErrorInfoHelper {
    private AdaptiveErrorInfoHelper() {
    }

    public static ResultType adaptiveStatus2ResultType(AdaptiveStatus status) {
        if (status == null) return ResultType.FAILURE;
        switch (status) {
            case SUCCESS:
            case PARTIAL_SUCCESS:
                return ResultType.SUCCESS;
            case USER_CANCELED:
                return ResultType.CANCELED;
            case OPERATION_EXPIRED:
                return ResultType.BAD_SESSION;
            case INTERNAL_SERVER_ERROR:
            case BAD_REQUEST:
            case UNACCEPTABLE_CONTENT:
            case UNSUPPORTED_CLIENT_MESSAGE:
            case CLIENT_MESSAGE_IS_INCORRECT:
                return ResultType.SERVER_ERROR;
            default:
                return ResultType.FAILURE;
        }
    }

    public static AppSDKException getAppSDKException(AdaptiveStatus status, Context context) {
        String message = status == null ? null : (context != null ? status.getMessage(context) : status.name());
        AppSDKException e = message == null ? new AppSDKException(adaptiveStatus2ResultType(status))
                : new AppSDKException(adaptiveStatus2ResultType(status), message);
        if (status != null) {
            ErrorInfoHelper.setServerStatusCode(e, String.valueOf(status.getCode()));
        }
        return e;
    }

    public static void setOperationType(AppSDKException e, AdaptiveOperation operation) {
        if (operation != null) {
            ErrorInfoHelper.setOperationType(e, operation.name());
        }
    }

    public static void setAdaptiveMethod(AppSDKException e, AdaptiveMethod method) {
        if (method == null) return;
        JsonObject data = e.getAdditionalData() != null ? e.getAdditionalData() : new JsonObject();
        data.addProperty("adaptiveMethod", method.type);
        e.setAdditionalData(data);
    }
}
