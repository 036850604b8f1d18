package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Written for the SDK core that the tree lacks: SessionData as a JSON object of strings.
 */
public class SessionDataSerializer implements JsonSerializer<SessionData> {
    @Override
    public JsonElement serialize(SessionData src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : src.getMap().entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
