package com.dorrotro.android.client.appsdk.adaptive;

import android.graphics.Bitmap;

/**
 * Stand-in for the adaptive SDK's out-of-band information, which the tree lacks (written from
 * FidoOOBAuthMethodUI and DefaultOobLiveData): the QR code to scan, how long it lives and its raw data.
 */
public class OobInformation {
    public final Bitmap qrCode;
    public final Long lifetimeMillis;
    public final String rawData;

    public OobInformation(Bitmap qrCode, Long lifetimeMillis, String rawData) {
        this.qrCode = qrCode;
        this.lifetimeMillis = lifetimeMillis;
        this.rawData = rawData;
    }

    /** The QR code to show (DefaultOobLiveData's dialog). */
    public Bitmap getQrImage() {
        return qrCode;
    }
}
