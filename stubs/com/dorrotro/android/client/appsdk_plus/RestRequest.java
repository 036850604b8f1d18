package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Written for the SDK core that the tree lacks: a request to the FIDO server as the SDK built it,
 * plus the session data and extra options the REST client adds ("sessionData", "options").
 */
@JsonAdapter(RestRequest.Adapter.class)
public class RestRequest {

    private JsonObject body = new JsonObject();
    private JsonObject optionsData;
    public HashMap<String, String> sessionData;

    public void setOptionsData(JsonObject optionsData) {
        this.optionsData = optionsData;
    }

    public JsonObject toJSON() {
        JsonObject json = body.deepCopy();
        if (optionsData != null) {
            json.add("options", optionsData);
        }
        if (sessionData != null) {
            JsonObject session = new JsonObject();
            for (Map.Entry<String, String> entry : sessionData.entrySet()) {
                session.addProperty(entry.getKey(), entry.getValue());
            }
            json.add("sessionData", session);
        }
        return json;
    }

    static class Adapter extends TypeAdapter<RestRequest> {
        @Override
        public void write(JsonWriter out, RestRequest value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.jsonValue(value.toJSON().toString());
            }
        }

        @Override
        public RestRequest read(JsonReader in) throws IOException {
            JsonElement element = JsonParser.parseReader(in);
            if (element == null || element.isJsonNull()) return null;
            RestRequest request = new RestRequest();
            request.body = element.getAsJsonObject().deepCopy();
            return request;
        }
    }
}
