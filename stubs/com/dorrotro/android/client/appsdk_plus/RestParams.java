package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.JsonObject;

import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.List;

/**
 * Written for the SDK core that the tree lacks: where and with what one request to the FIDO
 * server goes, and what the answer hands on to the next request of the same flow (state cookies,
 * the server's TLS certificate, channel bindings, session data).
 */
public class RestParams {

    private String serverUrl;
    private HashMap extras;
    private SessionData sessionData;
    private List<String> sessionKeys;
    private List<String> stateCookie;
    private Certificate tlsCert;
    private JsonObject channelBindings;

    public String getServerUrl() { return serverUrl; }

    public RestParams setServerUrl(String serverUrl) { this.serverUrl = serverUrl; return this; }

    public HashMap getExtras() { return extras; }

    public RestParams setExtras(HashMap extras) { this.extras = extras; return this; }

    public SessionData getSessionData() { return sessionData; }

    public RestParams setSessionData(SessionData sessionData) { this.sessionData = sessionData; return this; }

    public List<String> getSessionKeys() { return sessionKeys; }

    public RestParams setSessionKeys(List<String> sessionKeys) { this.sessionKeys = sessionKeys; return this; }

    public List<String> getStateCookie() { return stateCookie; }

    public RestParams setStateCookie(List<String> stateCookie) { this.stateCookie = stateCookie; return this; }

    public Certificate getTlsCert() { return tlsCert; }

    public RestParams setTlsCert(Certificate tlsCert) { this.tlsCert = tlsCert; return this; }

    public JsonObject getChannelBindings() { return channelBindings; }

    public RestParams setChannelBindings(JsonObject channelBindings) { this.channelBindings = channelBindings; return this; }
}
