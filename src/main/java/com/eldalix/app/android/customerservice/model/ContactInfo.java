/*
 * Holds three lists of CompanyReferenceLink that the parser fills by adding to the lists the
 * getters return.
 */
package com.eldalix.app.android.customerservice.model;

import java.util.LinkedList;
import java.util.List;

public class ContactInfo {

    private List<CompanyReferenceLink> mCostcoCom;

    private List<CompanyReferenceLink> mContactUs;

    private List<CompanyReferenceLink> mOpinionLab;

    /**
     * Each getter creates its LinkedList on the first call, so it never returns null, and a
     * section with no entries reads as an empty list.
     */
    public List<CompanyReferenceLink> getCostcoComLinks() {
        if (mCostcoCom == null) {
            mCostcoCom = new LinkedList<>();
        }
        return mCostcoCom;
    }

    public List<CompanyReferenceLink> getContactUsLinks() {
        if (mContactUs == null) {
            mContactUs = new LinkedList<>();
        }
        return mContactUs;
    }

    public List<CompanyReferenceLink> getOpinionLabLinks() {
        if (mOpinionLab == null) {
            mOpinionLab = new LinkedList<>();
        }
        return mOpinionLab;
    }

}
