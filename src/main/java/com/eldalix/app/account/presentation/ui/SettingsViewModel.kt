/*
 * Backs the account settings screen by turning stored preferences, system notification state,
 * locale and package data into StateFlows the UI observes, and by running the biometric toggle,
 * app reset and sign-out flows. The init block fills every flow once at construction. Later user
 * actions change those flows and call fetchBiometricState again so the biometric row follows the
 * stored enrollment code. Reset and sign-out run in viewModelScope and clear memberships, the
 * isLoggedIn preference and the global store's login state. Section-data builders pair a string
 * title with a configured URL and fall back to a default URL resource when the configured one is
 * empty.
 */
package com.eldalix.app.account.presentation.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.account.R
import com.eldalix.app.account.analytics.AccountAnalytics
import com.eldalix.app.account.config.AccountConfigRepository
import com.eldalix.app.account.data.AppSettingSectionData
import com.eldalix.app.account.utils.SettingsWebViewUtil
import com.eldalix.app.auth.util.AuthPreferences
import com.eldalix.app.common.util.locale.LocaleProvider
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.file.FileUtil
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.util.biometric.BiometricUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt-injected view model; the injected application context is used for resources and system
 * services, while onBioMetricSwitch and onSignOut take a caller's context because they need an
 * activity or web view.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    internal val membershipRepository: MembershipRepository,
    private val accountConfigRepository: AccountConfigRepository,
    private val accountAnalytics: AccountAnalytics,
    private val localeProvider: LocaleProvider,
    private val settingsWebViewUtil: SettingsWebViewUtil,
    internal val featureFlag: FeatureFlag,
    internal val dataStorePref: DataStorePref,
    internal val store: Store<GlobalAppState>,
    private val authPreferences: AuthPreferences,
    private val biometricUtil: BiometricUtil,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val fileUtil: FileUtil,
    private val searchHistoryDb: SearchHistoryDb,
    private val membershipService: MembershipService,
    @ApplicationContext
    private val context: Context
) : ViewModel() {

    /**
     * Whether the biometric row is shown at all; only enrollment code 3 hides it.
     */
    private val _showBiometric = MutableStateFlow(false)
    val showBiometric = _showBiometric.asStateFlow()

    /**
     * Switch position of the biometric row; fetchBiometricState overwrites it from the stored code
     * after every switch event.
     */
    private val _bioMetricChecked = MutableStateFlow(false)
    val bioMetricChecked = _bioMetricChecked.asStateFlow()

    /**
     * Two-line label text built by setSubText, or the settings title alone when there is no
     * subtext.
     */
    private val _bioMetricSubText = MutableStateFlow("")
    val bioMetricSubText = _bioMetricSubText.asStateFlow()

    /**
     * Raised whenever the user turns the biometric switch off; cleared only by
     * dismissBiometricDialog.
     */
    private val _showBiometricDialog = MutableStateFlow(false)
    val showBiometricDialog = _showBiometricDialog.asStateFlow()

    /**
     * Set only when setSubText has a non-empty subtext, so an empty subtext leaves the previous
     * description in place.
     */
    private val _bioMetricContentDescription = MutableStateFlow("")
    val bioMetricContentDescription = _bioMetricContentDescription.asStateFlow()

    private val _userCountryText = MutableStateFlow("")
    val userCountryText = _userCountryText.asStateFlow()

    private val _showSnackBar = MutableStateFlow(false)
    val showSnackBar = _showSnackBar.asStateFlow()

    private val _appVersion = MutableStateFlow("")
    val appVersion = _appVersion.asStateFlow()

    /**
     * Mirrors isSystemNotificationOn as of the last updateNotificationState call, so it is stale
     * until the screen calls that again.
     */
    private val _appNotificationOn = MutableStateFlow(false)
    val appNotificationOn = _appNotificationOn.asStateFlow()

    /**
     * Set directly from the notification switch value, so turning the switch on opens the dialog
     * and turning it off closes it.
     */
    private val _showNotificationDialog = MutableStateFlow(false)
    val showNotificationDialog = _showNotificationDialog.asStateFlow()

    /**
     * Gates the three notification-permission writes in updateNotificationState.
     */
    private var isOnboardingFeatureFlagOn = false

    /**
     * Internal mutable flow; checkUserLoggedInStatus also writes it, so any other writer is
     * overwritten on the next emission from the membership service.
     */
    internal val _isUserSignedIn = MutableStateFlow(false)
    val isUserSignedIn = _isUserSignedIn.asStateFlow()

    /**
     * No replay or buffer, so an emit with no collector is dropped; the UI must already be
     * collecting when onResetAppData finishes.
     */
    private val _showAppResetSnackBar = MutableSharedFlow<Unit>()
    val showAppResetSnackBar = _showAppResetSnackBar.asSharedFlow()

    /**
     * The init block sits after every backing field because Kotlin runs initializers in
     * declaration order; moved above them, these calls would touch fields that are not yet
     * assigned.
     */
    init {
        checkUserLoggedInStatus()
        loadConfig()
        fetchBiometricState()
        setUserCountryText()
        getApplicationVersion()
        updateNotificationState()
    }

    private fun checkUserLoggedInStatus() {
        // Collects for the whole life of viewModelScope; collectLatest drops a pending update when
        // a newer login status arrives.
        viewModelScope.launch {
            membershipService.getLoggedInStatus().collectLatest {
                _isUserSignedIn.value = it
            }
        }
    }

    private fun deleteAllMemberships() {
        // Runs in its own coroutine, so callers return before the deletion finishes.
        viewModelScope.launch {
            membershipRepository.deleteAllMemberships()
        }
    }

    // Biometric enrolled state codes as stored in AuthPreferences (0..3)
    private fun fetchBiometricState() {
        // Any code outside 0..3 changes nothing, leaving the flows at their previous values.
        when (authPreferences.biometricEnrolledState) {
            0 -> {
                _showBiometric.value = true
                _bioMetricChecked.value = true
                setSubText(context.getString(R.string.BiometricAuth_FingerprintEmptySubtext))
            }

            1 -> {
                _showBiometric.value = true
                _bioMetricChecked.value = true
                // Null email becomes "", which setSubText turns into the title-only label.
                setSubText(authPreferences.getUserEmail().orEmpty())
            }

            2 -> {
                _showBiometric.value = true
                _bioMetricChecked.value = false
                setSubText("")
            }

            3 -> {
                _showBiometric.value = false
            }
        }
    }

    private fun getApplicationVersion() {
        // Built before the try so the OS line survives a missing package entry.
        val osVersion =
            context.resources.getString(R.string.Settings_OSVersion) + " " + Build.VERSION.RELEASE
        val packageInfo: PackageInfo
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Example: labels "App Version" and "OS Version", versionName "5.1" and release "14"
            // give "App Version 5.1\nOS Version 14"; a null versionName leaves the label followed
            // by a space.
            _appVersion.value =
                "${context.getString(R.string.Settings_AppVersion)} ${packageInfo.versionName ?: ""}\n$osVersion"
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("AppVersion", "Version name not found; version name not cached.", e)
            // Falls back to an empty first line so the OS line stays on the second line.
            _appVersion.value = "\n$osVersion"
        }
    }

    private fun isChannelEnabled(channel: NotificationChannel?): Boolean {
        // A missing channel counts as off, and so does one the user set to IMPORTANCE_NONE.
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    private fun isSystemNotificationOn(): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId =
            context.getString(com.eldalix.app.inbox.R.string.push_notification_channel_id)
        val notificationChannelExists = notificationManager.getNotificationChannel(channelId)

        // Both the app-wide switch and the push channel must be on; an enabled app with its
        // channel blocked reports false.
        return notificationManagerCompat.areNotificationsEnabled() &&
                isChannelEnabled(notificationChannelExists)
    }

    private fun loadConfig() {
        accountConfigRepository.getEcommConfigUrlInfo()
    }

    private fun setSubText(subText: String) {
        val settingText: String =
            context.getString(R.string.BiometricAuth_FingerprintSettingsText)
        if (subText.isEmpty()) {
            _bioMetricSubText.value = settingText
            return
        }
        // trimIndent strips the shared indentation and the blank first and last lines, leaving
        // "title\nsubtext".
        val msg = """
             $settingText
             $subText
             """.trimIndent()
        val start = settingText.length + 1
        val end = msg.length

        val spannableString = SpannableString(msg)
        val textColor = context.getColor(R.color.TextColor_Gray)
        val textColorSpan = ForegroundColorSpan(textColor)

        spannableString.setSpan(textColorSpan, start, end, 0)

        val textSize = context.resources.getDimension(R.dimen.TextSize_Standard)
        val sizeSpan = AbsoluteSizeSpan(Math.round(textSize))

        spannableString.setSpan(sizeSpan, start, end, 0)

        // toString returns the plain characters of the spannable.
        _bioMetricSubText.value = spannableString.toString()
        _bioMetricContentDescription.value = spannableString.toString()
    }

    private fun setUserCountryText() {
        // Canadian users get the country name plus the long province name when one is stored, such
        // as "Canada, Ontario"; other regions use the provider's display region.
        val userCountryText: String?
        if (localeProvider.userRegionIsCA()) {
            val province = authPreferences.getProvince()
            // displayCountry is localized to the device's default locale.
            userCountryText = Locale.CANADA.displayCountry +
                    if (province == null) "" else ", ${
                        localeProvider.getProvinceLongDescription(
                            province
                        )
                    }"
        } else {
            userCountryText = localeProvider
                .getUserDisplayRegion()
        }
        // A null display region becomes an empty string, so the flow never holds null.
        _userCountryText.value = userCountryText ?: ""
    }

    private fun turnOffBiometrics() {
        biometricUtil.cleanup(2)
    }

    fun getCaNoticeUrl(): String =
        accountConfigRepository.getNavigationItemUrlFromCaNotice()

    fun getCookieSettingsUrl(): String =
        accountConfigRepository.getNavigationItemUrlFromCookieSettings()

    fun getDeleteMyAccountUrl(): String =
        accountConfigRepository.getNavigationItemUrlFromDeleteMyAccount()

    fun dismissBiometricDialog() {
        _showBiometricDialog.value = false
    }

    fun enableCheck(value: Boolean) {
        _bioMetricChecked.value = value
    }

    fun getDoNotSellUrl(): String =
        accountConfigRepository.getNavigationItemUrlFromDoNotSell()

    fun getMyAccountsUrl(): String =
        accountConfigRepository.getNavigationItemUrlFromMyAccount()

    fun getPrivacyUrl(): String = accountConfigRepository.getNavigationItemUrlFromPrivacy()

    fun getSignUpForEmailUrl(): String = accountConfigRepository
        .getNavigationItemUrlFromEmailOptIn()

    fun getTermsAndConditionsUrl(): String =
        accountConfigRepository.getNavigationItemUrlFromTermsAndConditions()

    fun onAppNotificationCheckChanged(checked: Boolean) {
        _showNotificationDialog.value = checked
    }

    /**
     * Turning on from code 0 or 2 calls cleanup(0) and offers the enrollment snackbar when the
     * context resolves to an activity; turning off from code 0 calls cleanup(2), and every
     * turn-off opens the confirmation dialog.
     */
    fun onBioMetricSwitch(checked: Boolean, context: Context) {
        val enrolledState = authPreferences.biometricEnrolledState
        if (checked) {
            if (enrolledState == 0 || enrolledState == 2) {
                biometricUtil.cleanup(0)
                context.findActivity()?.let {
                    biometricUtil.showSettingsEnrollmentSnackbar(it)
                }
            }
            _bioMetricChecked.value = true
        } else {
            if (enrolledState == 0) {
                _bioMetricChecked.value = false
                turnOffBiometrics()
            }
            _showBiometricDialog.value = true
        }

        // Re-reads the stored code, so the switch ends up matching storage: turning off from code
        // 1 shows the dialog, but the switch snaps back to on.
        fetchBiometricState()
    }

    fun onResetAppData() {
        viewModelScope.launch {
            // Every reset step below runs only when the new bottom navigation flag is on.
            if (!featureFlag.isNewBottomNavigationFlagOn()) {
                // Nothing is reset without the new bottom navigation
            } else {
                if (featureFlag.isGRSEnabled()) {
                    // Search history is cleared only when GRS is also enabled.
                    searchHistoryDb.searchHistoryDao().deleteAll()
                }
                deleteAllMemberships()
                // The stored flag is written before the store dispatch so both report logged out.
                dataStorePref.setValue("isLoggedIn", false)
                Log.i(
                    "DMCLogger",
                    "Dispatching LoggedIn action with false value to reset app data"
                )
                store.dispatch(
                    LoginAction.LoggedIn(
                        isLoggedIn = false
                    )
                )
                fileUtil.deleteCache(context)
                // Emitted only after the cache deletion returns, so the snackbar follows the
                // cleanup.
                _showAppResetSnackBar.emit(Unit)
            }
        }
    }

    fun onSignOut(context: Context) {
        // The lambda runs when the web view sign-out invokes it; membership deletion is awaited
        // inside the coroutine before the flag check.
        settingsWebViewUtil.signOut(context) {
            viewModelScope.launch {
                membershipRepository.deleteAllMemberships()
                // With the flag off, sign-out only reports analytics and leaves the membership
                // number, preference and store unchanged.
                if (!featureFlag.isNewBottomNavigationFlagOn()) {
                    reportMyAccountSignOut()
                } else {
                    // Membership number is cleared in a separate coroutine, so it may finish after
                    // the store dispatch.
                    setMembershipNumber("")
                    dataStorePref.setValue("isLoggedIn", false)
                    store.dispatch(
                        LoginAction.LoggedIn(
                            isLoggedIn = false
                        )
                    )
                }
            }
        }
    }

    fun caNoticeData(): AppSettingSectionData {
        // An empty configured URL falls back to the default URL resource; the same pattern appears
        // in every section builder below.
        val url = getCaNoticeUrl().ifEmpty {
            context.getString(R.string.CostcoDefaultUrl)
        }
        return AppSettingSectionData(
            title = context.getString(R.string.Settings_CANotice),
            url = url,
            feature = CA_NOTICE
        )
    }

    fun cookieSettingsData(): AppSettingSectionData {
        val url = getCookieSettingsUrl().ifEmpty {
            context.getString(R.string.CostcoDefaultUrl)
        }
        return AppSettingSectionData(
            title = context.getString(R.string.Settings_CookieSettings),
            url = url,
            feature = COOKIE_SETTINGS
        )
    }

    fun deleteMyOnlineAccountData(): AppSettingSectionData {
        val url = getDeleteMyAccountUrl().ifEmpty {
            context.getString(R.string.CostcoDefaultUrl)
        }
        return AppSettingSectionData(
            title = context.getString(R.string.Settings_DeleteMyOnlineAccount),
            url = url,
            feature = DELETE_MY_ACCOUNT
        )
    }

    fun privacyChoicesData(): AppSettingSectionData {
        val url = getDoNotSellUrl().ifEmpty {
            context.getString(R.string.CostcoDefaultUrl)
        }
        // Built without a feature tag, as is myAccountData.
        return AppSettingSectionData(
            title = context.getString(R.string.Settings_PrivacyChoices),
            url = url
        )
    }

    fun privacyRightsData(): AppSettingSectionData {
        val url = getPrivacyUrl().ifEmpty {
            context.getString(R.string.CostcoDefaultUrl)
        }
        // The title choice uses the same region check as reportPrivacyPolicyPageLoad, so title and
        // analytics event agree.
        val privacyPolicyTextId = if (localeProvider.currentRegionIsUSorPR()) {
            R.string.Settings_PrivacyPolicy
        } else {
            R.string.privacy_policy
        }
        return AppSettingSectionData(
            title = context.getString(privacyPolicyTextId),
            url = url,
            feature = PRIVACY
        )
    }

    fun myAccountData(): AppSettingSectionData {
        val url = getMyAccountsUrl().ifEmpty {
            context.getString(R.string.CostcoDefaultUrl)
        }
        return AppSettingSectionData(
            title = context.getString(R.string.Settings_MyAccount),
            url = url
        )
    }

    fun termsAndConditionsData(): AppSettingSectionData {
        val url = getTermsAndConditionsUrl().ifEmpty {
            context.getString(R.string.CostcoDefaultUrl)
        }
        return AppSettingSectionData(
            title = context.getString(R.string.Settings_TermsConditions),
            url = url,
            feature = TERMS_AND_CONDITIONS
        )
    }

    fun signUpForEMailOffersData(): AppSettingSectionData {
        val url = getSignUpForEmailUrl().ifEmpty {
            // Falls back to a different string resource than the other sections.
            context.getString(R.string.CostcoUrlId)
        }
        return AppSettingSectionData(
            title = context.getString(R.string.NavMenuItem_EmailOptIn_Title),
            url = url
        )
    }

    fun reportAppSettingsPageLoad() {
        accountAnalytics.reportAppSettingsPageLoad()
    }

    fun reportCaliforniaNoticePageLoad() {
        accountAnalytics.reportCaliforniaNoticePageLoad()
    }

    fun reportCookieSettingsPageLoad() {
        accountAnalytics.reportCookieSettingsPageLoad()
    }

    fun reportDeleteMyAccountPageLoad() {
        accountAnalytics.reportDeleteMyAccountPageLoad()
    }

    fun reportEmailOptIn() {
        accountAnalytics.reportEmailOptIn()
    }

    fun reportMyAccountSettings() {
        accountAnalytics.reportMyAccountSettings()
    }

    fun reportMyAccountSignOut() {
        accountAnalytics.reportMyAccountSignOut()
    }

    fun reportPrivacyPolicyPageLoad() {
        // US and Puerto Rico report a privacy-rights page load; other regions report a
        // privacy-policy page load.
        if (localeProvider.currentRegionIsUSorPR()) {
            accountAnalytics.reportPrivacyRightsPageLoad()
        } else {
            accountAnalytics.reportPrivacyPolicyPageLoad()
        }
    }

    fun reportPushNotificationInSettingsMain() {
        accountAnalytics.reportPushNotificationInSettingsMain()
    }

    fun reportTermsConditionsPageLoad() {
        accountAnalytics.reportTermsConditionsPageLoad()
    }

    fun reportYourPrivacyChoicesPageLoad() {
        accountAnalytics.reportYourPrivacyChoicesPageLoad()
    }

    fun setMembershipNumber(membershipNumber: String) {
        viewModelScope.launch {
            dataStorePrefManager.setMemberCardNumber(membershipNumber)
        }
    }

    fun showNotificationDialog(show: Boolean) {
        _showNotificationDialog.value = show
    }

    /**
     * Called from init and again by the screen; it reads system state each time rather than
     * caching it.
     */
    fun updateNotificationState() {
        val systemNotificationStatus = isSystemNotificationOn()
        if (isOnboardingFeatureFlagOn) {
            viewModelScope.launch {
                // All three permission statuses get the same system-wide value, in one coroutine.
                dataStorePrefManager.setDealStartNotificationPermissionStatus(systemNotificationStatus)
                dataStorePrefManager.setDealEndNotificationPermissionStatus(systemNotificationStatus)
                dataStorePrefManager.setBeaconNotificationPermissionStatus(systemNotificationStatus)
            }
        }
        _appNotificationOn.value = systemNotificationStatus
    }

    companion object {
        /**
         * Feature tags attached to section data so each section can be told apart from the others.
         */
        private const val CA_NOTICE: String = "caNotice"
        private const val COOKIE_SETTINGS = "cookieSettings"
        private const val DELETE_MY_ACCOUNT = "deleteMyAccount"
        private const val PRIVACY: String = "privacy"
        private const val TERMS_AND_CONDITIONS: String = "termsAndConditions"
    }
}
