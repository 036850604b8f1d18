package com.dorrotro.android.client.appsdk_plus.registration;

/**
 * Written for the SDK that the tree lacks (from FidoRefreshRegistrationsTask, the add/delete tasks and
 * the registration fragments): one authenticator the server offers for registration. FIDO2 entries
 * carry an authenticatorAttachment ("platform" or "cross-platform"), UAF entries an AAID.
 */
public class FidoMethod {
    public String mTitle;
    public String mIcon;
    public String mAaid;
    public String mAuthenticatorAttachment;
    /** The handle of this device's cached platform credential when one matched the server's list. */
    public String mFido2CredentialId;
    public boolean mIsRegPossible;

    public boolean isFido2() {
        return mAuthenticatorAttachment != null;
    }

    @Override
    public String toString() {
        return "FidoMethod{title=" + mTitle + ", aaid=" + mAaid + ", attachment=" + mAuthenticatorAttachment
                + ", regPossible=" + mIsRegPossible + "}";
    }
}
