package com.dorrotro.android.client.appsdk.adaptive.suggest;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;

import java.util.List;

/**
 * Stand-in for the adaptive SDK's suggest-registration screen contract, which the tree lacks
 * (written from SuggestRegViewModel and SuggestRegistrationController).
 */
public interface ISuggestRegistrationLiveData {
    void askPermission(boolean askPermission);

    void setMethods(List<List<AdaptiveMethod>> methods, ResultType resultType, String message);

    void onOperationCompleted(ResultType resultType, String message);
}
