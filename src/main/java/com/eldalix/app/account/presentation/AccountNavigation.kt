/*
 * Declares the navigation contract that account screens call to open child fragments, web views,
 * licences, passkey management and region settings, and to read region checks and sign-in,
 * membership and shopping-list URLs. Only the licence-and-card overload of launchChildFragment has
 * a default body, which forwards to the four-argument overload. Callers supply the
 * FragmentManager, container id and ChildFragmentListener, so the implementation decides how
 * fragments are added and whether they go on the back stack.
 */
package com.eldalix.app.account.presentation

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.presentation.model.AccountFeedbackLink
import kotlinx.coroutines.CoroutineScope

/**
 * Every use of this interface raises a deprecation warning that points to NavController based
 * navigation.
 */
@Deprecated("Deprecated in favor of NavController based navigation")
interface AccountNavigation {

    /**
     * Short overload. The licence-and-card overload falls back to it with a null URL and
     * addSignnOption set to false.
     */
    fun launchChildFragment(
        title: String?,
        url: String?,
        supportFragmentManager: FragmentManager,
        addSignnOption: Boolean
    )

    /**
     * Long overload that carries web-view extras. Every text argument is nullable, so
     * implementations must handle each one being absent.
     */
    fun launchChildFragment(
        title: String?,
        url: String?,
        subTitleWebView: String?,
        footerText: String?,
        iconName: String?,
        image: String?,
        supportFragmentManager: FragmentManager,
        subject: String?,
        fromName: String?,
        showIcon: Boolean,
        redirectUrl: Boolean?,
        nativeImageShow: String?
    )

    /**
     * Opens the membership card detail page for a licence (number and type) and a digital card.
     * By default it opens the titled page through the short form; an implementation that shows
     * the licence and card overrides this.
     */
    fun launchChildFragment(
        title: String?,
        licenceNumber: String,
        licenceType: String,
        isCardVisible: Boolean,
        digitalCard: DigitalCard?,
        parentFragmentManager: FragmentManager
    ) = launchChildFragment(title, null, parentFragmentManager, false)

    /**
     * licenses may be null as well as empty.
     */
    fun launchLicense(licenses: List<LicenceDetail>?, browserName: String?, supportFragmentManager: FragmentManager)

    fun launchSignInSecurity(supportFragmentManager: FragmentManager)

    fun launchPasskeyManagement(
        activity: Activity,
        supportFragmentManager: FragmentManager,
        shouldLaunchBottomSheet: Boolean,
        signIn: Boolean,
        passkeySupported: Boolean,
        passkeyCoroutineScope: CoroutineScope
    )

    fun launchRegionSetting(activity: Activity)

    fun goToHomeTab(accountNavListener: TabNavigation)

    fun handleNativeFeature(
        feature: String,
        context: Activity,
        supportFragmentManager: FragmentManager,
        tabNavigationListener: TabNavigation
    )

    /**
     * forCreation defaults to false when omitted, and overrides cannot declare a different
     * default.
     */
    fun getSignInUrl(forCreation: Boolean = false): String

    /**
     * isAddedToBackStack defaults to false, so the child web view stays off the back stack unless
     * the caller asks for it.
     */
    fun startChildWebViewWithUrlForRenewMembership(
        fragment: Fragment,
        @IdRes container: Int,
        url: String,
        header: String,
        isAddedToBackStack: Boolean = false,
        fm: FragmentManager,
        listener: ChildFragmentListener
    )

    fun startChildWebViewForPayment(
        fragment: Fragment,
        @IdRes container: Int,
        url: String,
        isAddedToBackStack: Boolean = false,
        supportFragmentManager: FragmentManager,
        title: String,
        sandyTitle: String,
        sandySubTitle: String,
        authListener: ChildFragmentListener,
        nativeImage: String,
        warningTitle: String,
        warningMessage: String,
        showIcon: Boolean?
    )

    /**
     * Takes both isAddedToBackStack, which defaults to false, and shouldAddToStack, with no
     * default. The implementation decides how the two flags combine.
     */
    fun startChildWebViewWithUrl(
        fragment: Fragment,
        @IdRes container: Int,
        url: String,
        isAddedToBackStack: Boolean = false,
        supportFragmentManager: FragmentManager,
        authListener: ChildFragmentListener,
        shouldAddToStack: Boolean
    )

    fun userRegionIsFrCa(): Boolean

    fun getDmcDigitalMembershipUrl(): String
    fun userRegionIsUSPR(): Boolean
    fun userRegionIsUS(): Boolean
    fun goToChildWebViewFragment(
        fragment: Fragment,
        @IdRes container: Int,
        url: String,
        title: String,
        supportFragmentManager: FragmentManager,
        authListener: ChildFragmentListener
    )

    fun getCompleteUrl(navItemUrl: String): String

    /**
     * Read-only property, so implementations choose whether it is computed on each access or
     * stored.
     */
    val navigationItemUrlFromBusinessShoppingListUrl: String

    fun getIsUsesNativeImplementationFromBusinessShoppingListUrl(): Boolean

    val navigationItemUrlFromOnlineShoppingListUrl: String

    fun getIsUsesNativeImplementationFromOnlineShoppingListUrl(): Boolean

    fun signOut()

    /**
     * The flag lets the caller include or leave out the BI feedback entry in the returned list.
     */
    fun getFeedbackLinks(includeBiFeedback: Boolean): List<AccountFeedbackLink>

    fun getDmcURL(): String?
}
