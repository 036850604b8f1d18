package com.dorrotro.android.client.appsdk.adaptive.signup;

import com.dorrotro.android.client.appsdk_plus.SessionData;

import java.util.Map;

/**
 * Stand-in for the adaptive SDK's sign-up processor contract, which the tree lacks (written from
 * SignUpController): the account service that opens a sign-up for the form's values and closes it.
 */
public interface ISignUpProcessor {

    class SignUpSession {
        public SessionData sessionData = new SessionData();
        public String userName;
    }

    SignUpSession startSignUp(Map formValues);

    SignUpSession finishSignUp(SignUpSession session);
}
