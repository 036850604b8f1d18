package com.eldalix.app.categorylanding.util

import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsCategoryLandingRemoteConfigProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Util class to handle Category landing actions
 */
@Singleton
class CategoryLandingHelperUtilImpl @Inject constructor(
    private val featureFlag: FeatureFlag,
    private val categoryLandingRemoteConfigProvider: CategoryLandingRemoteConfigProvider,
    private val grsCategoryLandingRemoteConfigProvider: GrsCategoryLandingRemoteConfigProvider
) : NativeCategoryLandingHelperUtil {

    /**
     * Checks if the Native ClP feature flag is enabled
     *
     * @return Boolean indicating whether the feature is enabled
     */
    override fun isNativeCategoryLandingFlagOn(): Boolean {
        return featureFlag.isNativeCategoryLandingFlagOn()
    }

    /**
     * Determines if a URL can be navigated to using the native ClP
     *
     * @param url The URL to check
     * @return Boolean indicating if the URL can be navigated to
     */
    override fun canNavigateToClp(url: String): Boolean {
        // With the flag off this is always false, whatever the URL.
        return isNativeCategoryLandingFlagOn() && !isBlockedCategory(url)
    }

    /**
     * Checks if a category is in the blocked list
     *
     * @param category The category to check
     * @return Boolean indicating if the category is blocked
     */
    override fun isBlockedCategory(category: String): Boolean {
        // An empty category is never treated as blocked.
        if (category.isEmpty()) return false

        // Matching ignores the query string and letter case. For example, "/Foo.html?x=1" is
        // compared as "/foo.html", and each configured entry is lowercased too.
        val normalizedCategory = category.substringBefore("?").lowercase()
        // The provider is chosen on every call, so a change to the GRS flag applies from the next
        // call.
        val blockedCategories = if (featureFlag.isGRSEnabled()){
            // A null list from the GRS provider means nothing is blocked.
            grsCategoryLandingRemoteConfigProvider.getBlockedCategories() ?: emptyList()
        }
        else{
            categoryLandingRemoteConfigProvider.getBlockedCategories()
        }

        return blockedCategories.any { it.lowercase() == normalizedCategory }
    }

    /**
     * Retrieves a mapped search term for a given catalog term
     *
     * @param catalogTerm The original catalog term
     * @return The mapped search term or the original term if no mapping exists
     */
    override fun getCatalogSearchTerm(catalogTerm: String): String {
        val searchTerms = if (featureFlag.isGRSEnabled()){
            grsCategoryLandingRemoteConfigProvider.getCatalogSearchTerms()
        }
        else {
            categoryLandingRemoteConfigProvider.getCatalogSearchTerms()

        }
        // A term with no mapping is returned unchanged.
        return searchTerms[catalogTerm] ?: catalogTerm
    }

    /**
     * Retrieves a list of disabled analytics filters
     *
     * @return List of filter names to disable analytics for
     */
    override fun getAnalyticsDisabledFilters(): List<String> {
        // Like the other lookups, this reads from the GRS provider only while its flag is on.
        return if (featureFlag.isGRSEnabled()) grsCategoryLandingRemoteConfigProvider.getAnalyticsDisabledFilters() else categoryLandingRemoteConfigProvider.getAnalyticsDisabledFilters()
    }


    /**
     * Retrieves the foreground color of the MarketingStatement attributes
     * @return The foreground color, or null if none is configured
     */
     override fun getMarketingStatementAttributesForegroundColor(): String? {
        return if (featureFlag.isGRSEnabled()) {
            grsCategoryLandingRemoteConfigProvider.getMarketingStatementAttributesForegroundColor()
        }else {
            categoryLandingRemoteConfigProvider.getMarketingStatementAttributesForegroundColor()
        }
    }
}
