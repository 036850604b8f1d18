/*
 * Signals a failed sign-up: the superclass always receives ResultType.FAILURE, while the specific
 * SignUpError and its message travel in public final fields.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;

public final class SignUpFailureException extends AppSDKException {

    public final SignUpError error;

    public final String message;

    public SignUpFailureException(SignUpError error, String message) {
        super(ResultType.FAILURE);
        this.error = error;
        this.message = message;
    }
}
