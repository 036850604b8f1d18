package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.content.Context;

/**
 * Stand-in for the adaptive SDK's sign-up form errors, which the tree lacks (written from
 * SignUpController, SignUpFailureException and SignUpFragment): each error with the text shown
 * under the form field.
 */
public enum SignUpError {
    FULL_NAME_REQUIRED("Full name is required"),
    USER_NAME_REQUIRED("User name is required"),
    EMAIL_ADDRESS_REQUIRED("Email address is required"),
    PHONE_NUMBER_REQUIRED("Phone number is required"),
    INVALID_USERNAME("User name is not valid"),
    INVALID_EMAIL_ADDRESS("Email address is not valid"),
    INVALID_PHONE_NUMBER("Phone number is not valid"),
    ACCOUNT_ALREADY_EXISTS("An account already exists"),
    CONNECTION_ERROR("Connection error"),
    OTHER("Something went wrong");

    private final String text;

    SignUpError(String text) {
        this.text = text;
    }

    public String getText(Context context) {
        return text;
    }
}
