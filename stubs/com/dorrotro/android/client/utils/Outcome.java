package com.dorrotro.android.client.utils;

/**
 * Stand-in for the SDK's outcome of a UI step, which the tree lacks (written from
 * AuthenticationController and the SDK's activities).
 */
public enum Outcome {
    SUCCESS(0x00),
    CANCELED(0x03),
    SYSTEM_CANCELED(0x03),
    TIMEOUT(0xFF),
    FAILURE(0xFF);

    private final short uafErrorCode;

    Outcome(int uafErrorCode) {
        this.uafErrorCode = (short) uafErrorCode;
    }

    /** The FIDO UAF client error code of this outcome (NO_ERROR 0x00, USER_CANCELLED 0x03, UNKNOWN 0xFF). */
    public short getUafErrorCode() {
        return uafErrorCode;
    }
}
