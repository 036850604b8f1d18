package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.JsonObject;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * Written for the SDK core that the tree lacks: told of every finished SDK operation.
 */
public interface IOperationResultListener {

    /** What a finished operation hands to its listeners. */
    class OperationData {
        public String handle;
        public String username;
        public String quickData;
        public String protocolFamily;
        public String authenticatorAttachment;
        public String OOBData;
        public JsonObject additionalInfo;
        public JSONArray registrations;
    }

    void onComplete(OperationResultListener.ListenerOperationType type, OperationData data, HashMap<String, String> extras);

    void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException e, HashMap<String, String> extras);

    void onSessionDataUpdated(SessionData data);
}
