/*
 * Extends the library's org.json parser so that a key holding JSON null is treated like a missing
 * value. A required key then throws ParseException, and an optional one falls back to the default.
 */
package com.eldalix.app.android.parser;

import com.raizlabs.android.parser.ParseException;

import org.json.JSONObject;

public class JsonParser extends com.raizlabs.android.parser.jsonparser.JsonParser {
    public Object getValue(JSONObject from, String key, Object defaultValue, boolean required) {
        Object value = super.getValue(from, key, defaultValue, required);
        if (JSONObject.NULL.equals(value)) {
            if (required) {
                throw new ParseException("Required Key: " + key + " was missing from " + (from != null ? from.toString() : " unspecified"));
            }
            // An optional key whose value is JSON null gets the default, so callers never receive
            // the JSONObject.NULL sentinel.
            value = defaultValue;
        }
        return value;
    }
}
