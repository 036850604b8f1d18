package com.dorrotro.android.client.appsdk.adaptive.register;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

/**
 * Stand-in for the adaptive SDK's registered-methods screen contract, which the tree lacks (written
 * from RegistrationViewModel and RegistrationController).
 */
public interface IRegistrationLiveData {
    void setMethods(List<MethodRegDisplay> methodRegDisplays, ResultType resultType, String message);

    void onOperationCompleted(ResultType resultType, String message);
}
