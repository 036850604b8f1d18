package com.dorrotro.android.client.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * TypeAdapter for gson.
 */
public class SafeJsonObjectAdapter extends TypeAdapter<SafeJsonObject> {

    /**
     * Reads an object out of JSON string.
     * @param jsonReader json reader.
     * @return domain object.
     */
    @Override
    public SafeJsonObject read(JsonReader jsonReader) throws IOException {
        // Only a JSON object is accepted. Arrays, primitives and JSON null throw
        // JsonParseException naming the element class, e.g. JsonArray or JsonNull.
        JsonElement element = JsonParser.parseReader(jsonReader);
        if (element.isJsonObject()) {
            return new SafeJsonObject(element.getAsJsonObject());
        } else throw new JsonParseException("Expected JsonObject but found " + element.getClass().getSimpleName());
    }

    /**
     * Writes the domain object to JSON string.
     * @param jsonWriter writer to write object to.
     * @param jsonObject object to write
     */
    @Override
    public void write(JsonWriter jsonWriter, SafeJsonObject jsonObject) throws IOException {
        // A null wrapper and a wrapper around a null object both write JSON null.
        if (jsonObject != null && jsonObject.getJsonObject() != null) {
            new Gson().toJson(jsonObject.getJsonObject(), jsonWriter);
        } else {
            jsonWriter.nullValue();
        }
    }
}
