/*
 * Holds the string keys and values used by the FIDO2 proxy: WebAuthn attachment values, JSON keys
 * for the authenticator-choice and response documents, and the extra keys for the intent sent to
 * the helper activity.
 */
package com.dorrotro.android.client.appsdk.fido2;

public class Fido2Constants {
    /**
     * These must match the WebAuthn authenticatorAttachment strings exactly, because the proxy
     * compares them with equals against parsed JSON.
     */
    public static final String PLATFORM = "platform";
    public static final String CROSS_PLATFORM = "cross-platform";
    public static final String KEY_AUTHENTICATOR_ATTACHMENT = "authenticatorAttachment";
    public static final String KEY_AUTHENTICATORS = "authenticators";
    public static final String KEY_CREDENTIAL_IDS = "credentialIds";
    public static final String KEY_FIDO2_CREDENTIAL_IDS = "fido2CredentialIds";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_IS_ALLOWED = "isAllowed";
    public static final String KEY_ICON = "icon";
    public static final String KEY_TRANSPORT_HYBRID = "hybrid";
    public static final String KEY_EXTENSIONS = "extensions";
    public static final String KEY_DPK_EXTENSIONS = "devicePubKey";
    public static final String KEY_PLAY_INTEGRITY_EXTENSIONS = "dorrotro.play.integrity";
    public static final String KEY_CHECK_POLICY_ONLY = "checkPolicy";
    public static final String KEY_CREDENTIAL_AVAILABILITY = "credentialAvailability";
    public static final String KEY_SHARED_PASSKEY_ENABLED = "sharedPasskeyEnabled";
    public static final String KEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS = "preferImmediatelyAvailableCredentials";
    public static final String KEY_FALLBACK_TO_OLDER_API = "fallbackToOlderFido2APIs";


    /**
     * The constant names themselves are the intent extra keys, read through name(), so renaming a
     * constant changes the key that both sides must use.
     */
    public enum ResponseParam {
        FIDO2_Response,
        FIDO2_Status,
        FIDO2_Response_Params,
    }

    /**
     * These are also read through name() as extra keys on the outgoing request intent.
     */
    public enum RequestParam {
        FIDO2_Request,
        FIDO2_Operation,
        FIDO2_DisplayName,
        FIDO2_UserName,
    }
}
