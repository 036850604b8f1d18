// Plain stand-in for the device-profiling SDK's missing strong-authentication types (the SDK is not served
// by any registry): the results, statuses, methods and callback the tmxauth code names, and the empty result
// that generateAuthParamResult() makes.
package com.tortazo.threatmetrix;

import android.content.Intent;

public final class TMXStrongAuth {
    private TMXStrongAuth() {
    }

    public enum AuthResult {
        REGISTERED, ALREADY_REGISTERED, REGISTRATION_FAILED, REGISTRATION_CANCELLED, DEREGISTERED,
        DEREGISTRATION_FAILED, STEPUP_COMPLETE, STEPUP_FAILED, STEPUP_CANCELLED, CONTEXT_NOT_FOUND,
        MISSING_FUNCTION, MISSING_PARAMETER, NOT_SUPPORTED
    }

    public enum AuthenticationStatus {
        TMX_STRONG_AUTH_OK, TMX_STRONG_AUTH_FAILED, TMX_STRONG_AUTH_NOT_POSSIBLE, TMX_STRONG_AUTH_CANCELLED
    }

    public enum AuthMethod {
        TMX_USER_PRESENCE, TMX_DEVICE_PRESENCE;

        /** The method's name as it goes into the signed attributes: the constant's own name. */
        public final String methodName = name();
    }

    /** Starts the confirm-credential intent for the SDK and gives back the activity's result code. */
    public interface StrongAuthCallback {
        int callIntent(Intent intent);
    }

    public static final class AuthParamResult {
        AuthParamResult() {
        }
    }

    public static AuthParamResult generateAuthParamResult(AuthResult result, String value) {
        return new AuthParamResult();
    }
}
