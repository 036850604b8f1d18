/*
 * Maps the numeric and textual status codes of an adaptive operation to enum constants. Each
 * constant pairs its numeric code with a string resource id, which getMessage resolves through a
 * Context into display text. fromErrorCode(int) searches all constants for a matching code and
 * falls back to UNEXPECTED_STATUS. fromErrorCode(String) recognizes a single text code.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

public enum AdaptiveStatus {
    /**
     * SUCCESS and PARTIAL_SUCCESS share one message resource, so only getCode tells them apart.
     */
    SUCCESS(4000, R.string.nnl_appsdk_adaptive_operation_succeeded),
    INCOMPLETE(4005, R.string.nnl_appsdk_adaptive_operation_incomplete),
    PARTIAL_SUCCESS(4006, R.string.nnl_appsdk_adaptive_operation_succeeded),

    SERVER_REG_NOT_FOUND(4400, R.string.nnl_appsdk_adaptive_registration_not_found),
    OPERATION_EXPIRED(4401, R.string.nnl_appsdk_adaptive_operation_expired),
    SECURITY_EXCEPTION(4402, R.string.nnl_appsdk_adaptive_security_exception),
    RULESET_VERIFICATION_EXCEPTION(4403, R.string.nnl_appsdk_adaptive_policy_verification_failed),
    INTERNAL_SERVER_ERROR(4404, R.string.nnl_appsdk_adaptive_internal_server_error),
    UNACCEPTABLE_CONTENT(4406, R.string.nnl_appsdk_adaptive_unacceptable_content),
    BAD_REQUEST(4407, R.string.nnl_appsdk_adaptive_bad_request),
    UNSUPPORTED_CLIENT_MESSAGE(4408, R.string.nnl_appsdk_adaptive_unsupported_client_message),
    CLIENT_MESSAGE_IS_INCORRECT(4409, R.string.nnl_appsdk_adaptive_client_message_is_incorrect),

    REGISTRATION_NOT_FOUND(4430, R.string.nnl_appsdk_adaptive_registration_not_found),
    USER_CANCELED(4450, R.string.nnl_appsdk_adaptive_user_canceled),
    MAX_ATTEMPTS_REACHED(4452, R.string.nnl_appsdk_adaptive_max_attempts_reached),
    METHOD_FAILED(4454, R.string.nnl_appsdk_adaptive_method_failed),
    // Code between MAX_ATTEMPTS_REACHED and METHOD_FAILED (a guess: MessageStatusParser only needs the constant).
    NO_MORE_METHODS(4453, R.string.nnl_appsdk_adaptive_method_failed),

    // fallback for codes that match no other value
    UNEXPECTED_STATUS(0, R.string.nnl_appsdk_adaptive_unexpected_status);


    /**
     * Numeric code that fromErrorCode(int) compares against; each constant has a distinct value.
     */
    private final int code;

    /**
     * Android string resource id; it is resolved only when getMessage is called.
     */
    private final int messageResId;

    AdaptiveStatus(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }

    public int getCode() {
        return code;
    }

    /**
     * Looks the text up through the context's Resources on every call, so the string matches the
     * configuration in effect at that moment.
     */
    public String getMessage(Context context) {
        return context.getResources().getString(messageResId);
    }

    public static AdaptiveStatus fromErrorCode(int code) {
        // Scans values() in declaration order and returns on the first equal code. For example,
        // 4453 gives NO_MORE_METHODS and 9999 gives UNEXPECTED_STATUS; 0 matches UNEXPECTED_STATUS
        // through the loop itself.
        for (AdaptiveStatus status : values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return UNEXPECTED_STATUS;
    }

    /**
     * Returns AdaptiveStatus for a textual error code.
     *
     * @param errorCode Error code received from the server.
     * @return {@link #REGISTRATION_NOT_FOUND} for "METHOD_NOT_REGISTERED", otherwise {@link #UNEXPECTED_STATUS}
     */
    public static AdaptiveStatus fromErrorCode(String errorCode) {
        // Exact, case-sensitive match; a null argument throws NullPointerException because equals
        // is called on it.
        if (errorCode.equals("METHOD_NOT_REGISTERED")) {
            return REGISTRATION_NOT_FOUND;
        }
        return UNEXPECTED_STATUS;
    }
}
