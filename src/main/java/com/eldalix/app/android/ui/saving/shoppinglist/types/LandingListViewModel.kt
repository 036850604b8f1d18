/*
 * Lets the landing list screen read configuration and flags through one object: four getters pass
 * straight through to AppConfigRepository for the business and online shopping list settings, one
 * combines two feature flags, and one forwards a page-load analytics report. The view model keeps
 * no state, so each call goes to the repository or flag again.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.types

import androidx.lifecycle.ViewModel

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.ui.featureflag.FeatureFlag

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class LandingListViewModel @Inject constructor(val appConfigRepository: AppConfigRepository, private val featureFlag: FeatureFlag, val analyticsManager: AnalyticsManager) : ViewModel() {
    fun getIsUsesNativeImplementationFromBusinessShoppingListUrl() = appConfigRepository.getIsUsesNativeImplementationFromBusinessShoppingListUrl()

    fun getIsUsesNativeImplementationFromOnlineShoppingListUrl() = appConfigRepository.getIsUsesNativeImplementationFromOnlineShoppingListUrl()

    fun getNavigationItemUrlFromBusinessShoppingListUrl() = appConfigRepository.getNavigationItemUrlFromBusinessShoppingListUrl()

    fun getNavigationItemUrlFromOnlineShoppingListUrl() = appConfigRepository.getNavigationItemUrlFromOnlineShoppingListUrl()

    /**
     * True only when both flags are on; if the bottom navigation flag is off, the IA nav header
     * flag is not checked.
     */
    fun isNewBottomNavigationAndIANavHeaderFlagOn() = featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()

    fun reportLandingPageLoadAnalytics(pageType: String, isOnlineUser: Boolean) {
        analyticsManager.reportLandingListPageLoad(pageType, isOnlineUser)
    }
}
