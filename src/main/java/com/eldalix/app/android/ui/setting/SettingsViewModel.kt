/*
 * Hilt-injected ViewModel that the settings screen uses for three jobs: it forwards page-load and
 * action events to AccountAnalytics, reads each navigation URL from AppConfigRepository, and saves
 * the membership number through DataStorePrefManager. The report and URL methods run synchronously
 * on the caller's thread. Only the membership write runs in a coroutine. The four dependencies are
 * public vals, so callers can also reach them directly.
 */
package com.eldalix.app.android.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.account.analytics.AccountAnalytics
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.storage.datastore.DataStorePrefManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val analyticsManager: AccountAnalytics,
    val localeManager: LocaleManager,
    val appConfigRepository: AppConfigRepository,
    val dataStorePrefManager: DataStorePrefManager,
) :
    ViewModel() {
    fun reportEmailOptIn() {
        analyticsManager.reportEmailOptIn()
    }

    fun reportMyAccountSettings() {
        analyticsManager.reportMyAccountSettings()
    }

    fun reportTermsConditionsPageLoad() {
        analyticsManager.reportTermsConditionsPageLoad()
    }

    /**
     * The privacy page reports a different event by region: the privacy-rights event when the
     * current region is US or PR, otherwise the privacy-policy event.
     */
    fun reportPrivacyPolicyPageLoad() {
        if (localeManager.currentRegionIsUSorPR()) {
            analyticsManager.reportPrivacyRightsPageLoad()
        } else {
            analyticsManager.reportPrivacyPolicyPageLoad()
        }
    }

    fun reportDeleteMyAccountPageLoad() {
        analyticsManager.reportDeleteMyAccountPageLoad()
    }

    fun reportCookieSettingsPageLoad() {
        analyticsManager.reportCookieSettingsPageLoad()
    }

    fun reportPushNotificationInSettingsMain() {
        analyticsManager.reportPushNotificationInSettingsMain()
    }

    fun reportCaliforniaNoticePageLoad() {
        analyticsManager.reportCaliforniaNoticePageLoad()
    }

    fun reportMyAccountSignOut() {
        analyticsManager.reportMyAccountSignOut()
    }

    /**
     * Each getter asks the repository on every call and caches nothing here, so it always returns
     * whatever the repository holds at that moment.
     */
    fun getCookieSettingsUrl(): String = appConfigRepository.getNavigationItemUrlFromCookieSettings()
    fun getCaNoticeUrl(): String = appConfigRepository.getNavigationItemUrlFromCaNotice()
    fun getSignUpForEmailUrl(): String = appConfigRepository.getNavigationItemUrlFromEmailOptIn()
    fun getPrivacyUrl(): String = appConfigRepository.getNavigationItemUrlFromPrivacy()
    fun getMyAccountsUrl(): String = appConfigRepository.getNavigationItemUrlFromMyAccount()
    fun getTermsAndConditionsUrl(): String = appConfigRepository.getNavigationItemUrlFromTermsAndConditions()
    fun getDeleteMyAccountUrl(): String = appConfigRepository.getNavigationItemUrlFromDeleteMyAccount()
    fun getDoNotSellUrl(): String = appConfigRepository.getNavigationItemUrlFromDoNotSell()

    fun reportYourPrivacyChoicesPageLoad() {
        analyticsManager.reportYourPrivacyChoicesPageLoad()
    }

    /**
     * The write runs in viewModelScope. This method returns before the value is stored, and the
     * coroutine is cancelled if the ViewModel is cleared before the write finishes.
     */
    fun setMembershipNumber(membershipNumber: String) {
        viewModelScope.launch {
            dataStorePrefManager.setMemberCardNumber(membershipNumber)
        }
    }
}
