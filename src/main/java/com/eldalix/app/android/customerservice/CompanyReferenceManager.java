/*
 * Holds one process-wide CompanyReference, read by the list fragments. getCompanyReference returns
 * null until setCompanyReference has been called.
 */
package com.eldalix.app.android.customerservice;

import com.eldalix.app.android.customerservice.model.CompanyReference;

/**
 * Singleton to hold CompanyReference Info for the application
 */
public class CompanyReferenceManager {

    private static final CompanyReferenceManager INSTANCE = new CompanyReferenceManager();

    public static CompanyReferenceManager getInstance() {
        return INSTANCE;
    }

    private CompanyReference mReference;

    /**
     * Public, so other instances can be created; they do not share state with INSTANCE.
     */
    public CompanyReferenceManager() {
    }

    public CompanyReference getCompanyReference() {
        return mReference;
    }

    public void setCompanyReference(CompanyReference reference) {
        mReference = reference;
    }

}
