/*
 * Adapts fastjson's JSONObject and JSONArray to the BaseParser contract, so the generic parser can
 * read values, nested objects, keys and array sizes from fastjson trees. Value and object lookups
 * are passed on to FastJsonUtils.
 */
package com.eldalix.app.android.util.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raizlabs.android.parser.BaseParser;

import java.util.ArrayList;
import java.util.List;

public class FastJsonParser extends BaseParser<JSONObject, JSONArray> {

    @Override
    public Object getValue(JSONObject item, String key, Object defaultValue, boolean autoCast) {
        return FastJsonUtils.getValue(item, key, defaultValue, autoCast);
    }

    @Override
    public <ReturnType> ReturnType getObject(Class<ReturnType> typeClass, JSONArray data, int index) {
        return FastJsonUtils.get(typeClass, data, index);
    }

    @Override
    public List<String> keys(JSONObject data) {
        // The key set is copied into a new ArrayList, so a caller can change the returned list
        // without touching the JSON object.
        return new ArrayList<>(data.keySet());
    }

    @Override
    public int count(JSONArray array) {
        return array.size();
    }
}
