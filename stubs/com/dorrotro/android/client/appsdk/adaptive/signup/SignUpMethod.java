package com.dorrotro.android.client.appsdk.adaptive.signup;

/**
 * Stand-in for the adaptive SDK's sign-up methods, which the tree lacks (written from
 * SignUpController and SignUpFragment): how a new account's first credential is made.
 */
public enum SignUpMethod {
    PASSKEY,
    SECURITY_KEY,
    E_MAIL,
    SMS,
    PHOTO_ID
}
