package com.eldalix.app.android.warehouses;

import com.alibaba.fastjson.JSONObject;

/**
 * An object that can fill itself from a JSON object.
 */
public interface Parseable {

    /**
     * Parse the json into this object.
     *
     * @param json json representation of object.
     */
    void parseJson(JSONObject json);
}
