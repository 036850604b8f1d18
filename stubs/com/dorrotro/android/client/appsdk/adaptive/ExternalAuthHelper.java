package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.JsonElement;
import com.dorrotro.android.client.appsdk.AppSDKException;

/**
 * Stand-in for the adaptive SDK's external-authentication helper, which the tree lacks (written from
 * AuthenticationController, QuickAuthFlow and AdaptiveJob): tells an external (e.g. password) method
 * and its failures apart. A method is password based when its data says "passwordBased": true.
 */
public final class ExternalAuthHelper {
    public static final String EXTERNAL_AUTH = "External Auth";

    private ExternalAuthHelper() {
    }

    public static boolean isPasswordBasedExternalAuth(AdaptiveMethod method) {
        if (method == null || !EXTERNAL_AUTH.equals(method.type) || method.data == null) return false;
        JsonElement flag = method.data.get("passwordBased");
        return flag != null && flag.isJsonPrimitive() && flag.getAsBoolean();
    }

    public static boolean isPasswordBasedExternalAuthFailure(AdaptiveMethod method, Exception e) {
        return e instanceof AppSDKException && isPasswordBasedExternalAuth(method);
    }

    public static boolean isExternalAuthFailure(Exception e) {
        if (!(e instanceof AppSDKException)) return false;
        AppSDKException ase = (AppSDKException) e;
        JsonElement method = ase.getAdditionalData() != null ? ase.getAdditionalData().get("adaptiveMethod") : null;
        return method != null && method.isJsonPrimitive() && EXTERNAL_AUTH.equals(method.getAsString());
    }
}
