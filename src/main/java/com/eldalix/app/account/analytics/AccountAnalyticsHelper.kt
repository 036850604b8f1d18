/*
 * Routes account-screen feature keys to calls on the injected accountAnalytics object, with one
 * thin public or private wrapper per event. reportAnalytics maps click keys and
 * reportPageLoadAnalytics maps page-load keys, each by exact string match, and an unmatched key
 * sends nothing. The feature-flag helper is consulted only for the licence key, at the moment of
 * each click, to choose between two events. The class keeps no state of its own, so calls may come
 * in any order, and each produces at most one call to accountAnalytics.
 */
package com.eldalix.app.account.analytics

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class AccountAnalyticsHelper @Inject constructor(
    private val accountAnalytics: AccountAnalytics,
    private val accountFeatureFlagHelper: AccountFeatureFlagHelper,
) {

    fun reportAboutUsClickEvent() {
        accountAnalytics.reportAboutUsClickEvent()
    }

    fun reportAccessibilityClickEvent() {
        accountAnalytics.reportAccessibilityClickEvent()
    }

    /**
     * Despite its name, this forwards to the membership account-details event, and the "account"
     * key in reportAnalytics ends up here.
     */
    fun reportAccountDetailsClickEvent() {
        accountAnalytics.reportMembershipAccountDetailsClickEvent()
    }

    fun reportAccountPageLoadEvent() {
        accountAnalytics.reportAccountPageLoadEvent()
    }

    fun reportAccountSignInClickEvent() {
        accountAnalytics.reportAccountSignInClickEvent()
    }

    /**
     * No key in reportAnalytics leads here, so this fires only when a caller invokes it directly.
     */
    fun reportAddPaymentInClickEvent() {
        accountAnalytics.reportAddPaymentInClickEvent()
    }

    fun reportAddressBookClickEvent() {
        accountAnalytics.reportAddressBookClickEvent()
    }

    /**
     * Keys are compared with exact, case-sensitive equality, so near-identical keys lead to
     * different events. "membership" reports the not-a-member click, while "Membership" calls the
     * digital-member item click with the string itself. "paymentMethods" and "Payment Methods"
     * likewise go to two separate calls. Some branches accept two keys, such as "shopCard" and
     * "Shop Card Balance Checker". The feedback, inbox, savings, warehouse and similar branches
     * call accountAnalytics directly instead of going through a wrapper.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    fun reportAnalytics(feature: String) {
        when (feature) {
            "aboutUs" -> reportAboutUsClickEvent()
            "accessibility" -> reportAccessibilityClickEvent()
            "addressBook" -> reportAddressBookClickEvent()
            "customerService" -> reportCustomerServiceClickEvent()
            "license" -> reportLicencesClickEvent(accountFeatureFlagHelper.isBusinessFlagEnabled())
            "careers" -> reportCareersClickEvent()
            "charitable" -> reportCharitableClickEvent()
            "commitments" -> reportCommitmentsClickEvent()
            "costcoConnection" -> reportCostcoConnectionClickEvent()
            "Credit & Debit Card" -> accountAnalytics.reportPaymentMethodsItemClick(feature)
            "costcoPay", "Costco Pay" -> reportCostcoPayClickEvent()
            "deleteMyAccount" -> reportDeleteMyOnlineAccountClickEvent()
            "feedback" -> accountAnalytics.reportFeedbackClickEvent()
            "fraud" -> reportPreventingFraudClickEvent()
            "inbox" -> accountAnalytics.reportInboxClickEvent()
            "savings" -> accountAnalytics.reportMembershipSavingsClickEvent()
            "membership" -> accountAnalytics.reportMembershipNotAMemberClickEvent()
            "marketingPreferences" -> reportMarketingPreferencesClickEvent()
            "Membership" -> accountAnalytics.reportDigitalMemberItemClick(feature)
            "membershipConditionsAndRegulations" -> reportMembershipConditionsAndRegulationsClickEvent()
            "renewal" -> reportMembershipRenewalClickEvent()
            "memberPrivilegesAndConditions" -> reportMemberPrivilegesAndConditionsClickEvent()
            "lists" -> reportListsClickEvent()
            "myOrders" -> reportOrderAndPurchaseClickEvent()
            "account" -> reportAccountDetailsClickEvent()
            "settings" -> reportOtherSettingsClickEvent()
            "Payment Methods" -> accountAnalytics.reportPaymentMethodsClick()
            "paymentMethods" -> reportPaymentMethodsClickEvent()
            "privacy" -> reportPrivacyPolicyClickEvent()
            "recycling" -> reportRecyclingClickEvent()
            "region" -> reportRegionSettingsClickEvent()
            "supplierDiversity" -> reportDiversityClickEvent()
            "supplyChainDisclosure" -> reportSupplyChainDisclosureClickEvent()
            "supplierEthics" -> reportEthicsHotlineClickEvent()
            "shopCard", "Shop Card Balance Checker" -> reportShopCardBalanceClickEvent()
            "warehouseLocator" -> accountAnalytics.reportWarehousesClickEvent()
            "reset" -> reportResetAppDataClickEvent()

            "covid19" -> reportCovid19ClickEvent()

            else -> {
                // An unmapped key only writes a debug log line and sends no event, so a new
                // account menu entry needs its own branch here to be tracked.
                Log.d("DMCLogger", "No analytics mapped for this feature: $feature")
            }
        }
    }

    fun reportCareersClickEvent() {
        accountAnalytics.reportCareersClickEvent()
    }

    fun reportCharitableClickEvent() {
        accountAnalytics.reportCharitableClickEvent()
    }

    fun reportCommitmentsClickEvent() {
        accountAnalytics.reportCommitmentsClickEvent()
    }

    fun reportCostcoConnectionClickEvent() {
        accountAnalytics.reportCostcoConnectionClickEvent()
    }

    fun reportCostcoPayClickEvent() {
        accountAnalytics.reportCostcoPayClickEvent()
    }

    fun reportCovid19ClickEvent() {
        accountAnalytics.reportCovid19ClickEvent()
    }

    fun reportCustomerServiceClickEvent() {
        accountAnalytics.reportCustomerServiceClickEvent()
    }

    fun reportDeleteMyOnlineAccountClickEvent() {
        accountAnalytics.reportDeleteMyOnlineAccountClickEvent()
    }

    /**
     * This is private, and it is reached only when reportPageLoadAnalytics gets "deleteMyAccount".
     */
    private fun reportDeleteMyOnlineAccountPageLoadEvent() {
        accountAnalytics.reportDeleteMyOnlineAccountPageLoadEvent()
    }

    fun reportDiversityClickEvent() {
        accountAnalytics.reportDiversityClickEvent()
    }

    fun reportEthicsHotlineClickEvent() {
        accountAnalytics.reportEthicsHotlineClickEvent()
    }

    fun reportFeedbackPageLoadEvent() {
        accountAnalytics.reportFeedbackPageLoadEvent()
    }

    /**
     * The default of false means a direct call without an argument always reports the licences
     * event. Only the "license" branch of reportAnalytics passes the live flag value.
     */
    fun reportLicencesClickEvent(businessEnabled: Boolean = false) {
        if (businessEnabled) {
            accountAnalytics.reportBusinessClickEvent()
        } else {
            accountAnalytics.reportLicencesClickEvent()
        }
    }

    fun reportListsClickEvent() {
        accountAnalytics.reportListsClickEvent()
    }

    fun reportMarketingPreferencesClickEvent() {
        accountAnalytics.reportMarketingPreferencesClickEvent()
    }

    fun reportMemberPrivilegesAndConditionsClickEvent() {
        accountAnalytics.reportMemberPrivilegesAndConditionsClickEvent()
    }

    /**
     * Like several wrappers here, this has no key in either dispatcher and fires only when called
     * directly. The same holds for membership expiring, the membership-error and no-internet page
     * loads, rewards, sign-in, sign-out and sync membership.
     */
    fun reportMembershipCardClickEvent() {
        accountAnalytics.reportMembershipCardClickEvent()
    }

    fun reportMembershipConditionsAndRegulationsClickEvent() {
        accountAnalytics.reportMembershipConditionsAndRegulationsClickEvent()
    }

    fun reportMembershipErrorPageLoadEvent() {
        accountAnalytics.reportMembershipErrorPageLoadEvent()
    }

    fun reportMembershipExpiringClickEvent() {
        accountAnalytics.reportMembershipExpiringClickEvent()
    }

    fun reportMembershipRenewalClickEvent() {
        accountAnalytics.reportMembershipRenewalClickEvent()
    }

    fun reportNoInternetPageLoadEvent() {
        accountAnalytics.reportNoInternetPageLoadEvent()
    }

    fun reportOrderAndPurchaseClickEvent() {
        accountAnalytics.reportOrderAndPurchaseClickEvent()
    }

    /**
     * This is private, and it is reached only through the "myOrders" page-load key.
     */
    private fun reportOrdersAndPurchasePageLoadEvent() {
        accountAnalytics.reportOrdersAndPurchasesPageLoadEvent()
    }

    /**
     * This is private, so the "settings" branch of reportAnalytics is its only caller.
     */
    private fun reportOtherSettingsClickEvent() {
        accountAnalytics.reportOtherSettingsClickEvent()
    }

    /**
     * Only "myOrders" and "deleteMyAccount" produce a page-load event. Every other key falls into
     * the empty else and is dropped without even the debug log that reportAnalytics writes. For
     * example, "myOrders" leads to the orders-and-purchases page-load call, while "settings" does
     * nothing here.
     */
    fun reportPageLoadAnalytics(feature: String) {
        when (feature) {
            "myOrders" -> {
                reportOrdersAndPurchasePageLoadEvent()
            }

            "deleteMyAccount" -> {
                reportDeleteMyOnlineAccountPageLoadEvent()
            }

            else -> {

            }
        }
    }

    fun reportPaymentMethodsClickEvent() {
        accountAnalytics.reportPaymentMethodsClickEvent()
    }

    fun reportPreventingFraudClickEvent() {
        accountAnalytics.reportPreventingFraudClickEvent()
    }

    fun reportPrivacyPolicyClickEvent() {
        accountAnalytics.reportPrivacyPolicyClickEvent()
    }

    fun reportRecyclingClickEvent() {
        accountAnalytics.reportRecyclingClickEvent()
    }

    /**
     * This is private, and the "region" click key is its only way in.
     */
    private fun reportRegionSettingsClickEvent() {
        accountAnalytics.reportRegionSettingsClickEvent()
    }

    fun reportResetAppDataClickEvent() {
        accountAnalytics.reportResetAppDataClickEvent()
    }

    fun reportRewardsClickEvent() {
        accountAnalytics.reportRewardsClickEvent()
    }

    fun reportRewardsPageLoadEvent() {
        accountAnalytics.reportRewardsPageLoadEvent()
    }

    fun reportShopCardBalanceClickEvent() {
        accountAnalytics.reportShopCardBalanceClickEvent()
    }

    fun reportSignInOrCreateAccountClickEvent() {
        accountAnalytics.reportSignInOrCreateAccountClickEvent()
    }

    /**
     * reportPageLoadAnalytics does not route this page-load wrapper, so a screen must call it
     * itself.
     */
    fun reportSignInPageLoadEvent() {
        accountAnalytics.reportSignInPageLoadEvent()
    }

    fun reportSignOutClickEvent() {
        accountAnalytics.reportSignOutClickEvent()
    }

    fun reportSupplyChainDisclosureClickEvent() {
        accountAnalytics.reportSupplyChainDisclosureClickEvent()
    }

    fun reportSyncMembershipClickEvent() {
        accountAnalytics.reportSyncMembershipClickEvent()
    }
}
