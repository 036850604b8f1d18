// Replacement for the content-delivery SDK's query result: the entries of one response.
package com.bratevan.sdk;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class QueryResult {
    private final List<Entry> resultObjects;
    private final int count;

    QueryResult(List<Entry> resultObjects, int count) {
        this.resultObjects = resultObjects;
        this.count = count;
    }

    /** Reads {"entries": [...], "count": n}; a body without entries gives an empty list. */
    static QueryResult fromBody(String body) throws org.json.JSONException {
        JSONObject root = new JSONObject(body);
        JSONArray entries = root.optJSONArray("entries");
        List<Entry> list = new ArrayList<>();
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject item = entries.optJSONObject(i);
                if (item != null) {
                    list.add(new Entry(item));
                }
            }
        }
        return new QueryResult(list, root.optInt("count", list.size()));
    }

    public List<Entry> getResultObjects() {
        return resultObjects;
    }

    public int getCount() {
        return count;
    }
}
