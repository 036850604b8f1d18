package com.eldalix.app.android.ui.customerservice.model;

/**
 * One eCom link (cookie settings, CA notice, do not sell) with its complete URL, as
 * CompanyReferenceParser builds it; the URL is null when the configuration has no entry.
 * Written from its callers (the class is not in the tree).
 */
public class EcomUrl {

    private final String url;

    public EcomUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
