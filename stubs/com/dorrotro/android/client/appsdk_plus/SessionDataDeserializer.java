package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Written for the SDK core that the tree lacks: reads SessionData from a JSON object; a value
 * that is not a string keeps its JSON text.
 */
public class SessionDataDeserializer implements JsonDeserializer<SessionData> {
    @Override
    public SessionData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) return null;
        if (!json.isJsonObject()) throw new JsonParseException("sessionData is not an object");
        SessionData data = new SessionData();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) continue;
            data.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return data;
    }
}
