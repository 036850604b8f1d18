/*
 * Holds the parsed company reference data: contact info and ecom URLs, each keyed by locale, plus
 * one flat map of pharmacy URLs. CompanyReferenceParser fills it through the package-private
 * setters. Callers read it through getters that tolerate a section that was never set.
 */
package com.eldalix.app.android.ui.customerservice.model;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Container for all company information stored in CompanyReference json file.
 */
public class CompanyReference {

    private String mCRVersion;

    private LocalizedEcomUrls mLocalizedEcomUrls;
    private LocalizedPharmacyUrls localizedPharmacyUrls;
    private LocalizedContactInfo mContactInfo;

    public String getCRVersion() {
        return mCRVersion;
    }

    /**
     * Returns null both when no contact section was set and when the map has no entry equal to the
     * given locale, so a request for en_US does not fall back to en.
     */
    public ContactInfo getContactInfo(Locale locale) {
        return mContactInfo != null
            ? mContactInfo.getContactInfo(locale)
            : null;
    }

    public EcomUrls getEcomUrls(Locale locale) {
        return mLocalizedEcomUrls != null
            ? mLocalizedEcomUrls.getEcomUrls(locale)
            : null;
    }

    public Map<String, String> getPharmacyUrls() {
        return localizedPharmacyUrls != null
            ? localizedPharmacyUrls.getPharmacyUrls()
            : Collections.emptyMap();
    }

    public void setCRVersion(String version) {
        mCRVersion = version;
    }

    /* package-protected */
    void setLocalizedContactInfo(LocalizedContactInfo info) {
        mContactInfo = info;
    }

    /* package-protected */
    void setLocalizedEcomUrls(LocalizedEcomUrls localizedEcomUrls) {
        mLocalizedEcomUrls = localizedEcomUrls;
    }

    /* package-protected */
    void setPharmacyUrls(LocalizedPharmacyUrls localizedPharmacyUrls) {
        this.localizedPharmacyUrls = localizedPharmacyUrls;
    }
}
