package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Stand-in for the adaptive SDK's out-of-band mode request, which the tree lacks (written from
 * FidoOOBAuthMethodUI): which out-of-band modes the app asks the server for (QR code, push, raw
 * data) and the QR code's web address and type, as the method's JSON data.
 */
public class OobModeRequestData {
    public final boolean qr;
    public final boolean rawData;
    public final boolean push;
    public final String qrWebUrl;
    public final String qrType;

    public OobModeRequestData(boolean qr, boolean rawData, boolean push, String qrWebUrl, String qrType) {
        this.qr = qr;
        this.rawData = rawData;
        this.push = push;
        this.qrWebUrl = qrWebUrl;
        this.qrType = qrType;
    }

    public JsonObject toJSON() {
        JsonObject modes = new Gson().toJsonTree(this).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("modeRequest", modes);
        return data;
    }
}
