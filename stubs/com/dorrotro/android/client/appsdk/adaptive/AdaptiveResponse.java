package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.appsdk_plus.SessionData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the adaptive SDK's answer of the adaptive server, which the tree lacks (written from
 * AdaptiveCore, AdaptiveJob and AdaptiveUI): the status code, the method(s) the server updated, the
 * authentication sequences it offers, the rule set's action, the users and session of a finished
 * operation, parsed from the server's JSON.
 */
public class AdaptiveResponse {

    public static class AuthMethods {
        public List<AdaptiveMethod> methods;
    }

    public static class RuleSetResult {
        public String action;
    }

    public int statusCode;
    public String id;
    public AdaptiveMethod method;
    public List<AdaptiveMethod> methods;
    public LinkedHashMap<String, AuthMethods> authSequences = new LinkedHashMap<>();
    public RuleSetResult ruleSetResult;
    public List<String> userNames;
    public transient SessionData sessionData;
    public JsonObject additionalInfo;
    public Long serverProcessingTime;
    public List<AdaptiveMethod> completedMethods;
    public com.google.gson.JsonArray failedMethods;

    public static AdaptiveResponse fromJson(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement session = object.remove("sessionData");
        AdaptiveResponse response = new Gson().fromJson(object, AdaptiveResponse.class);
        if (response.authSequences == null) {
            response.authSequences = new LinkedHashMap<>();
        }
        if (session != null && session.isJsonObject()) {
            SessionData data = new SessionData();
            for (Map.Entry<String, JsonElement> entry : session.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    data.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            response.sessionData = data;
        }
        return response;
    }
}
