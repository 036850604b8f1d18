package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Written for the SDK core that the tree lacks: the fields of a FIDO server answer that the client
 * reads itself (status code, additional error info, session data). fromJSON never returns null:
 * an empty or unreadable body gives an empty response.
 */
public class RestResponse {

    /** A QR session's mode result (the adaptive UI shows its QR code, see OobModeResultData). */
    public static class ModeResult {
        public QrCode qrCode;
        public String rawData;
    }

    public static class QrCode {
        public String qrImage;
    }

    public String statusCode;
    public JsonObject additionalErrorInfo;
    public SessionData sessionData;

    private static Gson gson() {
        return new GsonBuilder()
                .registerTypeAdapter(SessionData.class, new SessionDataDeserializer())
                .registerTypeAdapter(SessionData.class, new SessionDataSerializer())
                .create();
    }

    public static RestResponse fromJSON(String json) {
        if (json == null || json.trim().isEmpty()) return new RestResponse();
        try {
            RestResponse response = gson().fromJson(json, RestResponse.class);
            return response != null ? response : new RestResponse();
        } catch (JsonParseException | IllegalStateException e) {
            return new RestResponse();
        }
    }

    public JsonObject toJSON() {
        return gson().toJsonTree(this).getAsJsonObject();
    }
}
