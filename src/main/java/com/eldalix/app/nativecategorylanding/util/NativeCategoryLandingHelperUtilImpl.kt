/*
 * Answers category-landing questions by combining feature flags with two remote config providers.
 * A URL can open the native category landing page only when the native flag is on and the URL is
 * not blocked. The blocked list comes from the GRS provider when GRS is enabled, otherwise from
 * the other provider. The remaining methods pass remote config values through.
 */
package com.eldalix.app.nativecategorylanding.util

import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsCategoryLandingRemoteConfigProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NativeCategoryLandingHelperUtilImpl @Inject constructor(
    private val featureFlag: FeatureFlag,
    private val categoryLandingRemoteConfigProvider: CategoryLandingRemoteConfigProvider,
    private val grsCategoryLandingRemoteConfigProvider: GrsCategoryLandingRemoteConfigProvider
) : NativeCategoryLandingHelperUtil {

    override fun canNavigateToClp(url: String): Boolean {
        return isNativeCategoryLandingFlagOn() && !isBlockedCategory(url)
    }

    override fun getAnalyticsDisabledFilters(): List<String> {
        return categoryLandingRemoteConfigProvider.getAnalyticsDisabledFilters()
    }

    override fun getCatalogSearchTerm(catalogTerm: String): String {
        // A term with no mapping is returned unchanged.
        return categoryLandingRemoteConfigProvider.getCatalogSearchTerms()[catalogTerm] ?: catalogTerm
    }

    override fun getMarketingStatementAttributesForegroundColor(): String? {
        return categoryLandingRemoteConfigProvider.getMarketingStatementAttributesForegroundColor()
    }

    override fun isBlockedCategory(category: String): Boolean {
        // An empty category is never blocked.
        if (category.isEmpty()) return false
        // The query is dropped and case ignored, so "Shoes?sort=1" matches a blocked entry
        // "SHOES".
        val categoryId = category.substringBefore("?").lowercase()
        val blockedCategoryList = if (featureFlag.isGRSEnabled()) {
            // A null GRS list blocks nothing.
            grsCategoryLandingRemoteConfigProvider.getBlockedCategories() ?: emptyList()
        } else {
            categoryLandingRemoteConfigProvider.getBlockedCategories()
        }
        return blockedCategoryList.any {
            it.lowercase() == categoryId
        }
    }

    override fun isNativeCategoryLandingFlagOn(): Boolean {
        return featureFlag.isNativeCategoryLandingFlagOn()
    }
}
