/*
 * Declares search page config: page and view names, catalog paths, Criteo filter field names and
 * delimiter, several blocklists, pharmacy details, price program types and display switches.
 * Values marked non-null must always be provided, while the nullable filter settings and
 * blocklists need a fallback where they are read. All toggles are primitive booleans, so none has
 * an unset state.
 */
package com.eldalix.app.ui.remoteconfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchRemoteConfigProvider {
    @NotNull
    String getContentStackSearchPageName();

    @Nullable
    List<String> getRemoteCatalogPath();

    @Nullable
    List<String> getRemoteNonCatalogPath();

    @Nullable
    String getCriteoFilteritemCategory();

    @Nullable
    String getCriteoFilterBrandAttr();

    /**
     * Nullable, so code that joins filter values with this delimiter needs a fallback separator.
     */
    @Nullable
    String getCriteoFilterDelimiter();

    @Nullable
    String getCriteoFilteritemLocationPricingSalePrice();

    @Nullable
    String getCriteoFilteritemRatingValue();

    @Nullable
    List<String> getBlockedCrossLinkParams();

    @NotNull
    String getCLPContentStackIncludeAllReference();

    @NotNull
    String getPLPContentStackIncludeAllReference();

    @Nullable
    List<String> getBlockedSearchKeywordsList();

    /**
     * Non-null, so callers can iterate it without a null check.
     */
    @NotNull
    List<String> getTaxableCAProvinceList();

    @NotNull
    String getZeroSearchPageAppViewName();

    boolean shouldAddQueryId();

    boolean isPriceRegulationEnabled();

    boolean isEcoFeeEnabled();

    boolean shouldShowPickUpInStock();

    boolean shouldShowAvailableInWarehouse();

    boolean isChdCategoryEnabled();

    @Nullable
    String getPharmacyDetailsMarketingStatements();

    @Nullable
    String getPharmacyDetailsImageUrl();

    @Nullable
    List<String> getBlockedAddToCartIds();

    /**
     * GrsRemoteConfigProvider declares this and the two price program type lists below with the
     * same signatures.
     */
    boolean isWarehousePriceOnlineEnabled();

    boolean isBopiMultivariantMessagingEnabled();

    @Nullable
    List<String> getValidWarehousePriceProgramTypes();

    @Nullable
    List<String> getValidOnlinePriceProgramTypes();
}
