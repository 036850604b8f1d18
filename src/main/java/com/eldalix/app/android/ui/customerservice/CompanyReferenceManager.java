package com.eldalix.app.android.ui.customerservice;

import com.eldalix.app.android.ui.customerservice.model.CompanyReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the company reference data for the customer service screens. The getter may return null,
 * so callers must check or ensure the data was set.
 */
public interface CompanyReferenceManager {
    /**
     *
     * @return CompanyReference object
     */
    @Nullable
    CompanyReference getCompanyReference();

    /**
     * set the internal Company Reference object
     *
     * @param data company reference object
     */
    void setCompanyReference(@NotNull CompanyReference data);
}
