/*
 * Holds one text per Locale and returns the text for a requested locale, falling back to the
 * Locale.US entry. The nested parser fills an instance from a JSON object whose keys are locale
 * codes.
 */
package com.eldalix.app.android.util;

import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.util.locale.LocaleUtils;
import com.eldalix.app.android.util.parser.FastJsonUtils;

import java.util.HashMap;
import java.util.Locale;

public class LocalizedString {

    private static final Locale LOCALE_DEFAULT = Locale.US;
    private HashMap<Locale, String> localMap = new HashMap<Locale, String>();

    public String getStringForLocale(Locale locale) {
        String rtVal = localMap.get(locale);
        if (rtVal != null) {
            return rtVal;
        }
        // Returns null when neither the requested locale nor Locale.US has an entry.
        return localMap.get(LOCALE_DEFAULT);
    }

    public void putStringForLocale(String text, Locale locale) {
        this.localMap.put(locale, text);
    }

    public static class LocalizedStringParser {

        public static LocalizedString parseLocalizedString (JSONObject obj) {
            // A null JSON object yields null rather than an empty instance.
            if (obj == null ) {
                return null;
            }
            LocalizedString localizedString = new LocalizedString();
            FastJsonUtils.runOverKeys(obj, new FastJsonUtils.FastJSONKeyDelegate() {
                @Override
                public void execute(JSONObject obj, String key) {
                    Locale locale = LocaleUtils.parseLocale(key);
                    // Keys that LocaleUtils cannot parse into a locale are skipped without error.
                    if (locale != null) {
                        localizedString.localMap.put(locale, obj.getString(key));
                    }
                }
            });
            return  localizedString;
        }
    }
}
