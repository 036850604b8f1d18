/*
 * Declares the search configuration a listing reads: a Flow that emits when configuration changes,
 * plus getters for pharmacy tile details, Criteo filter settings, legal text, colors, catalog
 * paths and feature switches. Most getters are nullable, so callers need a fallback when a value
 * is absent.
 */
package com.eldalix.app.productlisting.data.config;

import com.eldalix.app.productlisting.data.model.CriteoFilterParameters;
import com.eldalix.app.productlisting.data.model.PharmacyTileDetails;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchConfigProvider {
    @NotNull
    Flow<Boolean> getConfigUpdatedFlow();

    @Nullable
    PharmacyTileDetails getPharmacyDetails();

    @Nullable
    String getCriteoFilterDelimiter();

    @Nullable
    CriteoFilterParameters getCriteoFilterParamenters();

    boolean getDescriptionTextColor();

    @Nullable
    Map<String, List<String>> getLegalTextData();

    /**
     * Unlike most getters here, this one is declared non-null, so callers can use the URL without
     * a null check.
     */
    @NotNull
    String getCartUrl(boolean shouldRedirectToRegular);

    @Nullable
    String getMarketingStatementAttributesForegroundColor();

    @Nullable
    List<String> getCatalogPath();

    @Nullable
    List<String> getNonCatalogPath();

    boolean isFreightSavingsFeatureEnabled();

    boolean shouldAddQueryId();
}
