/*
 * Subclasses a library JSON parser so that a JSON null value is handled like a missing key instead
 * of being passed back to callers.
 */
package com.eldalix.app.android.util.parser;

import com.raizlabs.android.parser.ParseException;

import org.json.JSONObject;

public class JsonParser extends com.raizlabs.android.parser.jsonparser.JsonParser {

    @Override
    public Object getValue(JSONObject json, String key, Object defaultValue, boolean required) {
        Object value = super.getValue(json, key, defaultValue, required);
        // On JSONObject.NULL, a required key throws with the key name and the JSON text, and an
        // optional key returns defaultValue.
        if (JSONObject.NULL.equals(value)) {
            if (required) {
                throw new ParseException("Required Key: " + key + " was missing from " +
                                                 (json != null ? json.toString() : " unspecified"));
            }
            return defaultValue;
        }
        return value;
    }
}
