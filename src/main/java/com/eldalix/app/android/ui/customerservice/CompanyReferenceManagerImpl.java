/*
 * Keeps one CompanyReference in memory: the getter returns whatever was last set, or null before
 * any set. The Singleton scope lets a single instance, and so the value it holds, be shared
 * wherever it is injected.
 */
package com.eldalix.app.android.ui.customerservice;

import androidx.annotation.NonNull;

import com.eldalix.app.android.ui.customerservice.model.CompanyReference;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CompanyReferenceManagerImpl implements CompanyReferenceManager {
    private CompanyReference mReference;

    @Inject
    public CompanyReferenceManagerImpl() {}

    @Override
    public CompanyReference getCompanyReference() {
        return mReference;
    }

    @Override
    public void setCompanyReference(@NonNull CompanyReference data) {
        mReference = data;
    }
}
