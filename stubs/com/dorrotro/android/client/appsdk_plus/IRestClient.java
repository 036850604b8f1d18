package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Written for the SDK core that the tree lacks: sends one request to the FIDO server and returns
 * its JSON answer.
 */
public interface IRestClient {

    JsonObject sendRequest(JsonObject request, RestParams params);

    default String sendRequest(String request, RestParams params) {
        return sendRequest(JsonParser.parseString(request).getAsJsonObject(), params).toString();
    }
}
