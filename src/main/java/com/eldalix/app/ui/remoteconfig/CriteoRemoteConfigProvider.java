/*
 * Declares Criteo remote config: event types and page ids per view, a keyword blocklist, flagship
 * mappings, string maps per page and injection offsets. Every accessor is nullable, so callers
 * must treat null as unset and pick their own default.
 */
package com.eldalix.app.ui.remoteconfig;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CriteoRemoteConfigProvider {
    @Nullable
    String getViewSearchEventType();

    @Nullable
    String getViewCategoryEventType();

    @Nullable
    String getViewMerchandisingEventType();

    @Nullable
    String getMarketingStatementAttributesForegroundColor();

    @Nullable
    String getViewCategoryPageId();

    @Nullable
    String getViewSearchPageId();

    @Nullable
    String getViewMerchandisingPageId();

    @Nullable
    List<String> getBlockedCriteoKeywordsList();

    @Nullable
    List<String> getMerchCriteoFlagshipMapping();

    @Nullable
    List<String> getCriteoFlagshipMapping();

    @Nullable
    List<String> getCategoryCriteoFlagshipMapping();

    /**
     * Gives the offset values; enableCriteoInjectionMultipleOffset is a separate switch for
     * whether they apply.
     */
    @Nullable
    List<Integer> getCriteoInjectionMultipleOffset();

    /**
     * Returns a boxed Boolean, so null is possible besides true and false, and unboxing it
     * unchecked throws.
     */
    @Nullable
    Boolean enableCriteoInjectionMultipleOffset();

    @Nullable
    HashMap<String, String> getMerchCriteoMapping();

    @Nullable
    HashMap<String, String> getCategoryCriteoMapping();

    @Nullable
    HashMap<String, String> getSearchCriteoMapping();

    @Nullable
    HashMap<String, String> getSearchInGridCriteoMapping();

    @Nullable
    HashMap<String, String> getCategoryInGridCriteoMapping();
}
