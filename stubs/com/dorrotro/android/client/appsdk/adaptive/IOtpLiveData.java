package com.dorrotro.android.client.appsdk.adaptive;

/**
 * Stand-in for the adaptive SDK's OTP UI callbacks, which the tree lacks (written from its
 * implementations DefaultOtpLiveData and the app's EmailOtpDialog): OtpMethodUI asks the screen for
 * the identifier (email or phone), its confirmation and the code, and tells it how the method ended.
 */
public interface IOtpLiveData {

    enum OtpMethodType {
        EMAIL,
        SMS
    }

    void onGetIdentifier(IMethodUI.OperationType operationType, OtpMethodType methodType, OtpMethodUI.OtpStatus status);

    void onConfirmIdentifier(OtpMethodType methodType, String identifier);

    void onGetCode(OtpMethodUI.OtpStatus status);

    void onFinish(OtpMethodUI.OtpStatus status);
}
