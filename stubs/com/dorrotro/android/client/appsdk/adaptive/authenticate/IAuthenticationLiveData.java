package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the adaptive SDK's sign-in screen contract, which the tree lacks (written from its
 * implementation AuthenticationViewModel and the states that call it): what the authentication
 * controller shows (sign-in page, sign-up option, method lists, mobile / passkey methods, results).
 */
public interface IAuthenticationLiveData {
    void onOperationCompleted(ResultType resultType, String message);

    void showOobMethod(List<AdaptiveMethod> methods);

    void showPasskeyMethod(List<AdaptiveMethod> methods);

    void showSignInPage(HashMap<String, String> params);

    void showSignUpOption(HashMap<String, String> params);

    void setMethods(List<List<AdaptiveMethod>> methods, MethodUIFactory.Operation operation, ResultType resultType, String message);

    /** Whether a passkey method was offered on the page just shown; screens that don't care ignore it. */
    default void onPasskeyCheckResult(boolean passkeyShown) {
    }
}
