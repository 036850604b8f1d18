package com.dorrotro.android.client.appsdk.adaptive;

/**
 * Stand-in for the adaptive SDK's out-of-band mode result, which the tree lacks (written from
 * FidoOOBAuthMethodUI): the server's QR code (base64 image) and raw data of the method.
 */
public class OobModeResultData {

    public static class QrCode {
        public String qrImage;
    }

    public static class ModeResult {
        public QrCode qrCode;
        public String rawData;
    }

    public ModeResult modeResult;
}
