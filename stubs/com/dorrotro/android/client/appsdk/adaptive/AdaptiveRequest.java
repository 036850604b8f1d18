package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk_plus.SessionData;

import java.util.List;

/**
 * Stand-in for the adaptive SDK's request to the adaptive server, which the tree lacks (written from
 * AdaptiveCore and AdaptiveJob): the operation, the method(s) being verified or set up, the session,
 * a correlation id and the optional transaction, rule set, context and options; sent as JSON.
 */
public class AdaptiveRequest implements Cloneable {

    public static class Transaction {
        public String id;
    }

    public AdaptiveOperation operation;
    public AdaptiveMethod method;
    public List<AdaptiveMethod> methods;
    public SessionData sessionData;
    public String id;
    public Transaction transaction;
    public String option;
    public String message;
    public String ruleSetName;
    public JsonObject contextData;
    public JsonObject optionsData;
    public List<AdaptiveMethod> completedMethods;

    /** A shallow copy: the copy shares the method, lists, session and JSON objects. */
    @Override
    public AdaptiveRequest clone() {
        try {
            return (AdaptiveRequest) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toJSON() {
        JsonObject json = new Gson().toJsonTree(this).getAsJsonObject();
        if (sessionData != null) {
            json.add("sessionData", new Gson().toJsonTree(sessionData.getMap()));
        }
        return json.toString();
    }
}
