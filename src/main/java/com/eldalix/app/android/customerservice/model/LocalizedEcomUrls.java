/*
 * Per-locale EcomUrls store, filled by the parser through putEcomUrls.
 */
package com.eldalix.app.android.customerservice.model;

import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalizedEcomUrls {

    private Map<Locale, EcomUrls> localeEcomUrlsMap;

    public LocalizedEcomUrls() {
        localeEcomUrlsMap = new HashMap<>();
    }

    /**
     * Tries the exact Locale and then the config locale from LocaleManager, so a locale without
     * its own entry still gets the config locale's URLs. Returns null only when neither is stored.
     */
    public EcomUrls getEcomUrls(Locale locale) {
        EcomUrls ecomUrls = localeEcomUrlsMap.get(locale);
        if (ecomUrls == null) {
            ecomUrls = localeEcomUrlsMap.get(LocaleManager.get().getLocaleForConfig());
        }
        return ecomUrls;
    }

    void putEcomUrls(Locale locale, EcomUrls ecomUrls) {
        localeEcomUrlsMap.put(locale, ecomUrls);
    }
}
