/*
 * Turns each account-screen action or page load into at most one analytics event and passes it to
 * the injected Analytics tracker. Most methods build a new event with no arguments on every call,
 * so this class keeps no state between calls. The sign-in and account events instead read the last
 * visited page from AnalyticsDataHelper at call time and store it in the event. The payment-method
 * and membership clicks build a label from a string resource with three arguments, and they track
 * only when an application context was injected. The two DMC methods at the end are not part of
 * the AccountAnalytics interface.
 */
package com.eldalix.app.account.analytics

import android.content.Context

import com.eldalix.app.account.R
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.dmc.analytics.DMCDigitalMembershipItemClickEvent
import com.eldalix.app.dmc.analytics.DMCHalfSheetPageLoadEvent
import com.eldalix.app.dmc.analytics.DMCPaymentMethodClickEvent
import com.eldalix.app.dmc.analytics.DMCPaymentMethodItemClickEvent
import com.eldalix.app.dmc.analytics.QRCodeTapEvent

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt scopes this as a singleton, so every injection site shares one instance. The class holds
 * only its three injected references and has no mutable state of its own.
 */
@Singleton
class AccountAnalyticsImpl @Inject constructor(
    val analytics: Analytics,
    @ApplicationContext private val appContext: Context?,
    val analyticsDataHelper: AnalyticsDataHelper
) : AccountAnalytics {

    /**
     * The report methods from here down follow one pattern: build a new event and hand it straight
     * to trackEvent. Because nothing is passed in, the event name and data come entirely from the
     * event class.
     */
    override fun reportCostcoPayClickEvent() {
        analytics.trackEvent(CardWithLinksCostcoPayClickEvent())
    }

    override fun reportShopCardBalanceClickEvent() {
        analytics.trackEvent(CardWithLinksShopCardBalanceMethodsClickEvent())
    }

    override fun reportCostcoConnectionClickEvent() {
        analytics.trackEvent(CostcoConnectionClickEvent())
    }

    override fun reportRewardsClickEvent() {
        analytics.trackEvent(CardWithLinksRewardsMethodsClickEvent())
    }

    override fun reportFeedbackClickEvent() {
        analytics.trackEvent(CardWithLinksFeedbackMethodsClickEvent())
    }

    override fun reportPaymentMethodsClickEvent() {
        analytics.trackEvent(CardWithLinksPaymentMethodsClickEvent())
    }

    override fun reportOrderAndPurchaseClickEvent() {
        analytics.trackEvent(CardWithLinksOrderPurchaseClickEvent())
    }

    override fun reportMembershipCardClickEvent() {
        analytics.trackEvent(CardWithLinksMembershipCardClickEvent())
    }

    override fun reportAddressBookClickEvent() {
        analytics.trackEvent(CardWithLinksAddressBookClickEvent())
    }

    override fun reportListsClickEvent() {
        analytics.trackEvent(CardWithLinksListsClickEvent())
    }

    override fun reportSignOutClickEvent() {
        analytics.trackEvent(CardWithLinksSignOutClickEvent())
    }

    override fun reportMembershipAboutClickEvent() {
        analytics.trackEvent(CardWithLinksMembershipAboutClickEvent())
    }

    override fun reportDiversityClickEvent() {
        analytics.trackEvent(CardWithLinksDiversityClickEvent())
    }

    override fun reportCharitableClickEvent() {
        analytics.trackEvent(CardWithLinksCharitableClickEvent())
    }

    override fun reportEthicsHotlineClickEvent() {
        analytics.trackEvent(CardWithLinksEthicsHotlineClickEvent())
    }

    override fun reportCommitmentsClickEvent() {
        analytics.trackEvent(CardWithLinksCommitmentsClickEvent())
    }

    override fun reportRecyclingClickEvent() {
        analytics.trackEvent(CardWithLinksRecyclingClickEvent())
    }

    override fun reportAboutUsClickEvent() {
        analytics.trackEvent(CardWithLinksAboutUsClickEvent())
    }

    override fun reportBusinessClickEvent() {
        analytics.trackEvent(CardWithLinksBusinessClickEvent())
    }

    override fun reportCareersClickEvent() {
        analytics.trackEvent(CardWithLinksCareersClickEvent())
    }

    override fun reportMembershipNotAMemberClickEvent() {
        analytics.trackEvent(CardWithLinksMembershipNotAMemberClickEvent())
    }

    override fun reportMembershipAccountDetailsClickEvent() {
        analytics.trackEvent(CardWithLinksMembershipAccountDetailsClickEvent())
    }

    override fun reportMarketingPreferencesClickEvent() {
        analytics.trackEvent(CardWithLinksMarketingPreferencesClickEvent())
    }

    override fun reportMembershipSavingsClickEvent() {
        analytics.trackEvent(CardWithLinksMembershipSavingsClickEvent())
    }

    override fun reportRegionSettingsClickEvent() {
        analytics.trackEvent(CardWithLinksRegionSettingsClickEvent())
    }

    override fun reportInboxClickEvent() {
        analytics.trackEvent(CardWithLinksInboxClickEvent())
    }

    override fun reportOtherSettingsClickEvent() {
        analytics.trackEvent(CardWithLinksOtherSettingsClickEvent())
    }

    override fun reportAccessibilityClickEvent() {
        analytics.trackEvent(CardWithLinksAccessibilityClickEvent())
    }

    override fun reportResetAppDataClickEvent() {
        analytics.trackEvent(CardWithLinksResetAppDataClickEvent())
    }

    /**
     * This one, MembershipExpiringClickEvent, Covid19ClickEvent and WarehousesClickEvent use event
     * classes without the CardWithLinks prefix that most of their neighbours use.
     */
    override fun reportPrivacyPolicyClickEvent() {
        analytics.trackEvent(PrivacyPolicyClickEvent())
    }

    override fun reportSupplyChainDisclosureClickEvent() {
        analytics.trackEvent(CardWithLinksSupplyChainDisclosureClickEvent())
    }

    override fun reportCustomerServiceClickEvent() {
        analytics.trackEvent(CardWithLinksCustomerServiceClickEvent())
    }

    override fun reportDeleteMyOnlineAccountClickEvent() {
        analytics.trackEvent(CardWithLinksDeleteMyOnlineAccountClickEvent())
    }

    override fun reportMembershipExpiringClickEvent() {
        analytics.trackEvent(MembershipExpiringClickEvent())
    }

    override fun reportCovid19ClickEvent() {
        analytics.trackEvent(Covid19ClickEvent())
    }

    override fun reportWarehousesClickEvent() {
        analytics.trackEvent(WarehousesClickEvent())
    }

    override fun reportMembershipRenewalClickEvent() {
        analytics.trackEvent(CardWithLinksMembershipRenewalClickEvent())
    }

    override fun reportPreventingFraudClickEvent() {
        analytics.trackEvent(CardWithLinksPreventingFraudClickEvent())
    }

    override fun reportLicencesClickEvent() {
        analytics.trackEvent(CardWithLinksLicencesClickEvent())
    }

    override fun reportMembershipConditionsAndRegulationsClickEvent() {
        analytics.trackEvent(CardWithLinksMembershipConditionsAndRegulationsClickEvent())
    }

    override fun reportMemberPrivilegesAndConditionsClickEvent() {
        analytics.trackEvent(MemberPrivilegesAndConditionsClickEvent())
    }

    /**
     * Despite its name, this only records the event. It does not change any opt-in setting itself.
     */
    override fun reportEmailOptIn() {
        analytics.trackEvent(EmailOptIn())
    }

    override fun reportSyncMembershipClickEvent() {
        analytics.trackEvent(SyncMembershipClickEvent())
    }

    /**
     * From here to the sign-in method, the methods report page loads rather than clicks, again
     * with no-argument events.
     */
    override fun reportOrdersAndPurchasesPageLoadEvent() {
        analytics.trackEvent(OrderPurchasePageLoadEvent())
    }

    override fun reportMembershipErrorPageLoadEvent() {
        analytics.trackEvent(MembershipErrorPageLoadEvent())
    }

    override fun reportDeleteMyOnlineAccountPageLoadEvent() {
        analytics.trackEvent(DeleteOnlineAccountPageLoad())
    }

    override fun reportFeedbackPageLoadEvent() {
        analytics.trackEvent(FeedbackPageLoadEvent())
    }

    override fun reportRewardsPageLoadEvent() {
        analytics.trackEvent(RewardsPageLoad())
    }

    override fun reportTermsConditionsPageLoad() {
        analytics.trackEvent(TermsConditionsPageLoad())
    }

    override fun reportCaliforniaNoticePageLoad() {
        analytics.trackEvent(CaliforniaNoticePageLoad())
    }

    override fun reportDeleteMyAccountPageLoad() {
        analytics.trackEvent(DeleteMyAccountPageLoad())
    }

    override fun reportPrivacyPolicyPageLoad() {
        analytics.trackEvent(PrivacyPolicesPageLoad())
    }

    override fun reportPrivacyRightsPageLoad() {
        analytics.trackEvent(PrivacyRightsPageLoad())
    }

    override fun reportAppSettingsPageLoad() {
        analytics.trackEvent(AppSettingsPageLoad())
    }

    override fun reportCookieSettingsPageLoad() {
        analytics.trackEvent(CookieSettingsPageLoad())
    }

    override fun reportYourPrivacyChoicesPageLoad() {
        analytics.trackEvent(PrivacyChoicesPageLoad())
    }

    /**
     * getLastVisitedPage is evaluated at the moment this method runs, and its result is fixed into
     * the event, so the order of this call relative to page tracking decides which page is
     * recorded.
     */
    override fun reportSignInPageLoadEvent() {
        analytics.trackEvent(
            SignInPageLoadEvent(
                analyticsDataHelper.getLastVisitedPage()
            )
        )
    }

    /**
     * This uses the same call-time previous-page lookup as the sign-in page load, wrapped in
     * AccountPageLoadEvent, which also sets the page name and type.
     */
    override fun reportAccountPageLoadEvent() {
        analytics.trackEvent(AccountPageLoadEvent(analyticsDataHelper.getLastVisitedPage()))
    }

    override fun reportNoInternetPageLoadEvent() {
        analytics.trackEvent(NoInternetPageLoadEvent())
    }

    override fun reportBottomNavAccountTabClickedEvent() {
        analytics.trackEvent(AccountBottomIconClickEvent())
    }

    /**
     * The previous page read here ends up in the event's previousPage entry, next to a fixed
     * navname for the Sign In or Create Account link.
     */
    override fun reportAccountSignInClickEvent() {
        analytics.trackEvent(
            AccountSignIconClickEvent(
                analyticsDataHelper.getLastVisitedPage()
            )
        )
    }

    override fun reportSignInOrCreateAccountClickEvent() {
        analytics.trackEvent(SignInOrCreateAccountClickEvent())
    }

    override fun reportAddPaymentInClickEvent() {
        analytics.trackEvent(AccountAddPaymentClickEvent())
    }

    override fun reportPushNotificationInSettingsMain() {
        analytics.trackEvent(PushNotificationInSettingsMain())
    }

    override fun reportMyAccountSignOut() {
        analytics.trackEvent(MyAccountSignOut())
    }

    override fun reportMyAccountSettings() {
        analytics.trackEvent(MyAccountSettings())
    }

    /**
     * These four methods separate a successful digital membership validation, an invalid one, an
     * exception and a timeout.
     */
    override fun reportDigitalMembershipValidation() {
        analytics.trackEvent(DigitalMembershipValidationEvent())
    }
    override fun reportInvalidDigitalMembershipValidation() {
        analytics.trackEvent(InvalidDigitalMembershipEvent())
    }
    /**
     * The caller's message is forwarded unchanged. An empty string is passed through as is, not
     * dropped.
     */
    override fun reportDigitalMembershipExceptionEvent(message: String) {
        analytics.trackEvent(DigitalMembershipValidationException(message))
    }
    override fun reportDigitalMembershipTimeoutErrorEvent(message: String) {
        analytics.trackEvent(DigitalMembershipValidationTimeout(message))
    }

    /**
     * Formats the label resource with My Account, Payment Methods and an empty string in the third
     * position, where reportPaymentMethodsItemClick passes the item name.
     */
    override fun reportPaymentMethodsClick() {
        val dmcHalfSheetNavClickName =
            appContext?.getString(
                R.string.analytics_x_pipe_y1_pipe_y2,
                "My Account",
                "Payment Methods",
                ""
            )
        // When appContext is null, getString is never called and the label is null. The let block
        // is then skipped, so no event is tracked and nothing signals the skip.
        dmcHalfSheetNavClickName?.let {
            DMCPaymentMethodClickEvent(
                message = it
            ).let { event ->
                analytics?.trackEvent(event)
            }
        }
    }

    /**
     * Works like reportPaymentMethodsClick but puts the item in the third position. For example,
     * item "Visa" formats the resource with My Account, Payment Methods and Visa. An empty item
     * gives the same label as the top-level click, but it is sent as a
     * DMCPaymentMethodItemClickEvent.
     */
    override fun reportPaymentMethodsItemClick(item:String) {
        val dmcHalfSheetNavClickName =
            appContext?.getString(
                R.string.analytics_x_pipe_y1_pipe_y2,
                "My Account",
                "Payment Methods",
                item
            )
        dmcHalfSheetNavClickName?.let {
            DMCPaymentMethodItemClickEvent(
                message = it
            ).let { event ->
                analytics?.trackEvent(event)
            }
        }
    }

    /**
     * Uses the Membership section in place of Payment Methods and sends a
     * DMCDigitalMembershipItemClickEvent. When appContext is null, nothing is sent, exactly as in
     * the payment-method methods.
     */
    override fun reportDigitalMemberItemClick(itemName:String) {
        val dmcHalfSheetNavClickName =
            appContext?.getString(
                R.string.analytics_x_pipe_y1_pipe_y2,
                "My Account",
                "Membership",
                itemName
            )
        dmcHalfSheetNavClickName?.let {
            DMCDigitalMembershipItemClickEvent(
                message = it
            ).let { event ->
                analytics?.trackEvent(event)
            }
        }
    }
    /**
     * This has no override modifier, so it is reachable only through an AccountAnalyticsImpl
     * reference, not through the AccountAnalytics interface.
     */
    fun reportDMCHalfSheetPageLoadEvent() {
        analytics.trackEvent(DMCHalfSheetPageLoadEvent())
    }
    /**
     * Like the half-sheet page load, this sits outside the interface and sends a no-argument event
     * every time it is called.
     */
    fun reportQRCodeTapEvent() {
        analytics.trackEvent(QRCodeTapEvent())
    }
}
