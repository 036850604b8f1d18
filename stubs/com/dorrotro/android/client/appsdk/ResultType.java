package com.dorrotro.android.client.appsdk;

import android.content.Context;

import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.utils.Outcome;

/**
 * Written for the SDK core that the tree lacks: the outcome of an SDK operation, with its numeric
 * code and the message shown to the user (string resources nnl_result_*).
 */
public enum ResultType {
    SUCCESS(0, R.string.nnl_result_success),
    FAILURE(1, R.string.nnl_result_default),
    CANCELED(2, R.string.nnl_result_canceled),
    SYSTEM_CANCELED(3, R.string.nnl_result_canceled),
    USER_NOT_RESPONSIVE(4, R.string.nnl_result_user_not_responsive),
    NO_MATCH(5, R.string.nnl_result_no_match),
    NOT_INSTALLED(6, R.string.nnl_result_not_installed),
    NOT_COMPATIBLE(7, R.string.nnl_result_not_compatible),
    APP_NOT_FOUND(8, R.string.nnl_result_not_installed),
    ALREADY_INITIALIZED(9, R.string.nnl_result_default),
    INVALID_STATE(10, R.string.nnl_result_default),
    CONSTRAINT_ERROR(11, R.string.nnl_result_constraint_error),
    ATTESTATION_NOT_PRIVATE(12, R.string.nnl_result_default),
    KEY_DISAPPEARED_PERMANENTLY(13, R.string.nnl_result_key_disappeared),
    PROTOCOL_ERROR(14, R.string.nnl_result_protocol_error),
    ENCODING_ERROR(15, R.string.nnl_result_protocol_error),
    INVALID_QR(16, R.string.nnl_result_invalid_qr),
    CONNECTION_ERROR(17, R.string.nnl_result_connection_error),
    SERVER_ERROR(18, R.string.nnl_result_server_error),
    INVALID_SERVER_RESPONSE(19, R.string.nnl_result_server_error),
    SERVER_VERIFICATION_ERROR(20, R.string.nnl_result_server_verification_error),
    BAD_SESSION(21, R.string.nnl_result_bad_session);

    private final int code;
    private final int messageId;

    ResultType(int code, int messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public int getCode() {
        return code;
    }

    /** FAILURE for an unknown code. */
    public static ResultType fromCode(int code) {
        for (ResultType type : values()) {
            if (type.code == code) return type;
        }
        return FAILURE;
    }

    /** The result of a UI outcome: TIMEOUT is USER_NOT_RESPONSIVE; an outcome without a result of its name is FAILURE. */
    public static ResultType fromOutcome(Outcome outcome) {
        if (outcome == Outcome.TIMEOUT) return USER_NOT_RESPONSIVE;
        try {
            return valueOf(outcome.name());
        } catch (IllegalArgumentException e) {
            return FAILURE;
        }
    }

    public String getErrorMessage(Context context) {
        return context.getString(messageId);
    }

    public String getMessage(Context context) {
        return getErrorMessage(context);
    }

    /** The message a sign-in reports; the same texts serve registering and signing in. */
    public String getAuthErrorMessage(Context context) {
        return getErrorMessage(context);
    }

    /** The message a registration reports; the same texts serve registering and signing in. */
    public String getRegErrorMessage(Context context) {
        return getErrorMessage(context);
    }
}
