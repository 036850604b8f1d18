/*
 * Holds a web service URL plus a single "key=value" query argument built from a JSON object.
 * setFromJSON must be called first; until then both getters return null.
 */
package com.eldalix.app.android.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains Costco web service connection info
 */
public class CostcoWebServiceInfo {
    private String mUrl;
    private String mKeyArgument;

    /* JSON keys */
    class Keys {
        static final String URL = "url";
        static final String ID_KEY = "idKey";
        static final String ID = "id";
    }

    public void setFromJSON(JSONObject infoJson) throws JSONException {
        // The url key is required; getString throws JSONException if it is missing.
        mUrl = infoJson.getString(Keys.URL);

        // The idKey and id keys are optional and become empty strings when absent; for example
        // idKey "k" and id "7" give "k=7".
        String idKey = infoJson.has(Keys.ID_KEY) ? infoJson.getString(Keys.ID_KEY) : "";
        String id = infoJson.has(Keys.ID) ? infoJson.getString(Keys.ID) : "";
        mKeyArgument = String.format("%s=%s", idKey, id);
    }

    /*** getters ***/
    public String getUrl() {
        return mUrl;
    }

    public String getKeyArgument() {
        return mKeyArgument;
    }
}
