/*
 * Supplies the savings screen with a region caption, navigation URLs from app config and analytics
 * and app-review hooks. The caption is computed once at construction and again whenever the locale
 * manager raises its region-changed event. The listener is registered in init and removed in
 * onCleared, so the ViewModel stays subscribed for its whole life. Savings views are reported to
 * the app-review controller inside viewModelScope, and any task id it returns is kept by the base
 * class.
 */
package com.eldalix.app.android.ui.saving

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.base.UserActivityViewModel
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.common.util.UserType
import com.raizlabs.android.coreutils.functions.Delegate

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class SavingsViewModel @Inject constructor(
    val analyticsManager: AnalyticsManager,
    val localeManager: LocaleManager,
    val generalPreferences: GeneralPreferences,
    val appConfigRepository: AppConfigRepository,
    val appReviewController: AppReviewController
) : UserActivityViewModel(appReviewController) {

    /**
     * Created on first access, which is the loadRegionCaption call in init, so observers always
     * find a value already set.
     */
    val regionCaption: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Kept as a field so that removeListener passes the same instance that was added.
     */
    private val regionChangedDelegate = Delegate<String> { loadRegionCaption() }

    init {
        loadRegionCaption()
        localeManager.regionChangedEvent.addListener(regionChangedDelegate)
    }

    /**
     * These getters query the repository on every read, so they reflect the current config rather
     * than a cached value.
     */
    val navigationItemUrlFromMailersSavings: String
        get() = appConfigRepository.getNavigationItemUrlFromMailersSavings()

    val navigationItemUrlFromOnlineOffers: String
        get() = appConfigRepository.getNavigationItemUrlFromOnlineOffers()

    val navigationItemUrlFromWarehouseOffers: String
        get() = appConfigRepository.getNavigationItemUrlFromWarehouseOffers()

    val navigationItemUrlFromWhatsNew: String
        get() = appConfigRepository.getNavigationItemUrlFromWhatsNew()

    /**
     * Canada with a province shows the province name, the US shows the region, and any other case
     * shows the user display region.
     */
    private fun loadRegionCaption() {
        val province = generalPreferences.province
        when {
            localeManager.userRegionIsCA() && !province.isNullOrEmpty() -> {
                // The country name is a fallback that stays only when no long description exists
                // for the province.
                regionCaption.value = Locale.CANADA.displayCountry
                // Repeats the null check so province can be passed on as a non-null String.
                if (province != null) {
                    localeManager.getProvinceLongDescription(province)?.let {
                        // Takes the second piece of the description split on " - ", for example
                        // "XX - Name" gives "Name".
                        val value = it.split(" - ")[1]
                        regionCaption.value = value
                    }
                }
            }

            localeManager.userRegionIsUS() -> {
                regionCaption.value = localeManager.getRegion()
            }

            else -> regionCaption.value = localeManager.getUserDisplayRegion()
        }

    }

    private fun removeListener() {
        localeManager.regionChangedEvent.removeListener(regionChangedDelegate)
    }

    /**
     * Unsubscribing here stops the locale manager from calling into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        removeListener()
    }

    fun onSavingsViewed() {
        // Only a non-null task id returned by the controller is recorded through addTaskId.
        viewModelScope.launch {
            appReviewController.onUserActivityStarted(UserActivityType.SAVINGS_VIEW)
                ?.also(::addTaskId)
        }
    }

    fun reportMailersClickedAnalytic() {
        analyticsManager.reportMailersClicked()
    }

    fun reportMoreSavingsClickedAnalytic() {
        analyticsManager.reportMoreSavingsClicked()
    }

    fun reportNoInternetError() {
        analyticsManager.reportNoInternetError("No Internet Connection | The Costco Mobile App cannot retrieve savings at this time")
    }

    fun reportOnlineOffersClickedAnalytics() {
        analyticsManager.reportOnlineOffersClicked()
    }

    fun reportSavingsPageLoadAnalytics() {
        analyticsManager.reportSavingsPageLoad()
    }

    fun reportWarehouseOffersClickedAnalytic() {
        analyticsManager.reportWarehouseOffersClicked()
    }

    fun reportWhatsNewClickedAnalytic() {
        analyticsManager.reportWhatsNewClicked()
    }

    /**
     * Tells the app-review controller that the warehouse savings task has finished.
     */
    fun warehouseSavingsTaskCompleted() {
        appReviewController.onTaskCompleted(UserType.WAREHOUSE_SAVINGS)
    }
}
