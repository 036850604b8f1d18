// Stand-in for the Raizlabs AndroidParser library, which no registry serves: the members the app calls.
package com.raizlabs.android.parser.jsonparser;

import com.raizlabs.android.parser.BaseParser;
import com.raizlabs.android.parser.ParseException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The Parser for org.json objects and arrays. */
public class JsonParser extends BaseParser<JSONObject, JSONArray> {

    @Override
    public Object getValue(JSONObject json, String key, Object defaultValue, boolean required) {
        if (json == null || !json.has(key)) {
            if (required) {
                throw new ParseException("Required Key: " + key + " was missing from "
                        + (json != null ? json.toString() : " unspecified"));
            }
            return defaultValue;
        }
        return json.opt(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <ReturnType> ReturnType getObject(Class<ReturnType> typeClass, JSONArray array, int index) {
        return (ReturnType) array.opt(index);
    }

    @Override
    public List<String> keys(JSONObject json) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            keys.add(iterator.next());
        }
        return keys;
    }

    @Override
    public int count(JSONArray array) {
        return array.length();
    }
}
