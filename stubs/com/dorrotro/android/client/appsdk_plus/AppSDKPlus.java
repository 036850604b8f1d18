package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ErrorInfoHelper;
import com.dorrotro.android.client.appsdk.OperationType;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuth;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Written for the SDK core that the tree lacks: the client's calls to the FIDO server for a
 * user's registrations (list, rename, delete), sent as JSON through the config's REST client to
 * its regServerURL (or, when the config names none, the string resource dorrotro_fido_server_url).
 *
 * The requests: {"operation":"LIST_REG"}, {"operation":"RENAME_REG","handle":h,"regData":{...}},
 * {"operation":"DELETE_REG","handle":h} and, for all of one protocol,
 * {"operation":"DELETE_REG","protocolFamily":p}, and {"operation":"GET_PENDING_AUTHS"} (answered
 * with "pendingAuths"); each may carry "sessionData". The server answers
 * {"statusCode":4000, ...}; LIST_REG adds "registrations": [{"device":{..},"app":{..},
 * "authenticators":[{"handle":..,"authenticatorName":..,"protocolFamily":..}, ..]}, ..].
 * Any other statusCode is a SERVER_ERROR that carries it.
 *
 * Registering (and checking which authenticators can register) runs through the device's
 * authenticators (AppSDK2): the client's init message goes to the server as
 * {"operation":"INIT_REG","fidoMessage":m}, the server answers {"statusCode":4000,"fidoMessage":s,
 * "additionalInfo":{..}} (a check lists the authenticators it accepts there, under "authenticators"),
 * the device processes s, and a registration sends its answer as {"operation":"FINISH_REG",
 * "fidoMessage":a}; the server's "additionalInfo" of that reply comes back in AuthenticationData.
 * Signing in (INIT_AUTH/FINISH_AUTH) and confirming a transaction (INIT_TRANSACT/FINISH_TRANSACT, with
 * its "transactionID") run the same way; a check stops after the device's processing.
 */
public class AppSDKPlus implements IAppSDKPlus {

    static final String LOG_TAG = "AppSDKPlus";
    public static final String SUCCESS_STATUS_CODE = "4000";

    private static volatile String activeUser;

    private final AppSdkPlusConfig config;
    private final Context context;
    private final IRestClient restClient;
    private List<String> sessionKeys;
    /** The protocol of the server's message the device last processed (FIDO2 for a passkey). */
    private ProtocolType processedProtocol;

    public AppSDKPlus(AppSdkPlusConfig config, Context context) {
        this.config = config != null ? config : new AppSdkPlusConfig(null, null, null, true);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.restClient = RestClientFactory.getInstance().createRestClient(this.context, this.config.restClientParams);
    }

    public static void setActiveUser(String userName) {
        activeUser = userName;
    }

    public static String getActiveUser() {
        return activeUser;
    }

    public AppSdkPlusConfig getAppSdkPlusConfig() {
        return config;
    }

    public ProtocolType getProtocolType() {
        return config.protocolType;
    }

    public void setSessionKeys(List<String> sessionKeys) {
        this.sessionKeys = sessionKeys;
    }

    public void setSendDiscoveryInfo(boolean sendDiscoveryInfo) {
        config.sendDiscoveryInfo = sendDiscoveryInfo;
    }

    /** Which authenticators the server would register for this user on this device (no credential is made). */
    @Override
    public AuthenticationData checkRegPossible(ActivityProxy activityProxy, SessionData sessionData, HashMap extras) {
        AppSDK2.RPData rpData = new AppSDK2.RPData().setCallerActivityProxy(activityProxy).setCheckPolicy(true);
        return runRegistration(activityProxy, rpData, sessionData, extras, false);
    }

    @Override
    public AuthenticationData register(ActivityProxy activityProxy, SessionData sessionData, HashMap extras) {
        AppSDK2.RPData rpData = new AppSDK2.RPData().setCallerActivityProxy(activityProxy);
        try {
            AuthenticationData data = runRegistration(activityProxy, rpData, sessionData, extras, true);
            IOperationResultListener.OperationData opData = new IOperationResultListener.OperationData();
            opData.username = activeUser;
            opData.additionalInfo = data.additionalInfo;
            opData.protocolFamily = processedProtocol != null ? processedProtocol.protocolName() : null;
            opData.authenticatorAttachment = data.isPlatformAuthenticator ? "platform" : "cross-platform";
            JsonElement results = data.additionalInfo != null ? data.additionalInfo.get("authenticatorsResult") : null;
            if (results != null && results.isJsonArray() && results.getAsJsonArray().size() > 0
                    && results.getAsJsonArray().get(0).isJsonObject()
                    && results.getAsJsonArray().get(0).getAsJsonObject().has("handle")) {
                opData.handle = results.getAsJsonArray().get(0).getAsJsonObject().get("handle").getAsString();
            }
            OperationResultListener.getInstance(context).onComplete(OperationResultListener.ListenerOperationType.REG, opData, extras);
            return data;
        } catch (AppSDKException e) {
            OperationResultListener.getInstance(context).onFailure(OperationResultListener.ListenerOperationType.REG, e, extras);
            throw e;
        }
    }

    private AuthenticationData runRegistration(ActivityProxy activityProxy, AppSDK2.RPData rpData, SessionData sessionData,
                                               HashMap extras, boolean finish) {
        return runOperation(AppSDK2.Operation.REG, OperationType.INIT_REG, finish ? OperationType.FINISH_REG : null,
                new JsonObject(), rpData, sessionData, extras);
    }

    /**
     * One FIDO exchange through the device's authenticators: the init message to the server (with
     * the request's own fields), the device's processing of the server's answer, and, unless this is
     * a check (finishType null), the device's answer to the server. The server may hand back new
     * "sessionData" and the user's "profileData" in its last reply.
     */
    private AuthenticationData runOperation(AppSDK2.Operation operation, OperationType initType, OperationType finishType,
                                            JsonObject initRequest, AppSDK2.RPData rpData, SessionData sessionData, HashMap extras) {
        rpData.remote = config.remote;
        AppSDK2 appSDK2 = new AppSDK2(context, config.protocolType);
        AppSDK2.ResponseData init = appSDK2.initOperation(operation, rpData);
        if (init.status != ResultType.SUCCESS) throw new AppSDKException(init.status);
        initRequest.addProperty("fidoMessage", init.message);
        JsonObject challenge = send(initType, initRequest, sessionData, extras);
        JsonElement serverMessage = challenge.get("fidoMessage");
        if (serverMessage == null || !serverMessage.isJsonPrimitive()) throw new AppSDKException(ResultType.INVALID_SERVER_RESPONSE);
        AppSDK2.ResponseData processed = appSDK2.process(rpData, serverMessage.getAsString());
        if (processed.status != ResultType.SUCCESS) throw new AppSDKException(processed.status);
        processedProtocol = processed.protocolFamily;

        AuthenticationData data = new AuthenticationData();
        data.sessionData = sessionData;
        data.operation = operation;
        data.isPlatformAuthenticator = processed.isPlatformAuthenticator;
        JsonObject reply = challenge;
        if (finishType != null) {
            JsonObject finishRequest = new JsonObject();
            finishRequest.addProperty("fidoMessage", processed.message);
            reply = send(finishType, finishRequest, sessionData, extras);
        }
        JsonElement additionalInfo = reply.get("additionalInfo");
        data.additionalInfo = additionalInfo != null && additionalInfo.isJsonObject() ? additionalInfo.getAsJsonObject() : processed.additionalData;
        JsonElement newSession = reply.get("sessionData");
        if (newSession != null && newSession.isJsonObject()) data.sessionData = new SessionData(stringMap(newSession.getAsJsonObject()));
        JsonElement profile = reply.get("profileData");
        if (profile != null && profile.isJsonObject()) data.profileData = stringMap(profile.getAsJsonObject());
        return data;
    }

    private static HashMap<String, String> stringMap(JsonObject object) {
        HashMap<String, String> map = new HashMap<>();
        for (java.util.Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    /** Which authenticators the server would accept for this user's sign-in (nothing is signed). */
    public AuthenticationData checkAuthPossible(ActivityProxy activityProxy, SessionData sessionData, HashMap extras) {
        AppSDK2.RPData rpData = new AppSDK2.RPData().setCallerActivityProxy(activityProxy).setCheckPolicy(true);
        return runOperation(AppSDK2.Operation.AUTH, OperationType.INIT_AUTH, null, new JsonObject(), rpData, sessionData, extras);
    }

    /**
     * Whether the device's authenticators can sign in for the app id, asked of the device only
     * (AppSDK2's check takes no server policy, so the policy is not applied); any answer but
     * SUCCESS is thrown.
     */
    public void checkAuthPossible(ActivityProxy activityProxy, String appId, String policy) {
        ResultType result = new AppSDK2(context, config.protocolType).checkAuthPossible(activityProxy, appId);
        if (result != ResultType.SUCCESS) throw new AppSDKException(result);
    }

    /** Signs the user in: {"operation":"INIT_AUTH"} and {"operation":"FINISH_AUTH"}, as a registration runs. */
    public AuthenticationData authenticate(ActivityProxy activityProxy, SessionData sessionData, HashMap extras) {
        AppSDK2.RPData rpData = new AppSDK2.RPData().setCallerActivityProxy(activityProxy);
        return runOperation(AppSDK2.Operation.AUTH, OperationType.INIT_AUTH, OperationType.FINISH_AUTH, new JsonObject(), rpData, sessionData, extras);
    }

    /** Confirms a transaction: INIT_TRANSACT (with its "transactionID") and FINISH_TRANSACT. */
    public AuthenticationData transact(ActivityProxy activityProxy, SessionData sessionData, String transactionID, HashMap extras) {
        AppSDK2.RPData rpData = new AppSDK2.RPData().setCallerActivityProxy(activityProxy);
        JsonObject request = new JsonObject();
        request.addProperty("transactionID", transactionID);
        return runOperation(AppSDK2.Operation.TRANSACT, OperationType.INIT_TRANSACT, OperationType.FINISH_TRANSACT, request, rpData, sessionData, extras);
    }

    /** Which authenticators the server would accept to confirm the transaction (nothing is signed). */
    public AuthenticationData checkTransPossible(ActivityProxy activityProxy, SessionData sessionData, String transactionID, HashMap extras) {
        AppSDK2.RPData rpData = new AppSDK2.RPData().setCallerActivityProxy(activityProxy).setCheckPolicy(true);
        JsonObject request = new JsonObject();
        request.addProperty("transactionID", transactionID);
        return runOperation(AppSDK2.Operation.TRANSACT, OperationType.INIT_TRANSACT, null, request, rpData, sessionData, extras);
    }

    public boolean hasPlatformAuthenticator(ActivityProxy activityProxy) {
        return new AppSDK2(context, config.protocolType).hasPlatformAuthenticator(activityProxy);
    }

    public void clearLocalRegistrations(ActivityProxy activityProxy, String appId, String aaid) {
        new AppSDK2(context, config.protocolType).clearLocalRegistrations(activityProxy, appId, aaid);
    }

    /** Forgets the data this device keeps for the active user (the server's registrations stay). */
    public void purgeUserData(SessionData sessionData) {
        UserDataCache.getInstance(context).removeUserData(activeUser);
    }

    /**
     * The fragment that lists the user's FIDO registrations and changes them, made by the app's
     * FidoRegUIFactory around a controller of this config.
     */
    public androidx.fragment.app.Fragment getRegistrationFragment(Context context, SessionData sessionData, HashMap<String, String> extras) {
        com.dorrotro.android.client.appsdk_plus.registration.FidoRegUIFactory factory =
                com.dorrotro.android.client.appsdk_plus.registration.FidoRegUIFactory.getInstance();
        if (factory == null) throw new AppSDKException(ResultType.FAILURE, "No FidoRegUIFactory set");
        com.dorrotro.android.client.appsdk_plus.registration.FidoRegistrationController controller =
                new com.dorrotro.android.client.appsdk_plus.registration.FidoRegistrationController(sessionData, config, extras)
                        .setApplicationContext(context);
        return factory.createFragment(controller);
    }

    /**
     * Applies a caller's extras to the FIDO request data. The RP data of this build takes none of
     * them, so it is left as it is.
     */
    public static AppSDK2.RPData initRpDataWithExtras(AppSDK2.RPData rpData, HashMap extras) {
        return rpData;
    }

    /** A QR-code session for signing in on another device; needs the QR service, which this build lacks. */
    public QRCodeSession getQRCodeForAuth(SessionData sessionData, HashMap<String, String> extras) {
        throw new AppSDKException(ResultType.FAILURE, "QR code sign-in is not available");
    }

    /** A QR-code session for registering another device; needs the QR service, which this build lacks. */
    public QRCodeSession getQRCodeForReg(SessionData sessionData, HashMap<String, String> extras) {
        throw new AppSDKException(ResultType.FAILURE, "QR code registration is not available");
    }

    /** The server's whole answer to LIST_REG, as JSON text. */
    public String fetchUserData(SessionData sessionData) {
        return send(OperationType.LIST_REG, new JsonObject(), sessionData, null).toString();
    }

    /**
     * The user's registrations of this SDK's protocol (all for BOTH), one entry an authenticator,
     * each with its registration's "device" and "app" added.
     */
    @Override
    public JSONArray getRegistrations(SessionData sessionData, HashMap extras) {
        JsonObject response = send(OperationType.LIST_REG, new JsonObject(), sessionData, extras);
        JSONArray result = new JSONArray();
        JsonElement registrations = response.get("registrations");
        if (registrations == null || !registrations.isJsonArray()) return result;
        try {
            for (JsonElement regElement : registrations.getAsJsonArray()) {
                if (!regElement.isJsonObject()) continue;
                JsonObject registration = regElement.getAsJsonObject();
                JsonElement authenticators = registration.get("authenticators");
                if (authenticators == null || !authenticators.isJsonArray()) continue;
                for (JsonElement authElement : authenticators.getAsJsonArray()) {
                    if (!authElement.isJsonObject()) continue;
                    JsonObject authenticator = authElement.getAsJsonObject().deepCopy();
                    if (!matchesProtocol(authenticator)) continue;
                    if (registration.has("device")) authenticator.add("device", registration.get("device"));
                    if (registration.has("app")) authenticator.add("app", registration.get("app"));
                    result.put(new JSONObject(authenticator.toString()));
                }
            }
        } catch (JSONException e) {
            throw new AppSDKException(ResultType.INVALID_SERVER_RESPONSE, e);
        }
        return result;
    }

    /**
     * The authentications waiting for this user's approval ({"operation":"GET_PENDING_AUTHS"},
     * answered with "pendingAuths": [...]); null when the server names none.
     */
    public List<PendingAuth> getPendingAuths(SessionData sessionData, HashMap extras) {
        JsonObject response = send(OperationType.GET_PENDING_AUTHS, new JsonObject(), sessionData, extras);
        JsonElement pending = response.get("pendingAuths");
        try {
            return pending != null && pending.isJsonArray() ? PendingAuth.parsePendingAuths(pending.getAsJsonArray()) : null;
        } catch (RuntimeException e) {
            throw new AppSDKException(ResultType.INVALID_SERVER_RESPONSE, e);
        }
    }

    @Override
    public void updateRegistration(ActivityProxy activityProxy, SessionData sessionData, String handle,
                                   RegData regData, HashMap extras) {
        JsonObject request = new JsonObject();
        request.addProperty("handle", handle);
        request.add("regData", new Gson().toJsonTree(regData != null ? regData : new RegData()));
        report(OperationResultListener.ListenerOperationType.RENAME_REG, handle, extras,
                () -> send(OperationType.RENAME_REG, request, sessionData, extras));
    }

    @Override
    public void deleteRegistration(ActivityProxy activityProxy, SessionData sessionData, String handle, HashMap extras) {
        JsonObject request = new JsonObject();
        request.addProperty("handle", handle);
        report(OperationResultListener.ListenerOperationType.DELETE_REG, handle, extras,
                () -> send(OperationType.DELETE_REG, request, sessionData, extras));
    }

    /** Deletes every registration of this SDK's protocol for the session's user. */
    public void deleteAllRegistrations(ActivityProxy activityProxy, SessionData sessionData, HashMap extras) {
        JsonObject request = new JsonObject();
        String family = protocolFamily(config.protocolType);
        if (family != null) request.addProperty("protocolFamily", family);
        report(OperationResultListener.ListenerOperationType.DELETE_REG, null, extras,
                () -> send(OperationType.DELETE_REG, request, sessionData, extras));
    }

    private void report(OperationResultListener.ListenerOperationType type, String handle, HashMap extras, Runnable call) {
        OperationResultListener listener = OperationResultListener.getInstance(context);
        try {
            call.run();
        } catch (AppSDKException e) {
            listener.onFailure(type, e, extras);
            throw e;
        }
        IOperationResultListener.OperationData data = new IOperationResultListener.OperationData();
        data.handle = handle;
        data.username = activeUser;
        listener.onComplete(type, data, extras);
    }

    JsonObject send(OperationType operation, JsonObject request, SessionData sessionData, HashMap extras) {
        request.addProperty("operation", operation.name());
        RestParams params = new RestParams()
                .setServerUrl(serverUrl())
                .setSessionData(sessionData)
                .setSessionKeys(sessionKeys)
                .setExtras(extras);
        JsonObject response = restClient.sendRequest(request, params);
        JsonElement status = response != null ? response.get("statusCode") : null;
        String statusCode = status != null && status.isJsonPrimitive() ? status.getAsString() : null;
        if (!SUCCESS_STATUS_CODE.equals(statusCode)) {
            Logger.w(LOG_TAG, operation + " failed with statusCode " + statusCode);
            AppSDKException e = new AppSDKException(statusCode == null ? ResultType.INVALID_SERVER_RESPONSE : ResultType.SERVER_ERROR);
            ErrorInfoHelper.setOperationType(e, operation);
            ErrorInfoHelper.setServerStatusCode(e, statusCode);
            throw e;
        }
        return response;
    }

    private String serverUrl() {
        if (config.regServerURL != null && !config.regServerURL.isEmpty()) return config.regServerURL;
        return context.getString(R.string.dorrotro_fido_server_url);
    }

    private boolean matchesProtocol(JsonObject authenticator) {
        String wanted = protocolFamily(config.protocolType);
        if (wanted == null) return true;
        JsonElement family = authenticator.get("protocolFamily");
        return family == null || !family.isJsonPrimitive() || wanted.equalsIgnoreCase(family.getAsString());
    }

    /** "uaf" or "fido2" for one protocol, null for BOTH (or none named). */
    static String protocolFamily(ProtocolType protocolType) {
        if (protocolType == ProtocolType.UAF) return "uaf";
        if (protocolType == ProtocolType.FIDO2) return "fido2";
        return null;
    }
}
