// Plain stand-in for the SDK's missing session options of the behaviour wrapper (the SDK is not served by
// any registry): parse() takes the values from the arguments map under the names of these fields.
package com.tortazo.threatmetrix.tmxbhs;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SessionOptions {
    int chunkSize;
    long collectionSeconds;
    long sessionSeconds;
    long advancedFlags;
    List<String> includedActivities;
    boolean anonymousMasking;
    List<String> maskedFields;
    boolean injectJavascript;
    String webFieldAttribute;
    Activity activity;
    private boolean valid;

    void parse(Map<String, Object> arguments) {
        valid = arguments != null;
        if (!valid) {
            return;
        }
        chunkSize = (int) number(arguments.get("chunkSize"));
        collectionSeconds = number(arguments.get("collectionSeconds"));
        sessionSeconds = number(arguments.get("sessionSeconds"));
        advancedFlags = number(arguments.get("advancedFlags"));
        includedActivities = strings(arguments.get("includedActivities"));
        anonymousMasking = Boolean.TRUE.equals(arguments.get("anonymousMasking"));
        maskedFields = strings(arguments.get("maskedFields"));
        injectJavascript = Boolean.TRUE.equals(arguments.get("injectJavascript"));
        Object attribute = arguments.get("webFieldAttribute");
        webFieldAttribute = attribute instanceof String ? (String) attribute : null;
        Object current = arguments.get("activity");
        activity = current instanceof Activity ? (Activity) current : null;
    }

    boolean isValid() {
        return valid;
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    private static List<String> strings(Object value) {
        if (!(value instanceof List)) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (Object item : (List<?>) value) {
            if (item != null) {
                out.add(String.valueOf(item));
            }
        }
        return out;
    }
}
