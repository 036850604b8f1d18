// Replacement for Raizlabs CoreUtils (no registry serves the library): the members the app calls.
package com.raizlabs.android.coreutils.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JSONHelper {

    public interface JSONKeyDelegate {
        void execute(JSONObject json, String key);
    }

    /** Calls the delegate once for each key of the object. */
    public static void runOverKeys(JSONObject json, JSONKeyDelegate delegate) {
        if (json == null) {
            return;
        }
        List<String> keys = new ArrayList<>();
        for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            keys.add(iterator.next());
        }
        for (String key : keys) {
            delegate.execute(json, key);
        }
    }

    /**
     * Each object of the array through the delegate; null results are left out. A null array
     * gives null.
     */
    public static <T> List<T> parseJSONArray(JSONArray array, JSONArrayParserDelegate<T> delegate) {
        if (array == null) {
            return null;
        }
        List<T> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                T parsed = delegate.parseObject(object);
                if (parsed != null) {
                    result.add(parsed);
                }
            }
        }
        return result;
    }
}
