/*
 * Adapts fastjson's JSONObject and JSONArray to the BaseParser contract. Value lookups and
 * array-element reads pass straight to FastJsonUtils. Key lists are built from the object's key
 * set, and counts come from the array size.
 */
package com.eldalix.app.android.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.util.parser.FastJsonUtils;
import com.raizlabs.android.parser.BaseParser;

import java.util.ArrayList;
import java.util.List;

public class FastJsonParser extends BaseParser<JSONObject, JSONArray> {
    public Object getValue(JSONObject from, String key, Object defaultValue, boolean required) {
        return FastJsonUtils.getValue(from, key, defaultValue, required);
    }

    public <ReturnType> ReturnType getObject(Class<ReturnType> clazz, JSONArray array, int index) {
        return FastJsonUtils.get(clazz, array, index);
    }

    public List<String> keys(JSONObject from) {
        // Copies the key set into a new ArrayList, so changes to the returned list do not touch
        // the object.
        return new ArrayList<>(from.keySet());
    }

    public int count(JSONArray array) {
        return array.size();
    }
}
