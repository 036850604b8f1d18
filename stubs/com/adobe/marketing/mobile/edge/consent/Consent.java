// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the consent extension,
// merging consent updates into the preferences held in this process.
package com.adobe.marketing.mobile.edge.consent;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Extension;

import java.util.HashMap;
import java.util.Map;

public final class Consent {
    public static final Class<? extends Extension> EXTENSION = ConsentExtension.class;
    private static final Map<String, Object> PREFERENCES = new HashMap<>();

    private Consent() {
    }

    public static void update(Map<String, Object> consents) {
        if (consents == null) {
            return;
        }
        synchronized (PREFERENCES) {
            merge(PREFERENCES, consents);
        }
    }

    public static void getConsents(AdobeCallback<Map<String, Object>> callback) {
        Map<String, Object> copy;
        synchronized (PREFERENCES) {
            copy = deepCopy(PREFERENCES);
        }
        if (callback != null) {
            callback.call(copy);
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, ?> from) {
        for (Map.Entry<String, ?> e : from.entrySet()) {
            Object value = e.getValue();
            Object current = into.get(e.getKey());
            if (value instanceof Map && current instanceof Map) {
                merge((Map<String, Object>) current, (Map<String, ?>) value);
            } else if (value instanceof Map) {
                Map<String, Object> copy = new HashMap<>();
                merge(copy, (Map<String, ?>) value);
                into.put(e.getKey(), copy);
            } else {
                into.put(e.getKey(), value);
            }
        }
    }

    private static Map<String, Object> deepCopy(Map<String, Object> source) {
        Map<String, Object> copy = new HashMap<>();
        merge(copy, source);
        return copy;
    }

    static final class ConsentExtension extends Extension {
    }
}
