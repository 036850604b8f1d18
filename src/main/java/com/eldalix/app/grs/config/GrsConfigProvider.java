/*
 * Declares the read-only settings contract for the search and category feature: a master switch,
 * content entry identifiers, endpoint URLs, paths, client credentials grouped per endpoint, price
 * program type lists, blocked keywords, a type-ahead whitelist pattern and several boolean
 * toggles. Consumers such as the repository read values through plain getters, and
 * getConfigUpdatedFlow lets them learn when stored values may have changed so they can read again.
 * Getters marked @Nullable can return null, so callers must handle an absent value for those; the
 * @NotNull getters promise a non-null result.
 */
package com.eldalix.app.grs.config;

import java.util.List;

import kotlin.text.Regex;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GrsConfigProvider {
    boolean isGRSFlagOn();

    @NotNull
    String getCLPContentStackIncludeAllReference();

    @NotNull
    String getPLPContentStackIncludeAllReference();

    @Nullable
    String getServiceConfigContentStackEntryId();

    @NotNull
    String getAddToCartEventUrl();

    @NotNull
    String getProductSearchApiPath();

    @NotNull
    String getProductSearchClientId();

    @NotNull
    String getProductSearchClientSecret();

    @NotNull
    String getProductSearchClientIdentifier();

    @NotNull
    String getProductSearchApiUrl();

    @NotNull
    String getSubCategoryApiUrl();

    @NotNull
    String getSubCategoryPath();

    @NotNull
    String getSubCategorySearchResultProvider();

    @NotNull
    String getSubCategoryClientId();

    @NotNull
    String getSubCategoryClientSecret();

    @NotNull
    String getSubCategoryClientIdentifier();

    @Nullable
    String getTypeAheadApiUrl();

    @NotNull
    String getTypeAheadClientId();

    @NotNull
    String getTypeAheadClientSecret();

    @NotNull
    String getTypeAheadClientIdentifier();

    /**
     * Unlike the other getters this one takes two non-null arguments, so the path it returns can
     * vary with the caller's input.
     */
    @NotNull
    String getTypeAheadSearchApiPath(@NotNull String firstArg, @NotNull String secondArg);

    /**
     * Both price-program lists are nullable, so callers must treat null as a separate case from an
     * empty list.
     */
    @Nullable
    List<String> getValidWarehousePriceProgramTypes();

    @Nullable
    List<String> getValidOnlinePriceProgramTypes();

    @NotNull
    String getProductSearchSearchResultProvider();

    @NotNull
    String getRootCategoryPath();

    @NotNull
    String getRootCategoryClientId();

    @NotNull
    String getRootClientIdentifier();

    @NotNull
    String getRootCategoryApiUrl();

    @NotNull
    String getRootCategoryApiKey();

    @NotNull
    String getSearchProvider();

    @Nullable
    List<String> getBlockedSearchKeywordsList();

    @Nullable
    String getShopMenuContentStackPageId();

    @Nullable
    String getShopMenuL1ContentStackPageId();

    /**
     * Returns a compiled Kotlin Regex rather than a pattern string, and may return null, so
     * callers cannot assume a pattern is always present.
     */
    @Nullable
    Regex getTypeAheadWhiteListRegex();

    boolean isMatchingProductsSearchApiEnabled();

    /**
     * Emits Boolean values over time; a collector sees a value whenever the implementation
     * publishes one, which is the signal to re-read the getters above.
     */
    @NotNull
    Flow<Boolean> getConfigUpdatedFlow();

    boolean isWarehousePriceOnlineEnabled();

    boolean isBopiMultivariantMessagingEnabled();
}
