/*
 * Runs a FIDO authentication by passing server payloads through a locally built AppSDK2.
 * getInitData copies the first available method into the operation's method and asks for updates
 * while it is PENDING and finish has not been called. For each PENDING update, getUpdateData hands
 * the "message" payload to AppSDK2 and puts its reply back into the method's data for the next
 * round. The reply status then decides the result: SUCCESS gives OP_UPDATE, CANCELED gives
 * OP_CANCEL, and any other status is thrown. Once finish sets the finished flag, init and update
 * return OP_CANCEL; if the method given to finish has data, its message is passed to AppSDK2 once
 * more.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;
import java.util.List;

public class FidoAuthMethodUI implements IMethodUI {
    private final ActivityProxy activityProxy;
    private final HashMap extras;
    private final SessionData sessionData;
    /**
     * Set only by finish(); afterwards getInitData and getUpdateData return OP_CANCEL.
     */
    private boolean finished = false;

    public static final String FIDO_METHOD_TYPE = "FIDO Auth";
    public static final String FIDO_DATA_MESSAGE_KEY = "message";
    public static final String FIDO_DATA_PROTOCOL_KEY = "protocol";

    FidoAuthMethodUI(SessionData sessionData, ActivityProxy activityProxy, HashMap extras) {
        this.activityProxy = activityProxy;
        this.extras = extras;
        this.sessionData = sessionData;
    }

    /**
     * Returns null when the method, its data or its "message" entry is missing; otherwise that
     * entry as a string.
     */
    public static String getFidoMessage(AdaptiveMethod updatedMethod) {
        if((updatedMethod == null) || (updatedMethod.data == null)) return null;
        JsonElement jsonElement = new Gson().toJsonTree(updatedMethod.data);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if((jsonObject == null) || !jsonObject.has(FIDO_DATA_MESSAGE_KEY)) return null;
        else return jsonObject.get(FIDO_DATA_MESSAGE_KEY).getAsString();
    }

    @Override
    public void finish(AdaptiveMethod updatedMethod) {
        finished = true;
        if(updatedMethod != null && updatedMethod.data != null) {
            // A "message" entry is required here, since it is read without a has() check.
            String err_msg = updatedMethod.data.get(FIDO_DATA_MESSAGE_KEY).getAsString();
            final AppSDK2.RPData data = new AppSDK2.RPData()
                    .setCallerActivityProxy(activityProxy)
                    .setCheckPolicy(false)
                    .setRemote(false);
            // Copies the caller's extras into the RP data, as getUpdateData does.
            AppSDKPlus.initRpDataWithExtras(data, extras);
            AppSDK2 appSDK2 = new AppSDK2(activityProxy.getApplicationContext(), ProtocolType.BOTH);
            appSDK2.process(data, err_msg);
        }
    }

    @Override
    public OperationState getInitData(List<AdaptiveMethod> availableMethods, AdaptiveMethod method, OperationType operationType) {
        // Only the first method counts; an empty list throws IndexOutOfBoundsException.
        AdaptiveMethod availableMethod = availableMethods.get(0);
        // Example: state "PENDING" before finish copies the method and returns OP_UPDATE;
        // "SUCCEEDED", or any state after finish, returns OP_CANCEL.
        if (!finished && availableMethod.state.equals("PENDING")) {
            method.copyFrom(availableMethod);
            return OperationState.OP_UPDATE;
        }
        else
            return OperationState.OP_CANCEL;
    }

    @Override
    public OperationState getUpdateData(AdaptiveMethod updatedMethod) {
        String fido_payload;
        // Checked before the state, so even a SUCCEEDED update cancels after finish.
        if(finished) return OperationState.OP_CANCEL;

        switch(updatedMethod.state){
            case "SUCCEEDED":
                return OperationState.OP_SUCCESS;
            // FAILED falls through to the final OP_INIT.
            case "FAILED":
                break;
            case "PENDING":
                // May be null when the update carries no "message" entry.
                fido_payload = getFidoMessage(updatedMethod);
                try {
                    // Builds fresh RP data per update: the caller activity, no policy check, local
                    // processing, plus extras.
                    final AppSDK2.RPData data = new AppSDK2.RPData()
                            .setCallerActivityProxy(activityProxy)
                            .setCheckPolicy(false)
                            .setRemote(false);
                    AppSDKPlus.initRpDataWithExtras(data, extras);
                    AppSDK2 appSDK2 = new AppSDK2(activityProxy.getApplicationContext(), ProtocolType.BOTH);

                    AppSDK2.ResponseData responseData = appSDK2.process(data, fido_payload);
                    switch (responseData.status){
                        case SUCCESS:
                            // The reply replaces the method's data as {"message": reply}, which
                            // goes to the server in the next round.
                            JsonObject oobData = new JsonObject();
                            oobData.addProperty(FidoAuthMethodUI.FIDO_DATA_MESSAGE_KEY, responseData.message);
                            updatedMethod.data = oobData;
                            return OperationState.OP_UPDATE;
                        case CANCELED:
                            return OperationState.OP_CANCEL;
                        // Any other status is turned into an exception carrying the reply's extra
                        // data and subsystem, and is caught just below.
                        default:
                            throw new AppSDKException(responseData.status)
                                    .setAdditionalData(responseData.additionalData)
                                    .setSubSystem(responseData.subSystem);
                    }
                }catch (AppSDKException e){
                    // Links updatedMethod to the exception before rethrowing; this covers
                    // exceptions thrown by process as well as the one above.
                    AdaptiveErrorInfoHelper.setAdaptiveMethod(e, updatedMethod);
                    throw e;
                }
        }
        // Reached for FAILED and for any unlisted state.
        return OperationState.OP_INIT;
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }
}
