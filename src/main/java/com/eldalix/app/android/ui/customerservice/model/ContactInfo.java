/*
 * Holds three lists of CompanyReferenceLink that the parser fills from the "contactUs",
 * "eldalix.com" and "androidOpinionLab" arrays.
 */
package com.eldalix.app.android.ui.customerservice.model;

import java.util.LinkedList;
import java.util.List;

/**
 * A data class that holds the {@link CompanyReferenceLink} links for CompanyInfo.
 */
public class ContactInfo {

    /**
     * Each getter creates its list on first call, so it never returns null, and callers add to the
     * returned list directly.
     */
    public List<CompanyReferenceLink> getContactUsLinks() {
        if (mContactUs == null) {
            mContactUs = new LinkedList<>();
        }

        return mContactUs;
    }

    public List<CompanyReferenceLink> getCostcoComLinks() {
        if (mCostcoCom == null) {
            mCostcoCom = new LinkedList<>();
        }

        return mCostcoCom;
    }

    public List<CompanyReferenceLink> getOpinionLabLinks() {
        if (mOpinionLab == null) {
            mOpinionLab = new LinkedList<>();
        }

        return mOpinionLab;
    }

    private List<CompanyReferenceLink> mContactUs;

    private List<CompanyReferenceLink> mCostcoCom;

    private List<CompanyReferenceLink> mOpinionLab;
}
