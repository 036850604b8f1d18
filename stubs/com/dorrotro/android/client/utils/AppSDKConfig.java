package com.dorrotro.android.client.utils;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Written for the SDK core that the tree lacks: the SDK's settings. Each key has a default; an
 * app asset ASSET_NAME (a JSON object keyed by the Key names) overrides any of them.
 */
public final class AppSDKConfig {

    public static final String ASSET_NAME = "appsdk_config.json";

    public enum Key {
        multiProtocolSupport(new JsonPrimitive(true)),
        defaultExtensions(JsonNull.INSTANCE),
        adaptiveTimeout(new JsonPrimitive(300)),
        otpConfig(JsonNull.INSTANCE),
        serverNamingEnabled(new JsonPrimitive(false)),
        useAidlService(new JsonPrimitive(false)),
        useSHA256FacetID(new JsonPrimitive(false)),
        credentialManagerEnabled(new JsonPrimitive(false)),
        fido2ExcludeCredentials(new JsonPrimitive(true)),
        inactivityTimeout(new JsonPrimitive(60));

        final JsonElement defaultValue;

        Key(JsonElement defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    private static volatile AppSDKConfig instance;

    private final Map<Key, JsonElement> values = new EnumMap<>(Key.class);

    private AppSDKConfig(Context context) {
        for (Key key : Key.values()) values.put(key, key.defaultValue);
        JsonObject overrides = readAsset(context);
        if (overrides != null) {
            for (Key key : Key.values()) {
                if (overrides.has(key.name())) values.put(key, overrides.get(key.name()));
            }
        }
    }

    public static AppSDKConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppSDKConfig.class) {
                if (instance == null) instance = new AppSDKConfig(context);
            }
        }
        return instance;
    }

    /** The value, or null for a key that has none (JSON null). */
    public JsonElement get(Key key) {
        JsonElement value = values.get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    private static JsonObject readAsset(Context context) {
        if (context == null) return null;
        try (InputStream in = context.getAssets().open(ASSET_NAME);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (IOException e) {
            return null;
        } catch (JsonParseException | IllegalStateException e) {
            Logger.w("AppSDKConfig", ASSET_NAME + " is not a JSON object", e);
            return null;
        }
    }
}
