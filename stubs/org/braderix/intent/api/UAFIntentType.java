package org.braderix.intent.api;

/**
 * Stand-in for the FIDO UAF client API's intent types (the UAF client library the tree lacks),
 * written from UafAppSDKProxy: the request types it sends, under their spec names.
 */
public enum UAFIntentType {
    DISCOVER,
    CHECK_POLICY,
    UAF_OPERATION
}
