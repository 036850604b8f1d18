/*
 * Collects the app's analytics calls behind the AnalyticsManager interface and turns each one into
 * an AnalyticsEvent. Most labels are built by formatting a fixed section name and caller text
 * through pipe- or colon-style string resources. Every event goes through report, which launches a
 * coroutine on the injected IO dispatcher and drops the event unless cookieUtil says personalized
 * advertising is on. If the event is kept, report merges a shared block of device and user context
 * into its params, and sendEvent routes it to the Adobe provider, the Firebase provider or both,
 * based on the providers and types the event declares. The context block is rebuilt on each send
 * from locale, warehouse, preference, location and orientation state, so it holds the values from
 * when the coroutine runs. addVisitorInfoForURL and startAssuranceWithGriffon skip this path and
 * call the Adobe provider directly.
 */
package com.eldalix.app.android.analytics

import android.content.Context
import android.util.Log
import com.eldalix.app.android.R
import com.eldalix.app.android.di.IoDispatcher
import com.eldalix.app.android.ui.warehouse.WarehouseManager
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.location.LocationUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.common.analytics.AdobeDebugTestId
import com.eldalix.app.common.analytics.TestIdRepository
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.NoSuchElementException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The single point of entry for all data analytic reporting.
 */
@Singleton
class AnalyticsManagerImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val localeManager: LocaleManager,
    private val warehouseManager: Provider<WarehouseManager>,
    private val generalPreferences: GeneralPreferences,
    private val adobeAnalyticsProvider: AdobeAnalyticsProvider,
    private val firebaseAnalyticsProvider: FirebaseAnalyticsProvider,
    private val locationUtil: LocationUtil,
    private val systemUtil: SystemUtil,
    private val cookieUtil: Provider<CookieUtil>,
    private val featureFlag: FeatureFlag,
    private val testIdRepository: TestIdRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : AnalyticsManager {

    ///////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////
    // context data
    /////////////////////////////////////////////////
    private fun defaultContextData(): Map<String, Any> = mutableMapOf(
        "lang" to localeManager.getDeviceLocale().language,
        "screenmode" to getScreenMode(),
        "mywarehouse" to getMyWarehouseNumber(),
        "notifications" to getNotifications(),
        "locationtrack" to getLocationServices(),
        "region" to getUserRegion(),
        "buildversion" to getBuildVersion()
    )

    ///////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////
    // Public Interface
    /////////////////////////////////////////////////
    override fun addVisitorInfoForURL(urlWithVisitorInfo: (String) -> Unit) {
        // Delegates straight to the Adobe provider on the caller's thread, with no consent check
        // and no coroutine, unlike every report method.
        adobeAnalyticsProvider.addVisitorInfoForURL(urlWithVisitorInfo)
    }

    /**
     * getDMCPageItemName puts the fixed DMC section in front of the item name;
     * reportBusinessLicenses, reportMembershipDetails, reportPer2Reward and reportRenewMembership
     * build their labels the same way.
     */
    override fun reportAddPayment() {
        report(AnalyticsEvent.AddPayment(getDMCPageItemName("Add Payment")))
    }

    /**
     * The label has three parts: the fixed App Review section, the screen where the dialog
     * appeared, and the dialog's name.
     */
    override fun reportAppReviewDialogShown(dialogLocation: String, dialogName: String) {
        report(
            AnalyticsEvent.AppReviewDialogShown(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2,
                    "App Review",
                    dialogLocation,
                    dialogName
                )
            )
        )
    }

    override fun reportBiometricDialogCookieDoesNotExist(message: String) {
        report(AnalyticsEvent.BiometricDialogCookieDoesNotExist(message))
    }

    /**
     * getBottomNavigationTabName throws NoSuchElementException for an item id it does not map. The
     * label is built before report is entered, so that exception reaches this caller on its own
     * thread instead of surfacing inside the background coroutine.
     */
    override fun reportBottomBarNavClickTab(itemId: Int) {
        report(AnalyticsEvent.BottomBarNavClickTab(getBottomNavigationTabName(itemId)))
    }

    override fun reportBusinessLicenses() {
        report(AnalyticsEvent.BusinessLicenses(getDMCPageItemName("Business Licenses")))
    }

    /**
     * Uses the same App Review prefix and location/name parts as the shown-dialog report, and adds
     * the clicked button text as a fourth part through the y3 format variant.
     */
    override fun reportButtonClickedInAppReviewDialog(
        dialogLocation: String,
        dialogName: String,
        buttonText: CharSequence
    ) {
        report(
            AnalyticsEvent.ButtonClickedInAppReviewDialog(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3,
                    "App Review",
                    dialogLocation,
                    dialogName,
                    buttonText
                )
            )
        )
    }

    /**
     * countryCode may be null and is handed to the event unchecked; reportContactEmailSupport does
     * the same.
     */
    override fun reportCallSupport(countryCode: String?) {
        report(AnalyticsEvent.CallSupport(countryCode))
    }

    override fun reportCallWarehouseInWarehouseButtonCell(phoneNumber: String) {
        // When isWmhmdaFlagOn returns true, this returns before report is called, so the event is
        // produced only while that flag is off. The phone-cell variant below has no such gate.
        if (featureFlag.isWmhmdaFlagOn()) return
        report(AnalyticsEvent.CallWarehouseInWarehouseButtonCell(phoneNumber))
    }

    override fun reportCallWarehouseInWarehousePhoneCell(
        warehouseNumber: Int,
        usDepartmentName: String
    ) {
        report(AnalyticsEvent.CallWarehouseInWarehousePhoneCell(warehouseNumber, usDepartmentName))
    }

    /**
     * The raw orientation int from the caller goes into the event unchanged; no mapping to a name
     * happens here.
     */
    override fun reportConfigurationChange(orientation: Int) {
        report(AnalyticsEvent.LogConfigurationChange(orientation))
    }

    /**
     * The label pairs the fixed Confirm Region Selection section with the country shown in the
     * pop-up, using the select_arg variant of the format resource.
     */
    override fun reportConfirmRegionPopUpLoad(selectedCountry: String) {
        report(
            AnalyticsEvent.RegionConfirmPopupLoad(
                appContext.getString(
                    R.string.analytics_x_pipe_y_select_arg,
                    "Confirm Region Selection",
                    selectedCountry
                )
            )
        )
    }

    /**
     * Adds the user's chosen option as a third part after the country, so the pop-up load and the
     * choice share the same two leading parts.
     */
    override fun reportConfirmRegionSelection(selectedOption: String, selectedCountry: String) {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2_select_arg,
                    "Confirm Region Selection",
                    selectedCountry,
                    selectedOption
                )
            )
        )
    }

    override fun reportContactEmailSupport(countryCode: String?) {
        report(AnalyticsEvent.ContactEmailSupport(countryCode))
    }

    /**
     * PageLoadEvent takes only a fixed page name. The feedback, lists and region-settings loads
     * further down need a page type and use PageLoadEventWithPageType instead.
     */
    override fun reportContactUsPageLoad() {
        report(AnalyticsEvent.PageLoadEvent("Contact Us"))
    }

    override fun reportContentSelected(content: String) {
        report(AnalyticsEvent.ContentSelectedEvent(content))
    }

    override fun reportCostcoDotComPageLoad() {
        report(AnalyticsEvent.PageLoadEvent("eldalix.com"))
    }

    override fun reportCouponClipInWarehouseOfferDetail(productName: String) {
        report(AnalyticsEvent.CouponClipInWarehouseOfferDetail(productName))
    }

    override fun reportCouponClipInWarehouseOffers(productName: String) {
        report(AnalyticsEvent.CouponClipInWarehouseOffers(productName))
    }

    override fun reportCouponRemoveInWarehouseOfferDetail(productName: String) {
        report(AnalyticsEvent.CouponRemoveInWarehouseOfferDetail(productName))
    }

    override fun reportCouponRemoveInWarehouseOffers(productName: String) {
        report(AnalyticsEvent.CouponRemoveInWarehouseOffers(productName))
    }

    override fun reportCustomServicePageLoad() {
        report(AnalyticsEvent.PageLoadEvent("Customer Service"))
    }

    override fun reportDMCPageLoad() {
        report(AnalyticsEvent.PageLoadEvent("DMC"))
    }

    /**
     * The deep link query string is forwarded as-is. The not-found case below sends a fixed
     * two-part label and carries no query.
     */
    override fun reportDeepLinkPageFound(deepLinkQuery: String) {
        report(AnalyticsEvent.DeeplinkPageFound(deepLinkQuery))
    }

    override fun reportDeeplinkPageNotFound() {
        report(
            AnalyticsEvent.DeeplinkPageNotFound(
                appContext.getString(
                    R.string.analytics_x_pipe_y,
                    "Deeplink Error",
                    "Page Not Found"
                )
            )
        )
    }

    /**
     * DeptListDrill and DeptListSelect build an identical Flyout label from flyoutAction, so only
     * the event type tells them apart.
     */
    override fun reportDeptListDrill(flyoutAction: String) {
        report(
            AnalyticsEvent.DeptListDrill(
                appContext.getString(R.string.analytics_x_pipe_y, "Flyout", flyoutAction)
            )
        )
    }

    override fun reportDeptListSelect(flyoutAction: String) {
        report(
            AnalyticsEvent.DeptListSelect(
                appContext.getString(R.string.analytics_x_pipe_y, "Flyout", flyoutAction)
            )
        )
    }

    override fun reportDeptSelected() {
        report(AnalyticsEvent.DeptSelected())
    }

    override fun reportDigitalMembershipInvalidated() {
        report(AnalyticsEvent.InvalidDigitalMembership())
    }

    override fun reportDigitalMembershipValidation() {
        report(AnalyticsEvent.DigitalMembershipValidation())
    }

    /**
     * The timeout message is passed through unchanged, as in the other message-carrying error
     * reports nearby.
     */
    override fun reportDigitalMembershipValidationTimeout(message: String) {
        report(AnalyticsEvent.DigitalMembershipValidationTimeout(message))
    }

    override fun reportErrorDialogFragment(message: String) {
        report(AnalyticsEvent.ErrorDialogFragment(message))
    }

    override fun reportException(message: String) {
        report(AnalyticsEvent.ExceptionOccurred(message))
    }

    /**
     * The three feature-highlight button reports differ only in the button name they pass to
     * reportFeatureHighlightsButtonClicked: Next, Skip or Start Shopping.
     */
    override fun reportFeatureHighlightsNextButtonClicked(title: String) {
        reportFeatureHighlightsButtonClicked(title, "Next")
    }

    /**
     * The page load uses the same New Feature section and title as the button clicks, so the load
     * and its clicks share a label prefix.
     */
    override fun reportFeatureHighlightsPageLoad(title: String) {
        report(
            AnalyticsEvent.PageLoadEvent(
                appContext.getString(R.string.analytics_x_pipe_y, "New Feature", title)
            )
        )
    }

    override fun reportFeatureHighlightsSkipButtonClicked(title: String) {
        reportFeatureHighlightsButtonClicked(title, "Skip")
    }

    override fun reportFeatureHighlightsStartShoppingButtonClicked(title: String) {
        reportFeatureHighlightsButtonClicked(title, "Start Shopping")
    }

    override fun reportFeedbackPageLoad(pageType: String, isMyAccountFlow: Boolean) {
        // For example, isMyAccountFlow = true sends the page name My Account | Feedback; false
        // sends just Feedback. pageType is passed through either way.
        val pageName = if (isMyAccountFlow) {
            "My Account | Feedback"
        } else {
            "Feedback"
        }
        report(AnalyticsEvent.PageLoadEventWithPageType(pageName, pageType))
    }

    override fun reportFingerPrintEnable(status: Boolean) {
        report(AnalyticsEvent.FingerPrintEnable(status))
    }

    override fun reportForcedUpgrade() {
        report(AnalyticsEvent.ForcedUpgrade())
    }

    override fun reportForcedUpgradePopUp() {
        report(AnalyticsEvent.ForcedUpgradePopUp())
    }

    /**
     * GetDirection and GetDirections, just below, are separate event types that take the same
     * warehouse number.
     */
    override fun reportGetDirection(warehouseNumber: Int) {
        report(AnalyticsEvent.GetDirection(warehouseNumber))
    }

    override fun reportGetDirections(warehouseNumber: Int) {
        report(AnalyticsEvent.GetDirections(warehouseNumber))
    }

    override fun reportHomePageLoad() {
        report(AnalyticsEvent.PageLoadEvent("Native App Homepage"))
    }

    /**
     * The Inbox interactions below mostly use InteractionClickEvent with the Inbox section and a
     * fixed action text. The ellipsis menu, the detail-button click and the trashcan delete have
     * their own event types.
     */
    override fun reportInboxBusinessEspotTap() {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(R.string.analytics_x_pipe_y, "Inbox", "business espot")
            )
        )
    }

    override fun reportInboxDeleteAfterSwiping() {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(R.string.analytics_x_pipe_y, "Inbox", "Delete Single Message")
            )
        )
    }

    override fun reportInboxDialogDeleteAllMessagesYes() {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(
                    R.string.analytics_x_pipe_y,
                    "Inbox",
                    "Yes Delete All Messages"
                )
            )
        )
    }

    override fun reportInboxDialogDeleteButtonYes() {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(
                    R.string.analytics_x_pipe_y,
                    "Inbox",
                    "Yes Delete Single Message"
                )
            )
        )
    }

    override fun reportInboxDialogMarkAllReadYes() {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(
                    R.string.analytics_x_pipe_y,
                    "Inbox",
                    "Yes Mark All as Read"
                )
            )
        )
    }

    override fun reportInboxEllipsisDeleteAllMessages() {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(
                    R.string.analytics_x_pipe_y,
                    "Inbox",
                    "Menu | Delete All Messages"
                )
            )
        )
    }

    override fun reportInboxEllipsisMarkAllRead() {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(R.string.analytics_x_pipe_y, "Inbox", "Menu | Mark All as Read")
            )
        )
    }

    override fun reportInboxEllipsisMenu() {
        report(AnalyticsEvent.InboxEllipsisMenu(appContext.getString(R.string.analytics_x_pipe_y, "Inbox", "Menu")))
    }

    /**
     * title and message are nullable and interpolated directly. A null value becomes the text null
     * inside the label, for example Inbox with null | Hello as the second part.
     */
    override fun reportInboxMessageClick(title: String?, message: String?) {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(R.string.analytics_x_pipe_y, "Inbox", "$title | $message")
            )
        )
    }

    override fun reportInboxMessageDetailButtonClick(
        messageTitle: String,
        buttonText: String
    ) {
        report(
            AnalyticsEvent.InboxMessageDetailButtonClick(
                appContext.getString(R.string.analytics_x_pipe_y, "Inbox", "$messageTitle | $buttonText")
            )
        )
    }

    /**
     * This builds the same event type and label text as reportInboxDialogDeleteButtonYes, so the
     * two calls cannot be told apart once sent.
     */
    override fun reportInboxMessageDetailDeleteMessage() {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(
                    R.string.analytics_x_pipe_y,
                    "Inbox",
                    "Yes Delete Single Message"
                )
            )
        )
    }

    override fun reportInboxMessageDetailTrashcanDeleteMessage() {
        report(
            AnalyticsEvent.InboxMessageDetailTrashcanDeleteMessage(
                appContext.getString(
                    R.string.analytics_x_pipe_y,
                    "Inbox",
                    "Open Message | Trashcan Delete"
                )
            )
        )
    }

    override fun reportInboxNotificationReceived(title: String?, message: String?) {
    }

    override fun reportInboxNotificationTap(messageId: String?, messageTitle: String?, sendDate: String) {
        // The event is skipped unless the imported isNullOrEmpty check is false for both
        // messageTitle and messageId. sendDate is not checked; it is joined to the id in the third
        // part of the label.
        if (!messageTitle.isNullOrEmpty() && !messageId.isNullOrEmpty()) {
            report(
                AnalyticsEvent.InboxNotificationTap(
                    appContext.getString(
                        R.string.analytics_x_pipe_y1_pipe_y2,
                        "Notification Clicked",
                        messageTitle,
                        "$messageId | $sendDate"
                    )
                )
            )
        }
    }

    override fun reportInboxTappedFromMenuTab() {
        // The order here is Menu first and Inbox second, the reverse of the Inbox-prefixed labels
        // above, because this marks the tap in the menu tab.
        report(AnalyticsEvent.InboxTappedFromMenuTab(appContext.getString(R.string.analytics_x_pipe_y, "Menu", "Inbox")))
    }

    /**
     * The event type sent is SearchNetworkUnavailable, not a type named after this method.
     */
    override fun reportIsServiceNotAvailable() {
        report(AnalyticsEvent.SearchNetworkUnavailable())
    }

    override fun reportJsonParseException(message: String) {
        report(AnalyticsEvent.JsonParseException(message))
    }

    override fun reportLandingListPageLoad(pageType: String, isMyAccountFlow: Boolean) {
        val actionName = if (isMyAccountFlow) {
            "Account | Lists"
        } else {
            "Lists"
        }
        report(AnalyticsEvent.PageLoadEventWithPageType(actionName, pageType))
    }

    /**
     * Whether these lifecycle events reach trackLifecycle depends on the types AnalyticsEvent
     * assigns them, which sendEvent checks in a fixed order.
     */
    override fun reportLifeCyclePause() {
        report(AnalyticsEvent.LifeCyclePause())
    }

    override fun reportLifeCycleStart() {
        report(AnalyticsEvent.LifeCycleStart())
    }

    override fun reportLocationLucidCookieNullOrEmpty(message: String) {
        report(AnalyticsEvent.LocationLucidCookieNullOrEmpty(message))
    }

    override fun reportLocationPermissionAllowed() {
        report(AnalyticsEvent.LocationPermissionAllowed())
    }

    override fun reportLocationPermissionRejected() {
        report(AnalyticsEvent.LocationPermissionRejected())
    }

    /**
     * The beacon reports pass fixed literals to InteractionName instead of going through a format
     * resource, so the Beacon section and separator are written into each literal.
     */
    override fun reportBeaconSetupTap() {
        report(AnalyticsEvent.InteractionName("Beacon | Setup Tap"))
    }

    override fun reportBeaconSetupCancelTap() {
        report(AnalyticsEvent.InteractionName("Beacon | Setup Cancel Tap"))
    }

    override fun reportBeaconNotificationAllowed() {
        report(AnalyticsEvent.InteractionName("Beacon | Notification Allowed"))
    }

    override fun reportBeaconNotificationRejected() {
        report(AnalyticsEvent.InteractionName("Beacon | Notification Rejected"))
    }

    override fun reportBeaconBluetoothPermissionAllowed() {
        report(AnalyticsEvent.InteractionName("Beacon | Bluetooth Permission Allowed"))
    }

    override fun reportBeaconBluetoothPermissionRejected() {
        report(AnalyticsEvent.InteractionName("Beacon | Bluetooth Permission Rejected"))
    }

    override fun reportBeaconEntranceNotificationOpened() {
        report(AnalyticsEvent.InteractionName("Beacon | Entrance Notification Opened"))
    }

    override fun reportBeaconCashierNotificationOpened() {
        report(AnalyticsEvent.InteractionName("Beacon | Cashier Notification Opened"))
    }

    override fun reportBeaconEntranceNotificationSent() {
        report(AnalyticsEvent.InteractionName("Beacon | Entrance Notification Sent"))
    }

    override fun reportBeaconCashierNotificationSent() {
        report(AnalyticsEvent.InteractionName("Beacon | Cashier Notification Sent"))
    }

    override fun reportMailersClicked() {
        report(AnalyticsEvent.MailersClicked())
    }

    override fun reportMapFilter() {
        report(AnalyticsEvent.MapFilter())
    }

    override fun reportMapList() {
        report(AnalyticsEvent.MapList())
    }

    override fun reportMembershipDetails() {
        report(AnalyticsEvent.MembershipDetails(getDMCPageItemName("Membership Details")))
    }

    /**
     * The footer label has three parts, with title and subtitle after the fixed Menu Footer
     * section. A plain menu item click below uses just two parts.
     */
    override fun reportMenuFooterClicked(title: String, subtitle: String) {
        report(
            AnalyticsEvent.MenuItemClicked(
                appContext.getString(R.string.analytics_x_pipe_y1_pipe_y2, "Menu Footer", title, subtitle)
            )
        )
    }

    override fun reportMenuItemClicked(featureTitle: String) {
        report(
            AnalyticsEvent.MenuItemClicked(
                appContext.getString(R.string.analytics_x_pipe_y, "Menu", featureTitle)
            )
        )
    }

    override fun reportMenuPageLoad() {
        report(AnalyticsEvent.PageLoadEvent("Menu"))
    }

    override fun reportMoreSavingsClicked() {
        report(AnalyticsEvent.MoreSavingsClicked())
    }

    override fun reportMyAccount() {
        report(AnalyticsEvent.MyAccount(getHeaderItemName("My Account")))
    }

    override fun reportMyWarehousePageLoad() {
        report(AnalyticsEvent.PageLoadEvent("My Warehouse"))
    }

    override fun reportMyWarehouseSet(warehouseNumber: Int) {
        report(AnalyticsEvent.MyWarehouseSet(warehouseNumber))
    }

    override fun reportNavigateToCart() {
        report(AnalyticsEvent.NavigateToCart(getHeaderItemName("Cart")))
    }

    override fun reportNoInternetError(noInternetMessage: String) {
        report(AnalyticsEvent.NoInternetMessageEvent(noInternetMessage))
    }

    /**
     * A fixed pharmacy no-connection section is paired with the caller's message, which names the
     * interaction taken on that screen.
     */
    override fun reportNoInternetInteractionPharmacy(message: String) {
        report(
            AnalyticsEvent.TryAgainPharmacyNoInternet(
                appContext.getString(
                    R.string.analytics_x_pipe_y,
                    "Costco Pharmacy No Internet Connection",
                    message
                )
            )
        )
    }

    override fun reportOfferDetailsPageLoad(productName: String) {
        report(AnalyticsEvent.OfferDetailsPageLoad(productName))
    }

    /**
     * The onboarding location reports follow the beacon pattern: fixed Location Prompt literals
     * passed to InteractionName.
     */
    override fun reportOnboardingLocationPrettyPleaseNextButtonClicked() {
        report(AnalyticsEvent.InteractionName("Location Prompt | Next"))
    }

    override fun reportOnboardingLocationRationaleKeepOffButtonClicked() {
        report(AnalyticsEvent.InteractionName("Location Prompt | Keep Location Services Off"))
    }

    override fun reportOnboardingLocationRationaleTurnOnButtonClicked() {
        report(AnalyticsEvent.InteractionName("Location Prompt | Turn on In Settings"))
    }

    /**
     * The boolean permission result goes straight into the event; no yes/no text is formed here,
     * unlike the notifications field in the context block.
     */
    override fun reportOnboardingPushNotificationPermissionStatus(status: Boolean) {
        report(AnalyticsEvent.OnboardingPushNotificationPermissionStatus(status))
    }

    override fun reportOnlineOffersClicked() {
        report(AnalyticsEvent.OnlineOffersClicked())
    }

    override fun reportPer2Reward() {
        report(AnalyticsEvent.Per2Reward(getDMCPageItemName("2% Reward")))
    }

    override fun reportPharmacyLaunched() {
        report(AnalyticsEvent.PharmacyLaunched())
    }

    override fun reportPhotoCenterLaunched() {
        report(AnalyticsEvent.PhotoCenterLaunched())
    }

    override fun reportPillBarHorizontalScroll(title: String) {
        report(
            AnalyticsEvent.PillBarHorizontalScroll(
                appContext.getString(R.string.analytics_x_pipe_y, "Horizontal Scroll", title)
            )
        )
    }

    override fun reportPrivacyRightsPageLoad() {
    }

    override fun reportPushNotificationClicked() {
        report(AnalyticsEvent.PushNotificationClicked())
    }

    override fun reportPushNotificationInPrettyPlease() {
        report(AnalyticsEvent.PushNotificationInPrettyPlease())
    }

    override fun reportPushNotificationReceived() {
        report(AnalyticsEvent.PushNotificationReceived())
    }

    override fun reportQuickActionBar(opening: Boolean) {
        // The second part comes from string resources instead of a literal, so it follows the
        // app's current resource configuration, unlike the fixed Quick Action Bar section.
        val event = if (opening) appContext.getString(R.string.Open) else appContext.getString(R.string.General_Close)
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(
                    R.string.analytics_x_pipe_y,
                    "Quick Action Bar",
                    event
                )
            )
        )
    }

    override fun reportQuickActionItemClick(title: String) {
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(R.string.analytics_x_pipe_y, "Quick Action", title)
            )
        )
    }

    /**
     * searchTerm is passed separately from the label. The label uses the colon format variant with
     * type ahead, recent searches and arrow.
     */
    override fun reportRecentSearchesArrowClickedAndSearchExecuted(searchTerm: String) {
        report(
            AnalyticsEvent.RecentSearchesArrowClickedAndSearchExecuted(
                searchTerm,
                appContext.getString(
                    R.string.analytics_x_colon_y1_colon_y2,
                    "type ahead",
                    "recent searches",
                    "arrow"
                )
            )
        )
    }

    /**
     * Unlike the type-ahead labels, this one uses the pipe variant with the Search section.
     */
    override fun reportRecentSearchesRemoveButtonClicked() {
        report(
            AnalyticsEvent.RecentSearchesRemoveButtonClicked(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2,
                    "Search",
                    "Recent Searches",
                    "x Remove"
                )
            )
        )
    }

    override fun reportRegionChange(selectedOption: String) {
        // The region is read from localeManager when this method runs, while the region field in
        // the context block is computed later, when the coroutine sends the event.
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2_select_arg,
                    "Review Region Selection",
                    localeManager.getUserRegion(),
                    selectedOption
                )
            )
        )
    }

    /**
     * All three region-mismatch reports share the Deeplink Error and Region Mismatch parts.
     * Opening the dialog sends two parts; the yes and no clicks add a lowercase third part.
     */
    override fun reportRegionMismatchDialogNoClicked() {
        report(
            AnalyticsEvent.RegionMismatchDialogNoClicked(
                appContext.getString(R.string.analytics_x_pipe_y1_pipe_y2, "Deeplink Error", "Region Mismatch", "no")
            )
        )
    }

    override fun reportRegionMismatchDialogOpened() {
        report(
            AnalyticsEvent.RegionMismatchDialogOpened(
                appContext.getString(R.string.analytics_x_pipe_y, "Deeplink Error", "Region Mismatch")
            )
        )
    }

    override fun reportRegionMismatchDialogYesClicked() {
        report(
            AnalyticsEvent.RegionMismatchDialogYesClicked(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2,
                    "Deeplink Error",
                    "Region Mismatch",
                    "yes"
                )
            )
        )
    }

    override fun reportRegionReviewPopUpLoad() {
        // As in reportRegionChange, the user region here is captured at call time, before report
        // is invoked.
        report(
            AnalyticsEvent.RegionReviewPopupLoad(
                appContext.getString(
                    R.string.analytics_x_pipe_y_select_arg,
                    "Review Region Selection",
                    localeManager.getUserRegion()
                )
            )
        )
    }

    override fun reportRegionSettingsPageLoad() {
        // The page type is fixed as Account here, while the other page-type loads take it from the
        // caller.
        report(AnalyticsEvent.PageLoadEventWithPageType("My Account | Region Settings", "Account"))
    }

    override fun reportRenewMembership() {
        report(AnalyticsEvent.RenewMembership(getDMCPageItemName("Renew Membership")))
    }

    override fun reportSavingsPageLoad() {
        report(AnalyticsEvent.PageLoadEvent("Savings"))
    }

    override fun reportSearch(searchTerm: String) {
        report(AnalyticsEvent.Search(searchTerm))
    }

    override fun reportSearchBackButtonClicked() {
        report(
            AnalyticsEvent.SearchBackButtonClicked(
                appContext.getString(R.string.analytics_x_pipe_y, "Search", "Back")
            )
        )
    }

    override fun reportSearchMatchingProductsExploreMoreClicked(searchTerm: String) {
        // Two labels go with the term: a colon-form type-ahead label in lowercase and a pipe-form
        // Search label with capitalized Explore More. reportSearchMatchingProductsViewAllClicked
        // follows the same pattern.
        report(
            AnalyticsEvent.SearchMatchingProductsExploreMoreClicked(
                searchTerm,
                appContext.getString(
                    R.string.analytics_x_colon_y1_colon_y2,
                    "type ahead",
                    "matching products",
                    "explore more"
                ),
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2,
                    "Search",
                    "matching products",
                    "Explore More"
                )
            )
        )
    }

    override fun reportSearchMatchingProductsTermSelected(searchTerm: String, searchTermActual: String) {
        // Both the typed term and searchTermActual are forwarded, with a two-part colon label.
        // reportSearchWarehouseTermSelected differs only in using warehouses as the second part.
        report(
            AnalyticsEvent.SearchMatchingProductsTermSelected(
                searchTerm,
                searchTermActual,
                appContext.getString(
                    R.string.analytics_x_colon_y,
                    "type ahead",
                    "matching products"
                )
            )
        )
    }

    override fun reportSearchMatchingProductsViewAllClicked(searchTerm: String) {
        report(
            AnalyticsEvent.SearchMatchingProductsViewAllClicked(
                searchTerm,
                appContext.getString(
                    R.string.analytics_x_colon_y1_colon_y2,
                    "type ahead",
                    "matching products",
                    "view all"
                ),
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2,
                    "Search",
                    "matching products",
                    "View All"
                )
            )
        )
    }

    override fun reportSearchMicrophoneClicked() {
        report(
            AnalyticsEvent.SearchMicrophoneClicked(
                appContext.getString(R.string.analytics_x_pipe_y, "Search", "Voice Assistant Initiated")
            )
        )
    }

    override fun reportSearchPageOpened() {
        report(AnalyticsEvent.SearchPageOpened())
    }

    override fun reportSearchTermTyped(searchTerm: String) {
        // Reports the typed term only while the native search flag is off; with it on, nothing is
        // sent.
        if (!featureFlag.isNativeSearchFlagOn()) {
            report(AnalyticsEvent.SearchTermTyped(searchTerm))
        }
    }

    /**
     * extraParams is handed to the SearchTimeout event. Whatever that event puts into its params
     * later overrides same-named default context keys in withDefaultContext.
     */
    override fun reportSearchTimeout(message: String, extraParams: Map<String, String>) {
        report(
            AnalyticsEvent.SearchTimeout(
                message,
                extraParams
            )
        )
    }

    override fun reportSearchWarehouseTermSelected(searchTerm: String, searchTermActual: String) {
        report(
            AnalyticsEvent.SearchWarehouseTermSelected(
                searchTerm,
                searchTermActual,
                appContext.getString(
                    R.string.analytics_x_colon_y,
                    "type ahead",
                    "warehouses"
                )
            )
        )
    }

    override fun reportSearchWithVoiceAssistant(searchTerm: String) {
        report(AnalyticsEvent.SearchWithVoiceAssistant(searchTerm))
    }

    override fun reportShare(title: String, message: String) {
        // Unlike most labels, the first part is the caller's title and not a fixed section name.
        report(AnalyticsEvent.Share(appContext.getString(R.string.analytics_x_pipe_y, title, message)))
    }

    override fun reportShoppingContextBottomNavigationButtonClicked(
        shoppingContextTitle: String,
        buttonTitle: String
    ) {
        // The label has three parts: the fixed Shopping Context section, the context's title and
        // the tapped button's title. The opened report below uses only the first two.
        report(
            AnalyticsEvent.ShoppingContextBottomNavigationButtonClicked(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2,
                    "Shopping Context",
                    shoppingContextTitle,
                    buttonTitle
                )
            )
        )
    }

    override fun reportShoppingContextOpened(shoppingContextTitle: String) {
        report(
            AnalyticsEvent.ShoppingContextOpened(
                appContext.getString(R.string.analytics_x_pipe_y, "Shopping Context", shoppingContextTitle)
            )
        )
    }

    override fun reportShoppingListChipClicked() {
        report(AnalyticsEvent.ShoppingListChipClicked())
    }

    override fun reportShoppingListChipClickedWithParams() {
        report(AnalyticsEvent.ShoppingListChipClickedWithParams())
    }

    override fun reportShoppingListInLandingListFragment(index: Int) {
        // The list index is forwarded as the raw int supplied by the caller.
        report(AnalyticsEvent.ShoppingListInLandingListFragment(index))
    }

    override fun reportShoppingListPageLoad() {
        report(AnalyticsEvent.PageLoadEvent("Shopping List"))
    }

    override fun reportShoppingListPageLoadWithNearWarehouse() {
        report(AnalyticsEvent.ShoppingListPageLoadWithNearWarehouse())
    }

    override fun reportSpecialEvent(roadshowTitle: String) {
        report(AnalyticsEvent.SpecialEvent(roadshowTitle))
    }

    override fun reportSpecialEventDetailPageLoad() {
        report(AnalyticsEvent.PageLoadEvent("Warehouse Special Event"))
    }

    override fun reportSplashPageLoad() {
         report(AnalyticsEvent.SplashPageLoad())
    }

    override fun reportSuggestedSearchesArrowClickedAndSearchExecuted(searchTerm: String, searchTermActual: String) {
        // Builds the same shape as the recent-searches arrow report, but with suggested searches,
        // both term values and a differently named event type.
        report(
            AnalyticsEvent.SearchArrowClickedAndSearchExecuted(
                searchTerm,
                searchTermActual,
                appContext.getString(
                    R.string.analytics_x_colon_y1_colon_y2,
                    "type ahead",
                    "suggested searches",
                    "arrow"
                )
            )
        )
    }

    override fun reportViewAtCostcoInWarehouseOfferDetail() {
        report(AnalyticsEvent.ViewAtCostcoInWarehouseOfferDetail())
    }

    override fun reportViewAtCostcoInWarehouseOffersListView() {
        report(AnalyticsEvent.ViewAtCostcoInWarehouseOffersListView())
    }

    override fun reportVoiceSearchActionEvent(promptType: String, action: String) {
        // Four parts: Voice Assistant, the prompt type, the fixed Microphone part and the user's
        // action. reportVoiceSearchModalEvent sends the same first three parts without an action.
        report(
            AnalyticsEvent.VoiceSearchPermissionDialogClick(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3,
                    "Voice Assistant",
                    promptType,
                    "Microphone",
                    action
                )
            )
        )
    }

    override fun reportVoiceSearchModalEvent(promptType: String) {
        report(
            AnalyticsEvent.VoiceSearchPermissionDialogShown(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2,
                    "Voice Assistant",
                    promptType,
                    "Microphone"
                )
            )
        )
    }

    override fun reportWarehouseDetails() {
        report(AnalyticsEvent.WarehouseDetails())
    }

    override fun reportWarehouseDetailsPageLoad(warehouseNumber: Int) {
        report(AnalyticsEvent.WarehouseDetailsPageLoad(warehouseNumber))
    }

    /**
     * Both values are nullable and forwarded unchecked; reportWarehouseInCompanyReference does the
     * same with its type.
     */
    override fun reportWarehouseEmailSupport(email: String?, warehouseNumber: Int?) {
        report(AnalyticsEvent.WarehouseEmailSupport(email, warehouseNumber))
    }

    override fun reportWarehouseInCompanyReference(type: String?, warehouseNumber: Int?) {
        report(AnalyticsEvent.WarehouseInCompanyReference(type, warehouseNumber))
    }

    override fun reportWarehouseLocatorInWarehouseDetails() {
        report(AnalyticsEvent.WarehouseLocatorInWarehouseDetails())
    }

    override fun reportWarehouseLocatorLaunched() {
        report(AnalyticsEvent.WarehouseLocatorLaunched())
    }

    /**
     * WarehouseOfferPageLoad and WarehouseOffersPageLoad below are distinct event types, though
     * both take just the offer book name.
     */
    override fun reportWarehouseOfferPageLoad(offerBookName: String) {
        report(AnalyticsEvent.WarehouseOfferPageLoad(offerBookName))
    }

    override fun reportWarehouseOffersClicked() {
        report(AnalyticsEvent.WarehouseOffersClicked())
    }

    override fun reportWarehouseOffersPageLoad(offerBookName: String) {
        report(AnalyticsEvent.WarehouseOffersPageLoad(offerBookName))
    }

    override fun reportWarehousePageLoad() {
        report(AnalyticsEvent.PageLoadEvent("Warehouse"))
    }

    override fun reportWarehouseSearch(address: String) {
        report(AnalyticsEvent.WarehouseSearch(address))
    }

    override fun reportWhatsNewClicked() {
        report(AnalyticsEvent.WhatsNewClicked())
    }

    override fun startAssuranceWithGriffon(session: String) {
        // Like addVisitorInfoForURL, this calls the Adobe provider directly on the caller's
        // thread, ahead of any consent check.
        adobeAnalyticsProvider.startAssuranceWithGriffon(session)
    }

    ///////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////
    // Private functions
    /////////////////////////////////////////////////
    private fun getDMCPageItemName(itemName: String): String {
        // Shared by the DMC item reports so they all carry the same DMC prefix in the pipe format.
        return appContext.getString(R.string.analytics_x_pipe_y, "DMC", itemName)
    }

    private fun getHeaderItemName(itemName: String): String {
        // Used by reportMyAccount and reportNavigateToCart to put the Header section before the
        // item.
        return appContext.getString(R.string.analytics_x_pipe_y, "Header", itemName)
    }

    private fun getMyWarehouseNumber(): String {
        // warehouseManager is a Provider, so the manager is resolved on each call. If there is no
        // home warehouse or its id is null, the value is not set.
        return warehouseManager.get().getHomeWarehouse()?.warehouseId?.toString() ?: "not set"
    }

    private fun getNotifications(): String {
        // Returns yes if either offer book preference is on. For example, end notifications off
        // and start notifications on still gives yes.
        return if (generalPreferences.receiveOfferBookEndNotifications() ||
            generalPreferences.receiveOfferBookStartNotifications()
        ) {
            "yes"
        } else {
            "no"
        }
    }

    private fun getLocationServices(): String {
        // Reports device location state only, as yes or no, with no finer detail.
        return if (locationUtil.locationServicesAreOn()) "yes" else "no"
    }

    private fun getScreenMode(): String {
        // Read at send time on the background coroutine, so it reflects the orientation when the
        // event goes out.
        return if (systemUtil.isOrientationLandscapeMode()) "Landscape" else "Portrait"
    }

    private fun getUserRegion(): String {
        // For a CA user region, the value joins the localized Canada label with the province name,
        // for example the Canada label and Ontario. Every other region returns localeManager's raw
        // region value.
        return if (localeManager.userRegionIsCA()) {
            appContext.getString(
                R.string.analytics_x_pipe_y,
                appContext.resources.getString(R.string.Settings_Region_Canada),
                getProvinceName()
            )
        } else {
            localeManager.getUserRegion()
        }
    }

    private fun getProvinceName(): String {
        // No saved province gives an empty string, so the CA region value still formats with an
        // empty second part.
        if (generalPreferences.getProvince() == null) {
            return ""
        }

        try {
            // The province list comes from the English-locale array, so the name lookup is the
            // same whatever the device language.
            val provinceArray =
                localeManager.getProvinceArrayForEnglishLocale()

            // Entries start with a two-letter province code; the name begins at index 5
            return provinceArray.filter {
                // getProvince is read again for each entry. An entry is kept when its first two
                // characters, uppercased, equal the stored value exactly.
                it.substring(0, 2).uppercase() == generalPreferences.getProvince()
            }.map {
                // Keeps everything from index 5 onward. For example, a 12-character entry yields
                // its last 7 characters.
                it.substring(5, it.length)
            }.first()
        } catch (e: Exception) {
            // If no entry matches, first() throws NoSuchElementException. An entry shorter than 5
            // characters makes substring throw. Either way the exception is only logged and an
            // empty name is returned.
            Log.d(TAG, e.toString())
            return ""
        }
    }

    private fun getBuildVersion(): String {
        // A fixed literal is returned rather than values read from the installed package, so it
        // changes only when this text is edited.
        return "Costco 26.4.2 " +
            "(60035) android aepsdk"
    }

    private fun getBottomNavigationTabName(itemId: Int): String {
        // Maps the five bottom-bar menu ids to their page names. The home tab maps to Native App
        // Homepage, matching the name reportHomePageLoad uses.
        val tabName = when (itemId) {
            R.id.bottom_nav_home -> "Native App Homepage"
            R.id.bottom_nav_warehouse -> "Warehouse"
            R.id.bottom_nav_savings -> "Savings"
            R.id.bottom_nav_menu -> "Menu"
            R.id.bottom_nav_card -> "DMC"
            else -> throw NoSuchElementException("bottom navigation item id not found")
        }
        // For example, bottom_nav_card gives the Bottom Bar section paired with DMC.
        return appContext.getString(R.string.analytics_x_pipe_y, "Bottom Bar", tabName)
    }

    private fun reportFeatureHighlightsButtonClicked(title: String, buttonName: String) {
        // The label has three parts: the fixed New Feature section, the highlight's title and the
        // button name.
        report(
            AnalyticsEvent.InteractionClickEvent(
                appContext.getString(
                    R.string.analytics_x_pipe_y1_pipe_y2,
                    "New Feature",
                    title,
                    buttonName
                )
            )
        )
    }

    private fun report(event: AnalyticsEvent) {
        // Each call starts its own coroutine on ioDispatcher and returns at once, so the caller
        // never waits on consent lookup, context building or the providers.
        GlobalScope.launch(ioDispatcher) {
            // Events are only sent when personalized advertising is allowed
            if (cookieUtil.get().isPersonalizedAdvertisingOn()) {
                // The consent check is made inside the coroutine. If personalized advertising is
                // off when it runs, the event is discarded and nothing is queued for later.
                val contextMoneyEvent = withDefaultContext(event)
                sendEvent(contextMoneyEvent)
            }
        }
    }

    private fun sendEvent(event: AnalyticsEvent) {
        // Only the first matching type is used: lifecycle, then state, then action. An event
        // carrying both STATE and ACTION goes to trackState only, and one with none of these three
        // reaches no Adobe call.
        if (event.providers.contains(AnalyticsProvider.ANALYTICS_ADOBE)) {
            when {
                event.types.contains(AnalyticsEventType.ANALYTICS_TYPE_LIFECYCLE) -> adobeAnalyticsProvider.trackLifecycle(event)
                event.types.contains(AnalyticsEventType.ANALYTICS_TYPE_STATE) -> adobeAnalyticsProvider.trackState(event)
                event.types.contains(AnalyticsEventType.ANALYTICS_TYPE_ACTION) -> adobeAnalyticsProvider.trackAction(event)
            }
        }

        // Firebase is checked independently of Adobe, so an event listing both providers with
        // matching types is sent to both. Both the provider and the LOG_EVENT type are required.
        if (event.providers.contains(AnalyticsProvider.ANALYTICS_FIREBASE) &&
            event.types.contains(AnalyticsEventType.ANALYTICS_TYPE_LOG_EVENT)
        ) {
            firebaseAnalyticsProvider.logEvent(event)
        }
    }

    private fun withDefaultContext(event: AnalyticsEvent): AnalyticsEvent {
        // In a Kotlin map plus, keys on the right override keys on the left. If the event sets
        // lang to fr, it replaces the device language default, and every other default key is
        // kept.
        event.params = (defaultContextData() + event.params).toMutableMap()
        // The merged map is passed to AdobeDebugTestId, and its return value is not used.
        AdobeDebugTestId(
            testIdRepository = testIdRepository
        ).getTestId(event.params)
        // The same event instance is returned with its params replaced, not a copy.
        return event
    }

    companion object {
        /**
         * Log tag for the debug message written when the province lookup fails.
         */
        private val TAG = AnalyticsManagerImpl::class.java.simpleName
    }
}
