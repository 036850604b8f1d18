/*
 * Holds the outcome of an authentication: session data, profile map, additional JSON info,
 * optional out-of-band reference, quick data, operation and a platform-authenticator flag.
 * setAuthenticationData copies these fields from another instance, and toString renders the
 * non-null fields for logging.
 */
package com.dorrotro.android.client.appsdk_plus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDK2;

import java.util.HashMap;

public class AuthenticationData {
    public static final String USER_NAME = "userName";
    public SessionData sessionData;
    public HashMap<String, String> profileData;
    public JsonObject additionalInfo;
    public @Nullable
    String oobRefId;
    public @Nullable
    String quickData;
    public @Nullable AppSDK2.Operation operation;
    public boolean isPlatformAuthenticator;

    /**
     * Copies references rather than contents, so afterwards both objects share the same
     * SessionData, map and JsonObject instances. A null argument throws NullPointerException.
     */
    public void setAuthenticationData(AuthenticationData authData) {
        sessionData = authData.sessionData;
        profileData = authData.profileData;
        additionalInfo = authData.additionalInfo;
        oobRefId = authData.oobRefId;
        operation = authData.operation;
        quickData = authData.quickData;
        isPlatformAuthenticator = authData.isPlatformAuthenticator;
    }

    @Override
    @NonNull
    public String toString() {
        // Every part after the session part starts with a comma. With no session but a profile map
        // {a=b}, the result is "AuthenticationData:{,profileData:{a=b}}".
        return "AuthenticationData:{" + ((sessionData != null)? "session:" + sessionData.getMap() : "")
                + ((profileData != null)? ",profileData:" + profileData  : "")
                + ((additionalInfo != null)? ",additionalInfo:" + additionalInfo : "")
                + ((quickData != null)? ",quickData:" + quickData : "")
                + ((oobRefId != null)? ",oobRefId:" + oobRefId : "")
                + ((operation != null)? ",operation:" + operation : "")
                + ((isPlatformAuthenticator)? ",platformAuthenticator" : "")
                + "}";
    }
}
