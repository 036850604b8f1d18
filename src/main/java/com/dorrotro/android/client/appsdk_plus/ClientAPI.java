/*
 * Wraps one AppSDK2 instance created for a protocol type and turns non-success ResultType values
 * into AppSDKException, so each caller gets either a usable result or an exception. runOperation
 * produces the initial message for an operation, and processResponse feeds a server message back
 * into the SDK. The check, discover and platform-authenticator methods each succeed silently or
 * throw.
 */
package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ErrorInfoHelper;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.jsonapi.QuickData;
import com.dorrotro.android.client.utils.ActivityProxy;

import org.json.JSONObject;

class ClientAPI {

    private final AppSDK2 appSdk;

    public ClientAPI(Context context, ProtocolType protocolTpe) {
        appSdk = new AppSDK2(context, protocolTpe);
    }

    /**
     * Returns null for AUTH when non-empty quick data is present, so callers must handle a null
     * message. Any other failure throws an exception tagged with the operation's name.
     */
    final String runOperation(AppSDK2.Operation operation, AppSDK2.RPData data) {
        // Authentication with quick data needs no init message
        if (operation.equals(AppSDK2.Operation.AUTH)) {
            QuickData quickData = data.quickData;
            if (quickData != null && quickData.isNotEmpty()) {
                return null;
            }
        }
        AppSDK2.ResponseData responseData = appSdk.initOperation(operation, data);
        if (responseData.status != ResultType.SUCCESS) {
            AppSDKException e = new AppSDKException(responseData.status);
            ErrorInfoHelper.setOperationType(e, operation.name());
            throw e;
        }
        return responseData.message;
    }

    public void clearLocalRegistrations(ActivityProxy activityProxy, String userName, String aaid) {
        appSdk.clearLocalRegistrations(activityProxy, userName, aaid);
    }

    public void checkAuthPossible(ActivityProxy activityProxy, String userName) {
        // Delegates with a null aaid to the three-argument overload.
        this.checkAuthPossible(activityProxy, userName, null);
    }

    public void checkAuthPossible(ActivityProxy activityProxy, String userName, @Nullable String aaid) {
        ResultType resultType = appSdk.checkAuthPossible(activityProxy, userName, aaid);
        if (resultType != ResultType.SUCCESS) {
            throw new AppSDKException(resultType);
        }
    }

    final AppSDK2.ResponseData processResponse(AppSDK2.RPData rpData, String message) {
        AppSDK2.ResponseData responseData = appSdk.process(rpData, message);
        if (responseData.status != ResultType.SUCCESS) {
            // The exception carries the response's sub-system, and it also carries additionalData
            // when the response has any.
            AppSDKException e = new AppSDKException(responseData.status).setSubSystem(responseData.subSystem);
            JsonObject additionalData = responseData.additionalData;
            if (additionalData != null)
                e.setAdditionalData(additionalData);
            throw e;
        }
        return responseData;
    }

    final JSONObject discoverProtocol(ActivityProxy activityProxy) {
        JSONObject ret = appSdk.discover(activityProxy);
        // A null discovery result is reported as a generic FAILURE.
        if (ret == null) {
            throw new AppSDKException(ResultType.FAILURE);
        }
        return ret;
    }

    final void requirePlatformAuthenticator(ActivityProxy activityProxy){
        // The absence of a platform authenticator is reported as NO_MATCH.
        if (!appSdk.hasPlatformAuthenticator(activityProxy)){
            throw new AppSDKException(ResultType.NO_MATCH);
        }
    }

}
