/*
 * Turns account-screen actions into fragment transactions, activity launches, tab switches and web
 * view URLs, implementing the account navigation contract. Native screens go through the injected
 * Router into the account fragment container, while web screens open through the
 * startChildWebViewWithUrl fragment extension with a URL assembled here. URLs come from app config
 * or the membership card utility. Any URL without ".com" is treated as relative and completed by
 * the base URL repository, and several get extra query parameters appended with Uri.Builder. No
 * state is kept between calls beyond the injected collaborators.
 */
package com.eldalix.app.android.ui.account.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.ChildFragmentListener
import com.eldalix.app.account.presentation.TabNavigation
import com.eldalix.app.account.presentation.model.AccountFeedbackLink
import com.eldalix.app.account.presentation.ui.ChildAccountsFragment
import com.eldalix.app.account.presentation.ui.LicenceFragment
import com.eldalix.app.account.presentation.ui.SignInSecurityFragment
import com.eldalix.app.android.R
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.ui.customerservice.OpinionLabFragment
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.saving.SavingsFragment
import com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment
import com.eldalix.app.android.ui.setting.SettingsMainFragment
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.startChildWebViewWithUrl
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stateless bridge between the account presentation layer and the app's router, config, locale and
 * membership services; each override either delegates or builds a URL or fragment and hands it on.
 */
@Suppress("TooManyFunctions")
class AccountNavigationImpl
/**
 * Hilt supplies every dependency. The base URL repository is wrapped in dagger.Lazy, so it is only
 * created on the first get() call, and later calls reuse that instance.
 */
@Inject
constructor(
    @ApplicationContext private val context: Context,
    private val router: Router,
    private val baseUrlRepository: Lazy<BaseUrlRepository>,
    private val membershipCardUtil: MembershipCardUtil,
    private val cardMembershipRepository: MembershipRepository,
    private val appConfigRepository: AppConfigRepository,
    private val localeManager: LocaleManager,
    private val featureFlag: FeatureFlag,
    private val generalPreferences: GeneralPreferences,
    private val dataStorePrefManager: DataStorePrefManager,
    private val passKey: Passkey,
    private val analyticsDataHelper: AnalyticsDataHelper,
) : AccountNavigation {
    // Only accountId and accountName reach the new fragment. It is added under the tag "child",
    // with two positional true flags after the tag.
    override fun launchChildFragment(
        accountId: String?,
        accountName: String?,
        fragmentManager: FragmentManager,
        showAll: Boolean,
    ) {
        router.addFragment(
            fragmentManager,
            ChildAccountsFragment.newInstance(
                // By position these two are the interface's title and url.
                targetUrl = accountName,
                title = accountId,
            ),
            R.id.account_fragment_container_view,
            null,
            "child",
            true,
            true,
        )
    }

    // Like the shorter overload, only accountId and accountName are handed to
    // ChildAccountsFragment; the sort, filter, search, cursor, visibility and source arguments do
    // not reach it here. The transaction uses the tag "childAccountFragment" and a named
    // back-stack flag.
    override fun launchChildFragment(
        accountId: String?,
        accountName: String?,
        sortKey: String?,
        sortOrder: String?,
        statusFilter: String?,
        typeFilter: String?,
        fragmentManager: FragmentManager,
        searchQuery: String?,
        cursor: String?,
        showAll: Boolean,
        isVisible: Boolean?,
        source: String?,
    ) {
        router.addFragment(
            fragmentManager,
            ChildAccountsFragment.newInstance(
                // By position these two are the interface's title and url.
                targetUrl = accountName,
                title = accountId,
            ),
            R.id.account_fragment_container_view,
            null,
            "childAccountFragment",
            addToBackStack = true,
        )
    }

    // Builds the payment page URL from the DMC payment base URL and returns it as a string. It
    // returns an empty string when the utility has no base URL.
    private fun getPaymentUrl(
        memberCardNumber: String,
        geoLat: String,
        geoLong: String,
        dmcHash: String,
        profileId: String,
        useAnyVisa: Boolean?,
        anyVisaUrl: String,
    ): String {
        val builder = StringBuilder()
        var url = membershipCardUtil.getDMCPaymentUrl()

        // A null useAnyVisa behaves like false, leaving the configured URL unchanged.
        if (useAnyVisa == true) {
            // Swaps the last path segment for anyVisaUrl without its leading slash. For example,
            // "a/b/pay" with "/visa" becomes "a/b/visa". If the URL has no "/", replaceAfterLast
            // leaves it as is.
            url = url?.replaceAfterLast("/", anyVisaUrl.removePrefix("/"))
        }

        // If there is no base URL, the builder stays empty and the method returns and logs an
        // empty string.
        if (url != null) {
            val uriBuilder =
                Uri.parse(url).buildUpon().apply {
                    // geoLong, geoLat and memberCardNumber are appended even when empty;
                    // Uri.Builder encodes each value.
                    appendQueryParameter("geoLong", geoLong)
                    appendQueryParameter("geoLat", geoLat)
                    appendQueryParameter("memberCardNumber", memberCardNumber)
                    // dmcHash and profileId are only sent when non-empty.
                    if (dmcHash.isNotEmpty()) {
                        appendQueryParameter("dmcHash", dmcHash)
                    }
                    if (profileId.isNotEmpty()) {
                        appendQueryParameter("profileId", profileId)
                    }
                }

            builder.append(uriBuilder.build().toString())
        }
        Timber.tag("DMC request payment url: ").d(builder.toString())
        return builder.toString()
    }

    // Appends isGmpEnabled as "true" or "false". appendQueryParameter adds a new pair rather than
    // replacing one already present in the URL.
    private fun getTargetUrlWithGmpParam(
        url: String,
        isGmpEnabled: Boolean = false,
    ): String =
        Uri
            .parse(url)
            .buildUpon()
            .appendQueryParameter("isGmpEnabled", isGmpEnabled.toString())
            .build()
            .toString()

    // Treats any endpoint containing ".com" anywhere as absolute and returns it unchanged.
    // Anything else, such as "account/home", is completed by the base URL repository.
    override fun getCompleteUrl(endpoint: String): String {
        val url =
            if (endpoint.contains(".com")) {
                endpoint
            } else {
                baseUrlRepository.get().getCompleteURL(endpoint)
            }

        return url
    }

    override fun getDmcDigitalMembershipUrl(): String =
        appConfigRepository.getNavigationItemUrlFromDigitalMembershipValidation()

    // May be null; callers pass it straight to buildDMCURLWithDeviceId.
    override fun getDmcURL(): String? = membershipCardUtil.getDMCURLFromAppConfig()

    // A null list from app config yields an empty result. The index used below counts only links
    // that survived the filter.
    override fun getFeedbackLinks(includeBeta: Boolean): List<AccountFeedbackLink> =
        (appConfigRepository.getFeedbackLinks() ?: emptyList())
            .filter {
                // A link is kept only with a non-blank title and URL. A null visible flag counts
                // as visible, and titles containing "Beta Testing" in any case are dropped unless
                // includeBeta is true.
                it.title.isNotBlank() &&
                    it.url.isNotBlank() &&
                    it.visible != false &&
                    (!it.title.contains("Beta Testing", ignoreCase = true) || includeBeta)
            }.mapIndexed { index, feature ->
                // The third link carries a fragment, so the parameter goes in front of the "#"
                val url =
                    if (index == 2 && feature.url.contains("#")) {
                        // Inserts before the last "#". For example, "s?id=7#top" becomes
                        // "s?id=7&custom_var=26.4.2#top".
                        StringBuffer(feature.url)
                            .insert(feature.url.lastIndexOf("#"), "&custom_var=26.4.2")
                            .toString()
                    } else {
                        // Every other link, and the third one when it has no "#", gets the
                        // parameter appended at the very end.
                        feature.url + "&custom_var=26.4.2"
                    }
                AccountFeedbackLink(title = feature.title, url = url)
            }

    override fun getIsUsesNativeImplementationFromBusinessShoppingListUrl(): Boolean =
        appConfigRepository.getIsUsesNativeImplementationFromBusinessShoppingListUrl()

    override fun getIsUsesNativeImplementationFromOnlineShoppingListUrl(): Boolean =
        appConfigRepository.getIsUsesNativeImplementationFromOnlineShoppingListUrl()

    // Both URL getters read app config on every access; nothing is cached here.
    override val navigationItemUrlFromBusinessShoppingListUrl: String
        get() = appConfigRepository.getNavigationItemUrlFromBusinessShoppingListUrl()

    override val navigationItemUrlFromOnlineShoppingListUrl: String
        get() = appConfigRepository.getNavigationItemUrlFromOnlineShoppingListUrl()

    // Adds the device id to the DMC URL, resolves it against the base URL when it has no ".com",
    // and then appends the isGmpEnabled flag. The result is the same URL that
    // startChildWebViewWithUrl opens.
    override fun getSignInUrl(isGmpEnabled: Boolean): String {
        val url =
            membershipCardUtil.buildDMCURLWithDeviceId(
                getDmcURL(),
                membershipCardUtil.getDeviceId(context),
            )

        return getTargetUrlWithGmpParam(
            if (url.contains(".com")) url else baseUrlRepository.get().getCompleteURL(url),
            isGmpEnabled,
        )
    }

    // Resolves relative URLs the same way as getCompleteUrl before opening the web view. It passes
    // the fixed "Account" string as the final argument.
    override fun goToChildWebViewFragment(
        fragment: Fragment,
        @IdRes id: Int,
        url: String,
        title: String,
        fragmentManager: FragmentManager,
        childFragmentListener: ChildFragmentListener,
    ) {
        fragment.startChildWebViewWithUrl(
            id,
            if (url.contains(".com")) {
                url
            } else {
                baseUrlRepository
                    .get()
                    .getCompleteURL(url)
            },
            title,
            true,
            null,
            childFragmentListener,
            fragmentManager,
            true,
            "Account",
        )
    }

    override fun goToHomeTab(tabNavigation: TabNavigation) {
        tabNavigation.selectHomeTab()
    }

    // Maps a config feature key to a native destination. An unknown key matches no branch and does
    // nothing.
    override fun handleNativeFeature(
        featureKey: String,
        activity: Activity,
        fragmentManager: FragmentManager,
        tabNavigation: TabNavigation,
    ) {
        try {
            when (featureKey) {
                "inbox" -> (activity as MainActivity).launchInbox()
                "lists" ->
                    router.addFragment(
                        fragmentManager,
                        LandingListFragment.newInstance(context.getString(R.string.Settings_List), "Account"),
                        R.id.account_fragment_container_view,
                        null,
                        "landingListFragment",
                        addToBackStack = true,
                    )

                "settings" ->
                    router.addFragment(
                        fragmentManager,
                        SettingsMainFragment.newInstance(context.getString(R.string.Settings_Title)),
                        R.id.account_fragment_container_view,
                        null,
                        "settingsMainFragment",
                        addToBackStack = true,
                    )

                "feedback" ->
                    router.addFragment(
                        fragmentManager,
                        OpinionLabFragment.newInstance(
                            context.getString(R.string.OpinionLab_Title),
                            R.id.account_fragment_container_view,
                            FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER,
                            "Account",
                        ),
                        R.id.account_fragment_container_view,
                        null,
                        "opinionLabFragment",
                        addToBackStack = true,
                    )

                "savings" -> {
                    // The savings feature flag picks between the two savings screens, and each is
                    // added with its own back-stack tag.
                    if (featureFlag.isSavingsFeatureFlagOn()) {
                        router.addFragment(
                            fragmentManager,
                            SavingsOfferFragment.newInstance(),
                            R.id.account_fragment_container_view,
                            null,
                            "savingsOfferFragment",
                            addToBackStack = true,
                        )
                    } else {
                        router.addFragment(
                            fragmentManager,
                            SavingsFragment.newInstance(),
                            R.id.account_fragment_container_view,
                            null,
                            "savingsFragment",
                            addToBackStack = true,
                        )
                    }
                }

                "warehouseLocator" -> {
                    // The last visited page is recorded before the tab switch, so it is already
                    // set when the warehouse tab is selected.
                    analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_MY_ACCOUNTS)
                    tabNavigation.selectWareHouseTab()
                }
            }
        } catch (ex: IllegalArgumentException) {
            // Only IllegalArgumentException is caught. It is logged and swallowed, so the caller
            // gets no signal; any other exception propagates.
            Log.e(TAG, "IllegalArgumentException for OpinionLabFragment: $ex")
        }
    }

    // The licence list may be null and is passed to the fragment unchanged.
    override fun launchLicense(
        licenceDetails: List<LicenceDetail>?,
        licenseTypeText: String?,
        fragmentManager: FragmentManager,
    ) {
        router.addFragment(
            fragmentManager,
            LicenceFragment.newInstance(licenceDetails, licenseTypeText),
            R.id.account_fragment_container_view,
            null,
            "licenceFragment",
            addToBackStack = true,
        )
    }

    // Uses the caller's coroutine scope, so cancelling that scope also abandons the lookup and the
    // fragment swap. It returns before the fragment is shown.
    override fun launchPasskeyManagement(
        activity: Activity,
        fragmentManager: FragmentManager,
        isPasskeyCreated: Boolean,
        isBiometricEnabled: Boolean,
        isFromSettings: Boolean,
        coroutineScope: CoroutineScope,
    ) {
        coroutineScope.launch {
            val deleteRegFragment = passKey.getDeleteRegFragment(activity, isPasskeyCreated)
            Log.i(
                TAG, "launchPasskeyManagement : isPasskeyCreated = $isPasskeyCreated"
            )
            Log.i(
                TAG, "launchPasskeyManagement : getDeleteRegFragment() fragment return $deleteRegFragment"
            )
            // A null result from the passkey lookup shows nothing. A non-null one replaces the
            // container's current fragment instead of adding on top, and the transaction is still
            // put on the back stack.
            deleteRegFragment?.let { fragment ->
                router.replaceFragment(
                    fragmentManager,
                    fragment,
                    R.id.account_fragment_container_view,
                    null,
                    "passkeyManagementFragment",
                    addToBackStack = true,
                )
            }
        }
    }

    // Opens region selection with a single boolean extra set to true under the key shown.
    override fun launchRegionSetting(activity: Activity) {
        val bundle = Bundle()
        bundle.putBoolean("SelectADepartmentActivity:keyword", true)
        router.navigateActivity(activity, RegionSelectActivity::class.java, bundle = bundle)
    }

    override fun launchSignInSecurity(fragmentManager: FragmentManager) {
        router.addFragment(
            fragmentManager,
            SignInSecurityFragment.newInstance(),
            R.id.account_fragment_container_view,
            null,
            "signInSecurityFragment",
            addToBackStack = true,
        )
    }

    // Runs on Dispatchers.IO in a new scope that nothing holds. The call returns immediately, and
    // the memberships are deleted before the card number is overwritten in both preference stores.
    override fun signOut() {
        CoroutineScope(Dispatchers.IO).launch {
            cardMembershipRepository.deleteAllMemberships()
            generalPreferences.setMemberCardNumber("")
            dataStorePrefManager.setMemberCardNumber("")
        }
    }

    override fun startChildWebViewForPayment(
        fragment: Fragment,
        i: Int,
        title: String,
        b: Boolean,
        fragmentManager: FragmentManager,
        membershipNumber: String,
        strAlt: String,
        strLong: String,
        childFragmentListener: ChildFragmentListener,
        dmcHash: String,
        profileId: String,
        anyVisaUrl: String,
        useAnyVisa: Boolean?,
    ) {
        // The positional mapping puts strAlt in getPaymentUrl's geoLat slot and strLong in its
        // geoLong slot. The caller's flag b is passed through unchanged.
        fragment.startChildWebViewWithUrl(
            i,
            getPaymentUrl(membershipNumber, strAlt, strLong, dmcHash, profileId, useAnyVisa, anyVisaUrl),
            title,
            b,
            null,
            childFragmentListener,
            fragmentManager,
            true,
        )
    }

    override fun startChildWebViewWithUrl(
        fragment: Fragment,
        i: Int,
        title: String,
        b: Boolean,
        fragmentManager: FragmentManager,
        childFragmentListener: ChildFragmentListener,
        isGmpEnabled: Boolean,
    ) {
        // Builds the same device-id URL as getSignInUrl and resolves it the same way, but opens it
        // in a child web view instead of returning it.
        val url =
            membershipCardUtil.buildDMCURLWithDeviceId(
                getDmcURL(),
                membershipCardUtil.getDeviceId(context),
            )

        fragment.startChildWebViewWithUrl(
            i,
            getTargetUrlWithGmpParam(
                if (url.contains(".com")) url else baseUrlRepository.get().getCompleteURL(url),
                isGmpEnabled,
            ),
            title,
            b,
            null,
            childFragmentListener,
            fragmentManager,
            true,
        )
    }

    override fun startChildWebViewWithUrlForRenewMembership(
        fragment: Fragment,
        i: Int,
        title: String,
        membershipNumber: String,
        b: Boolean,
        fragmentManager: FragmentManager,
        childFragmentListener: ChildFragmentListener,
    ) {
        // mutableMapOf keeps insertion order, so the parameters are appended as deviceId, renew
        // and then membershipNumber.
        val queryParams = mutableMapOf<String, String?>()
        // The renewal URL is taken from app config as is; unlike the sign-in URL, it is not
        // resolved against the base URL.
        val renewMemberCardUrl = appConfigRepository.getNavigationItemUrlFromDmc()
        queryParams["deviceId"] = membershipCardUtil.getDeviceId(context)
        queryParams["renew"] = "true"
        queryParams["membershipNumber"] = membershipNumber

        val uriBuilder =
            Uri.parse(renewMemberCardUrl).buildUpon().apply {
                queryParams.forEach {
                    appendQueryParameter(it.key, it.value)
                }
            }

        fragment.startChildWebViewWithUrl(
            i,
            uriBuilder.build().toString(),
            title,
            b,
            null,
            childFragmentListener,
            fragmentManager,
            true,
        )
    }

    // This checks the device language for Canadian French, not the user's stored region.
    override fun userRegionIsFrCa(): Boolean = localeManager.deviceLanguageIsCanadaFrench()

    override fun userRegionIsUS(): Boolean = localeManager.userRegionIsUS()

    // True when the user's region is either the US or PR.
    override fun userRegionIsUSPR(): Boolean = localeManager.userRegionIsUS() || localeManager.userRegionIsPR()

    companion object {
        // The tag is shared by the passkey and feature-handling log lines, so both appear under
        // one logcat filter.
        private const val TAG = "PasskeyProcess-AccountNavigationImpl"
    }
}
