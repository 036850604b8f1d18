/*
 * Holds one parsed company reference: per-locale contact info, per-locale e-commerce URLs and a
 * flat pharmacy URL map. The parser fills each through package-private setters, and the getters
 * are null-safe.
 */
package com.eldalix.app.android.customerservice.model;

import com.eldalix.app.android.util.locale.LocaleManager;

import java.util.Locale;
import java.util.Map;

public class CompanyReference {

    private LocalizedContactInfo mContactInfo;
    private LocalizedEcomUrls mLocalizedEcomUrls;
    private LocalizedPharmacyUrls localizedPharmacyUrls;

    void setLocalizedContactInfo(LocalizedContactInfo mContactInfo) {
        this.mContactInfo = mContactInfo;
    }

    void setLocalizedEcomUrls(LocalizedEcomUrls mLocalizedEcomUrls) {
        this.mLocalizedEcomUrls = mLocalizedEcomUrls;
    }

    void setPharmacyUrls(LocalizedPharmacyUrls localizedPharmacyUrls) {
        this.localizedPharmacyUrls = localizedPharmacyUrls;
    }

    /**
     * Returns null when the contact section was never set, for example because parsing stopped
     * before it. Otherwise the lookup falls back to the config locale inside LocalizedContactInfo.
     */
    public ContactInfo getContactInfo(Locale locale) {
        return mContactInfo != null ? mContactInfo.getContactInfo(locale) : null;
    }

    public EcomUrls getEcomUrls(Locale locale) {
        return mLocalizedEcomUrls != null ? mLocalizedEcomUrls.getEcomUrls(locale) : null;
    }

    /**
     * Same as getEcomUrls(Locale), using the config locale from LocaleManager.
     */
    public EcomUrls getEcomUrls() {
        Locale locale = LocaleManager.get().getLocaleForConfig();
        return mLocalizedEcomUrls != null ? mLocalizedEcomUrls.getEcomUrls(locale) : null;
    }

    public Map<String, String> getPharmacyUrls() {
        return localizedPharmacyUrls != null ? localizedPharmacyUrls.getPharmacyUrls() : null;
    }
}
