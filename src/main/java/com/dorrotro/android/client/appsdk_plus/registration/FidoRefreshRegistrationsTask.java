/*
 * Asks the SDK which FIDO methods can be registered for the session and publishes them to the live
 * data as FidoMethod entries. The list comes from the authenticators array, either in the result's
 * additional info or in an AppSDKException's additional data; in the second case it is published
 * with the error's result type and message. While platform FIDO2 authenticators are parsed, the
 * credential ids reported by the server are matched against the active user's cached FIDO2
 * credentials, and the matches are passed to UserDataCache as a LIST_REG result. A matched method
 * gets the cached handle as mFido2CredentialId and mIsRegPossible false. handleException only logs
 * runtime exceptions and publishes nothing.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.common.DeviceIDUtil;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.appsdk_plus.IAppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.appsdk_plus.UserDataCache;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FidoRefreshRegistrationsTask extends BaseTask<ActivityProxy>{
    private static final String TAG = "FidoRefreshRegistrationsTask";

    private final IAppSDKPlus appSdk;
    private final SessionData session;
    private final IFidoRegistrationLiveData liveData;
    private final HashMap options;

    public FidoRefreshRegistrationsTask(SessionData session, IAppSDKPlus appSdk, IFidoRegistrationLiveData liveData, HashMap<String, String> options) {
        this.appSdk = appSdk;
        this.session = session;
        this.liveData = liveData;
        // A null options map becomes empty; the map is passed to checkRegPossible and later to the
        // cache's onComplete.
        this.options = options != null ? options : new HashMap();
    }

    @Override
    protected void handleException(RuntimeException exception, ActivityProxy... activity) {
        Logger.w(TAG, "Failed to get available Fido methods list", exception);
    }

    @Override
    protected void doInBackground(ActivityProxy... activities) {
        AuthenticationData data = null;
        ActivityProxy activityProxy = activities[0];

        try {
            data = appSdk.checkRegPossible(activityProxy, session, options);
            // A result without additional info still counts as success and is published as an
            // empty list; if the additional info has no authenticators key, parseMethods returns
            // null and setMethods receives null.
            if (data != null && data.additionalInfo != null) {
                liveData.setMethods(parseMethods(activityProxy.getApplicationContext(), data.additionalInfo), ResultType.SUCCESS, null);
            }
            else {
                liveData.setMethods(new ArrayList<FidoMethod>() , ResultType.SUCCESS, null);
            }
        } catch (AppSDKException exception) {
            // An error can still carry the authenticator list; it is parsed the same way and
            // published with the error's result type and its general error message, not the
            // registration-specific one.
            JsonObject additionalData = exception.getAdditionalData();
            if (additionalData != null) {
                ArrayList<FidoMethod> methods = parseMethods(activityProxy.getApplicationContext(), additionalData);
                liveData.setMethods(
                    methods,
                    exception.getResultType(),
                    exception.getResultType().getErrorMessage(activityProxy.getApplicationContext())
                );
            }
            else {
                // An error without additional data is published with an empty list, together
                // with its result type and message.
                liveData.setMethods(
                    new ArrayList<FidoMethod>(),
                    exception.getResultType(),
                    exception.getResultType().getErrorMessage(activityProxy.getApplicationContext())
                );
            }
        } finally {
            // finish is called on success and on SDK errors alike.
            activityProxy.finish();
        }
    }

    /**
     * Builds one FidoMethod per authenticators element, in order, or returns null when the key is
     * absent. Elements with authenticatorAttachment are read from description, icon and
     * authenticatorAttachment and start as registrable. Other elements are read from title, aaid,
     * icon and isAllowed, and isAllowed sets mIsRegPossible directly.
     */
    private ArrayList parseMethods(Context context, JsonObject additionalData) {
        // the available methods are listed under "authenticators"
        if (additionalData.has("authenticators")) {
            JsonArray authenticatorData = additionalData.getAsJsonArray("authenticators");
            ArrayList<FidoMethod> availableFidoMethodList = new ArrayList<>();
            for (JsonElement jElt : authenticatorData) {
                FidoMethod method = new FidoMethod();
                if (jElt.getAsJsonObject().has("authenticatorAttachment")) {
                    method.mTitle = jElt.getAsJsonObject().get("description").getAsString();
                    method.mIcon = jElt.getAsJsonObject().get("icon").getAsString();
                    method.mAuthenticatorAttachment = jElt.getAsJsonObject().get("authenticatorAttachment").getAsString();
                    method.mIsRegPossible = true;

                    // Only platform authenticators are checked against the local cache; other
                    // attachment values stay registrable.
                    if (method.mAuthenticatorAttachment.equals("platform")) {
                        JsonArray credentials = jElt.getAsJsonObject().getAsJsonArray("credentialIds");
                        String removedHandle = null;
                        try {
                            // A JSONException anywhere in this block resets removedHandle, so the
                            // method stays registrable.
                            ArrayList<UserDataCache.Fido2Credential> fido2CredentialIds =
                                UserDataCache.getInstance(context).getUserData(AppSDKPlus.getActiveUser()).fido2CredentialIds;
                            IOperationResultListener.OperationData opData = new IOperationResultListener.OperationData();
                            opData.protocolFamily = ProtocolType.FIDO2.protocolName();
                            opData.registrations = new JSONArray();

                            // match the server's credential IDs against the cached FIDO2 credentials
                            if (credentials != null && fido2CredentialIds != null) {
                                Iterator it = credentials.iterator();
                                while (it.hasNext()) {
                                    final String cred = ((JsonElement) it.next()).getAsString();
                                    for (UserDataCache.Fido2Credential cachedCredential : fido2CredentialIds) {
                                        // A cached handle is base64url text of a JSON array whose
                                        // element at index 2 is the credential id, e.g.
                                        // ["a","b","cid"] gives "cid"; a handle that does not
                                        // parse this way gets a null id and never matches.
                                        String decoded = new String(Base64.decode(cachedCredential.handle.getBytes(Charsets.utf8Charset), Base64.URL_SAFE), Charsets.utf8Charset);
                                        String credentialId;
                                        try {
                                            credentialId = new JSONArray(decoded).getString(2);
                                        } catch (JSONException ex) {
                                            credentialId = null;
                                        }
                                        if (cred.equals(credentialId)) {
                                            if (cachedCredential.authenticatorAttachment.equals("platform")) {
                                                // A platform match is skipped only when its handle
                                                // equals the previously recorded platform handle,
                                                // and the last recorded one becomes removedHandle;
                                                // cross-platform matches below are recorded on every
                                                // match and leave removedHandle unchanged.
                                                if (!cachedCredential.handle.equals(removedHandle)) {
                                                    removedHandle = cachedCredential.handle;
                                                    JSONObject jobj = new JSONObject();
                                                    jobj.put("handle", cachedCredential.handle);
                                                    // Each record pairs the cached handle with this
                                                    // device's id.
                                                    jobj.put("id", new DeviceIDUtil(context).getDeviceId());
                                                    opData.registrations.put(jobj);
                                                }
                                            } else if (cachedCredential.authenticatorAttachment.equals("cross-platform")) {
                                                JSONObject jobj = new JSONObject();
                                                jobj.put("handle", cachedCredential.handle);
                                                jobj.put("id", new DeviceIDUtil(context).getDeviceId());
                                                opData.registrations.put(jobj);
                                            }
                                        }
                                    }
                                }
                            }

                            // The collected registrations go to the cache even when nothing
                            // matched, in which case the array is empty.
                            UserDataCache.getInstance(context).onComplete(OperationResultListener.ListenerOperationType.LIST_REG, opData, this.options);
                        } catch (JSONException ex) {
                            removedHandle = null;
                        }

                        // DeleteFidoRegistrationTask later compares the handles it gets from the
                        // server with this mFido2CredentialId.
                        if (removedHandle != null) {
                            method.mFido2CredentialId = removedHandle;
                            method.mIsRegPossible = false;
                        }
                    }
                } else {
                    // These four fields are required; if one is missing, get returns null and
                    // reading it throws a runtime exception.
                    method.mTitle = jElt.getAsJsonObject().get("title").getAsString();
                    method.mAaid = jElt.getAsJsonObject().get("aaid").getAsString();
                    method.mIcon = jElt.getAsJsonObject().get("icon").getAsString();
                    method.mIsRegPossible = jElt.getAsJsonObject().get("isAllowed").getAsBoolean();
                }
                availableFidoMethodList.add(method);
            }
            return availableFidoMethodList;
        }
        return null;
    }
}
