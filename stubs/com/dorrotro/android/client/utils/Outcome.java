package com.dorrotro.android.client.utils;

/**
 * Stand-in for the SDK's outcome of a UI step, which the tree lacks (written from
 * AuthenticationController and the SDK's activities).
 */
public enum Outcome {
    SUCCESS,
    CANCELED,
    SYSTEM_CANCELED,
    TIMEOUT,
    FAILURE
}
