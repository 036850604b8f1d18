package com.dorrotro.android.client.appsdk.adaptive.signup;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the adaptive SDK's sign-up processor factory, which the tree lacks (written from
 * SignUpController). Accounts are made by the sign-in service, which is not part of this build:
 * unless the app sets its own factory, the processor opens no account and every sign-up fails
 * ("not available").
 */
public abstract class SignUpProcessorFactory {
    private static volatile SignUpProcessorFactory instance;

    public static SignUpProcessorFactory getInstance() {
        SignUpProcessorFactory current = instance;
        return current != null ? current : NOT_AVAILABLE;
    }

    public static void setInstance(SignUpProcessorFactory factory) {
        instance = factory;
    }

    public abstract ISignUpProcessor createSignUpProcessor(HashMap<String, String> options);

    private static final SignUpProcessorFactory NOT_AVAILABLE = new SignUpProcessorFactory() {
        @Override
        public ISignUpProcessor createSignUpProcessor(HashMap<String, String> options) {
            return new ISignUpProcessor() {
                @Override
                public SignUpSession startSignUp(Map formValues) {
                    throw new AppSDKException(ResultType.FAILURE, "Sign-up is not available");
                }

                @Override
                public SignUpSession finishSignUp(SignUpSession session) {
                    throw new AppSDKException(ResultType.FAILURE, "Sign-up is not available");
                }
            };
        }
    };
}
