package com.dorrotro.android.client.appsdk_plus.registration;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;

/**
 * Written for the SDK that the tree lacks (from AddFidoRegistrationTask and
 * DeleteFidoRegistrationTask): the app's optional listener for registration outcomes.
 */
public interface IFidoRegistrationListener {
    void onRegisterCompleted(AuthenticationData data);

    void onRegisterFailed(ResultType resultType);

    void onDeregisterFailed(ResultType resultType);
}
