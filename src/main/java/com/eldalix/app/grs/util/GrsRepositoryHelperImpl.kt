/*
 * Implements the endpoint contract with fixed strings: every getter returns a constant, and each
 * base URL getter returns the same value whatever environment is passed.
 */
package com.eldalix.app.grs.util

import com.eldalix.app.ui.featureflag.FeatureFlag

import javax.inject.Inject

/**
 * Each base URL ends in a slash and no path begins with one, so appending a path to its matching
 * base URL gives a single separator.
 */
class GrsRepositoryHelperImpl @Inject constructor(private val featureFlag: FeatureFlag):
    GrsRepositoryHelper {
    override fun getBaseUrl(envKey: GrsRepositoryHelper.Environment): String {
        return "https://search-api.example/"
    }

    override fun getPath(): String {
        return "catalog/search/v1/search"
    }

    override fun getSubCategoryBaseUrl(envKey: GrsRepositoryHelper.Environment): String {
        return "https://sub-category-mock-id.mock.pstmn.io/collections/"
    }

    override fun getSubCategoryPath(): String {
        return "storefrontCategories"
    }

    override fun getCategoryMegaMenuBaseUrl(envKey: GrsRepositoryHelper.Environment): String {
        return "https://mega-menu-mock-id.mock.pstmn.io/collections/"
    }

    override fun getCategoryMegaMenuPath(): String {
        return "shopMenuRootCategories"
    }
}
