/*
 * Holds the parameters of one SDK call (method, server URLs, policy, registration and session
 * data, extras) and converts them to and from JSON with Gson. Each direction builds a fresh Gson
 * instance, and the instance registers a custom adapter only for SessionData. The config
 * constructor delegates to the four-argument constructor and then copies the protocol type, which
 * the four-argument constructor leaves unset.
 */
package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.appsdk.ProtocolType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AppSdkPlusJson {
    /**
     * The SessionDataDeserializer registered here reads the sessionData field; every other field
     * is mapped by Gson's default field reflection.
     */
    public static AppSdkPlusJson deserialize(String result) {
        Gson gson = new GsonBuilder()
            .registerTypeAdapter(SessionData.class, new SessionDataDeserializer())
            .create();
        return gson.fromJson(result, AppSdkPlusJson.class);
    }

    public String serialize() {
        Gson gson = new GsonBuilder()
            .registerTypeAdapter(SessionData.class, new SessionDataSerializer())
            .create();
        // The SessionDataSerializer registered here writes sessionData, so serialize and
        // deserialize must use matching adapters for the session data to round-trip.
        return gson.toJson(this, AppSdkPlusJson.class);
    }

    /**
     * Gson writes enum constants by name, so these identifiers are the exact strings that appear
     * in the JSON "method" value.
     */
    public enum Method {
        register,
        authenticate,
        transact,
        checkRegPossible,
        checkAuthPossible,
        checkTransPossible,
        deregister,
        update,
        clearLocalRegistrations,
        hasPlatformAuthenticator
    }

    public AppSdkPlusJson(AppSdkPlusConfig config) {
        // The config's restClientParams value is passed as the serverAdapter argument.
        this(config.regServerURL, config.authServerURL, config.restClientParams, config.sendDiscoveryInfo);
        protocolType = config.protocolType;
    }

    public AppSdkPlusJson(String regServerURL, String authServerURL, String serverAdapter, boolean sendDiscoveryInfo) {
        this.regServerURL = regServerURL;
        this.authServerURL = authServerURL;
        this.serverAdapter = serverAdapter;
        this.sendDiscoveryInfo = sendDiscoveryInfo;
        // A null or empty adapter falls back to the name of AuthType.JSON, so serverAdapter is
        // never null or empty after construction.
        if (this.serverAdapter == null || this.serverAdapter.isEmpty()) {
           this.serverAdapter = AuthType.JSON.name();  // JSON is the default server adapter
        }
    }

    @Expose public String transactionID;
    @Expose public Method method;
    @Expose public String regServerURL;
    @Expose public String authServerURL;
    @Expose public String aaid;
    @Expose public String appIDUrl;
    @Expose public int version;
    @Expose public String policy;
    @Expose public RegData regData;
    @Expose public SessionData sessionData;
    @Expose public JSONObject jsonRegAuthrInfo;
    @Expose public ProtocolType protocolType;
    @Expose public HashMap<String, String> extras;
    @Expose public List<String> sessionKeys;
    @Expose public String serverAdapter;
    @Expose public boolean sendDiscoveryInfo;

    public static final int API_0 = 0;
    public static final int API_1 = 1;
    public static final String API_META_KEY = "API";
}
