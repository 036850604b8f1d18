package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.JsonObject;

/**
 * Stand-in for the SDK's QR-code session, which the tree lacks (written from AdaptiveUI): the QR code
 * another device scans, and the wait for that device's answer. This build has no QR service, so
 * AppSDKPlus makes no session; a session made by hand has no QR code and ends at once.
 */
public class QRCodeSession {

    public interface IOnQRPendingListener {
        boolean isCanceled();

        void onPending(JsonObject additionalInfo);
    }

    private final RestResponse.ModeResult modeResult;

    public QRCodeSession(RestResponse.ModeResult modeResult) {
        this.modeResult = modeResult;
    }

    public RestResponse.ModeResult getModeResult() {
        return modeResult;
    }

    /** What the other device's sign-in left: here an empty result, with no session. */
    public AuthenticationData getAuthenticationData() {
        return new AuthenticationData();
    }

    /** Returns when the other device has answered; with no service behind it, nothing is waited for. */
    public void waitForResult(IOnQRPendingListener listener) {
    }
}
