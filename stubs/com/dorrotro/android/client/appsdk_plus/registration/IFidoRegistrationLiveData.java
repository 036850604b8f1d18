package com.dorrotro.android.client.appsdk_plus.registration;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

/**
 * Written for the SDK that the tree lacks (from FidoRegistrationViewModel and the registration
 * tasks): where the tasks publish their results.
 */
public interface IFidoRegistrationLiveData {
    void askCredentialName(String regId, String currentName);

    void setMethods(List<FidoMethod> fidoMethods, ResultType resultType, String resultDetails);

    void onOperationCompleted(ResultType resultType, String message);
}
