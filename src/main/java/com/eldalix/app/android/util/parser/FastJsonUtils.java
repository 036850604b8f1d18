package com.eldalix.app.android.util.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Helpers over fastjson objects and arrays for FastJsonParser, the localized-string reader and the warehouse parse.
 */
public class FastJsonUtils {

    public interface FastJSONKeyDelegate {
        void execute(JSONObject obj, String key);
    }

    public interface FastJSONArrayDelegate {
        void execute(JSONObject json, int index);
    }

    /**
     * The value at key; defaultValue when the key is missing or JSON null. With autoCast, a number
     * is converted to the type of a Number default (an Integer default gives an Integer).
     */
    public static Object getValue(JSONObject item, String key, Object defaultValue, boolean autoCast) {
        if (item == null || !item.containsKey(key)) {
            return defaultValue;
        }
        Object value = item.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (autoCast && value instanceof Number && defaultValue instanceof Number) {
            Number number = (Number) value;
            if (defaultValue instanceof Integer) {
                return number.intValue();
            } else if (defaultValue instanceof Long) {
                return number.longValue();
            } else if (defaultValue instanceof Double) {
                return number.doubleValue();
            } else if (defaultValue instanceof Float) {
                return number.floatValue();
            }
        }
        return value;
    }

    /** The element at index as typeClass (fastjson converts it); null past the end. */
    public static <T> T get(Class<T> typeClass, JSONArray array, int index) {
        if (array == null || index < 0 || index >= array.size()) {
            return null;
        }
        return array.getObject(index, typeClass);
    }

    /** Calls the delegate once for each key of the object. */
    public static void runOverKeys(JSONObject obj, FastJSONKeyDelegate delegate) {
        if (obj != null) {
            for (String key : obj.keySet()) {
                delegate.execute(obj, key);
            }
        }
    }

    /** Calls the delegate once for each object of the array, with its index; a null array calls nothing. */
    public static void iterateThroughJSONArray(JSONArray array, FastJSONArrayDelegate delegate) {
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                delegate.execute(array.getJSONObject(i), i);
            }
        }
    }
}
