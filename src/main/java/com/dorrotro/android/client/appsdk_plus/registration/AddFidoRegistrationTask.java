/*
 * Runs a FIDO registration in the background for one chosen method. It merges the caller's options
 * with an authenticator filter chain built from the method, passes them to appSdk.register, and
 * reports the result to the live data and to the listener, if one is set. On success it reports
 * completion at once, unless the options ask for a security-key credential name for an
 * authenticator that is not a platform one; in that case it passes the first authenticator's
 * handle and a display name to liveData.askCredentialName. Failures from an AppSDKException and
 * runtime exceptions passed to handleException are both reported as failed results with a
 * localized registration error message.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.appsdk_plus.IAppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.HashMap;
import java.util.Iterator;

public class AddFidoRegistrationTask extends BaseTask<ActivityProxy>{
    private final IAppSDKPlus appSdk;
    private final SessionData session;
    private final FidoRegistrationController controller;
    private final IFidoRegistrationLiveData liveData;
    private final FidoMethod method;
    private final HashMap options;
    private final IFidoRegistrationListener listener;

    public AddFidoRegistrationTask(SessionData session, IAppSDKPlus appSdk, FidoRegistrationController controller, 
                                   IFidoRegistrationLiveData liveData, FidoMethod method, HashMap<String, String> options,
                                   IFidoRegistrationListener listener) {
        this.appSdk = appSdk;
        this.session = session;
        this.controller = controller;
        this.liveData = liveData;
        this.method = method;
        // A null options map is replaced by an empty one, so the lookups below and the isEmpty
        // branch in buildRegistrationParams need no null checks.
        this.options = options != null ? options : new HashMap();
        this.listener = listener;
    }

    @Override
    protected void handleException(RuntimeException exception, ActivityProxy... activities) {
        ActivityProxy activityProxy = activities[0];
        AppSDKException sdkException = new AppSDKException(ResultType.FAILURE, exception);
        liveData.onOperationCompleted(sdkException.getResultType(), sdkException.getResultType().getRegErrorMessage(activityProxy.getApplicationContext()));
        if (listener != null) listener.onRegisterFailed(ResultType.FAILURE);
    }

    @Override
    protected void doInBackground(ActivityProxy... activities) {
        AuthenticationData data = null;
        ActivityProxy activityProxy = activities[0];
        try {
            // Registration needs a live activity; without one, FAILURE is thrown and reported
            // through the catch block below.
            if (activities.length == 0 || !activityProxy.hasActivity()) {
                throw new AppSDKException(ResultType.FAILURE, "Activity does not provided");
            }

            data = appSdk.register(activityProxy, session, buildRegistrationParams());

            // Completion is reported at once for platform authenticators, and whenever the option
            // AskSecurityKeyCredentialName is not exactly the string "true"; only a non-platform
            // authenticator with that option set goes on to ask for a name.
            if (data.isPlatformAuthenticator || !"true".equals(options.get("AskSecurityKeyCredentialName"))) { 
                liveData.onOperationCompleted(ResultType.SUCCESS, null);
                if (listener != null) listener.onRegisterCompleted(data);
            } else {
                String aaid = null;
                String cred_name = null;
                // Only the first entry of authenticatorsResult is read: its handle is passed on as
                // aaid, and its authenticatorName, when present, is the suggested name, otherwise
                // the configured security-key title text is used; with an empty array both stay
                // null.
                JsonArray jArr = data.additionalInfo.get("authenticatorsResult").getAsJsonArray();
                Iterator<JsonElement> iterator = jArr.iterator();
                if (iterator.hasNext()) {
                    JsonElement jElt = iterator.next();
                    aaid = jElt.getAsJsonObject().get("handle").getAsString();

                    cred_name = (jElt.getAsJsonObject().has("authenticatorName") ? 
                        jElt.getAsJsonObject().get("authenticatorName").getAsString() :
                        UiConfig.getText(activityProxy.getApplicationContext(), UIConfigTags.LEVELS_FIDO_VIEW, "register_security_key_title", R.string.nnl_register_security_key_title));
                }
                // On this path the listener is not notified.
                liveData.askCredentialName(aaid, cred_name);
            }
        } catch (AppSDKException exception) {
            liveData.onOperationCompleted(exception.getResultType(), exception.getResultType().getRegErrorMessage(activityProxy.getApplicationContext()));
            if (listener != null) listener.onRegisterFailed(exception.getResultType());
        } finally {
            // finish is called whether registration succeeded, failed or led to a name request.
            activityProxy.finish();
        }
    }

    /**
     * Builds one extension object with id, data and fail_if_unknown=false. A method with an aaid
     * "X" gives id dorrotro.AuthenticatorFilterChain and data "{\"criteria\":[\"X\"]}"; a FIDO2
     * method adds authenticatorAttachment and sets the webauthn filter id, which overwrites the
     * first id if both apply. With neither, data is "{}" and no id is set.
     */
    private JsonObject buildFilterChain() {
        JsonArray extsArray = new JsonArray();
        JsonObject dataObj = new JsonObject();
        JsonObject filterChain = new JsonObject();
        if (method.mAaid != null) {
            extsArray.add(method.mAaid);
            dataObj.add("criteria", extsArray);

            filterChain.addProperty("id", "dorrotro.AuthenticatorFilterChain");
        }
        if (method.isFido2()) {
            JsonArray attachmentArray = new JsonArray();
            attachmentArray.add(method.mAuthenticatorAttachment);
            dataObj.add("authenticatorAttachment", attachmentArray);

            filterChain.addProperty("id", "dorrotro.webauthnAuthenticatorFilter");
        }
        filterChain.addProperty("data", dataObj.toString());
        filterChain.addProperty("fail_if_unknown", Boolean.FALSE);
        return filterChain;
    }

    /**
     * Copies every option into the parameter map and makes sure "extensions" is a JSON array
     * string that contains this method's filter chain. With no options, the array holds only that
     * chain. Otherwise each existing entry whose id is dorrotro.AuthenticatorFilterChain is
     * replaced in place and the other entries keep their order, e.g.
     * [{id:A},{id:dorrotro.AuthenticatorFilterChain}] becomes [{id:A},<new chain>]. If no entry
     * matched, the chain is appended.
     */
    private HashMap buildRegistrationParams() {
        JsonArray extsArray = new JsonArray();
        HashMap registrationParams = new HashMap();
        if (options.isEmpty()) {
            extsArray.add(buildFilterChain());
            registrationParams.put("extensions", extsArray.toString());
        } else {
            boolean foundFilterChain = false;
            Iterator<String> keys = options.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.equals("extensions")) {
                    String extensionsStr = (String)options.get("extensions");
                    if (extensionsStr != null) {
                        // Expects the extensions string to be a JSON array whose elements are
                        // objects with an id; other shapes throw a runtime exception, not an
                        // AppSDKException.
                        JsonArray jArr = (JsonArray)JsonParser.parseString(extensionsStr);
                        for (int i = 0; i < jArr.size(); i++) {
                            String fc = jArr.get(i).getAsJsonObject().get("id").getAsString();
                            if (fc != null && fc.equals("dorrotro.AuthenticatorFilterChain")) {
                                jArr.set(i, buildFilterChain());
                                foundFilterChain = true;
                            }
                            extsArray.add(jArr.get(i));
                        }
                        if (!foundFilterChain) {
                            extsArray.add(buildFilterChain());
                            foundFilterChain = true;
                        }
                    }
                    // A null extensions value stores "[]" here and leaves foundFilterChain false,
                    // so the check after the loop overwrites it with an array holding the chain.
                    registrationParams.put(key, extsArray.toString());
                    continue;
                }
                registrationParams.put(key, options.get(key));
            }

            // Reached when the options have no extensions key or a null value; the chain then
            // becomes the only extension.
            if (!foundFilterChain) {
                extsArray.add(buildFilterChain());
                registrationParams.put("extensions", extsArray.toString());
            }
        }
        return registrationParams;
    }
}
