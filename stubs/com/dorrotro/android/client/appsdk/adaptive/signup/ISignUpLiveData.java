package com.dorrotro.android.client.appsdk.adaptive.signup;

import java.util.Map;

/**
 * Stand-in for the adaptive SDK's sign-up screen contract, which the tree lacks (written from
 * SignUpController and SignUpFragment): show the form (with an error) and ask to confirm a method.
 */
public interface ISignUpLiveData {
    void getSignUpData(Map<String, String> formValues, SignUpError error, String message);

    void confirmMethodRegistration(SignUpMethod method);
}
