/*
 * Declares the set of account-area analytics calls: one method per screen load, tap or membership
 * outcome, with a few taking a caller-supplied string. The interface holds no state and fixes no
 * order of calls, so implementations decide how each event is recorded. Each method returns void,
 * so callers learn nothing about whether an event was delivered.
 */
package com.eldalix.app.account.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Account analytics interface
 */
public interface AccountAnalytics {

    void reportAccountPageLoadEvent();

    void reportAccountSignInClickEvent();

    void reportSignInOrCreateAccountClickEvent();

    void reportBottomNavAccountTabClickedEvent();

    void reportMyAccountSignOut();

    void reportSignOutClickEvent();

    void reportPrivacyPolicyClickEvent();

    void reportPrivacyPolicyPageLoad();

    void reportDigitalMembershipValidation();

    void reportDigitalMembershipExceptionEvent(@NotNull String event);

    void reportShopCardBalanceClickEvent();

    void reportFeedbackClickEvent();

    void reportInvalidDigitalMembershipValidation();

    void reportOrderAndPurchaseClickEvent();

    void reportMemberPrivilegesAndConditionsClickEvent();

    void reportRewardsClickEvent();

    void reportCovid19ClickEvent();

    void reportResetAppDataClickEvent();

    void reportMembershipNotAMemberClickEvent();

    void reportMembershipErrorPageLoadEvent();

    void reportMembershipExpiringClickEvent();

    void reportAppSettingsPageLoad();

    void reportDigitalMembershipTimeoutErrorEvent(@NotNull String error);

    void reportOtherSettingsClickEvent();

    void reportMyAccountSettings();

    /**
     * reportPaymentMethodsClickEvent and reportPaymentMethodsClick are two distinct parameterless
     * methods; nothing here links them, so which one a caller invokes decides which implementation
     * body runs.
     */
    void reportPaymentMethodsClickEvent();

    void reportPaymentMethodsClick();

    void reportSyncMembershipClickEvent();

    void reportAddPaymentInClickEvent();

    void reportMarketingPreferencesClickEvent();

    void reportMembershipRenewalClickEvent();

    void reportAddressBookClickEvent();

    void reportPushNotificationInSettingsMain();

    void reportEmailOptIn();

    void reportMembershipCardClickEvent();

    void reportListsClickEvent();

    void reportMembershipAboutClickEvent();

    void reportLicencesClickEvent();

    void reportBusinessClickEvent();

    void reportMembershipConditionsAndRegulationsClickEvent();

    void reportCommitmentsClickEvent();

    void reportMembershipSavingsClickEvent();

    void reportCharitableClickEvent();

    void reportWarehousesClickEvent();

    void reportDiversityClickEvent();

    void reportFeedbackPageLoadEvent();

    void reportSupplyChainDisclosureClickEvent();

    void reportCookieSettingsPageLoad();

    void reportYourPrivacyChoicesPageLoad();

    void reportCaliforniaNoticePageLoad();

    void reportTermsConditionsPageLoad();

    void reportDeleteMyAccountPageLoad();

    void reportPrivacyRightsPageLoad();

    void reportAboutUsClickEvent();

    void reportAccessibilityClickEvent();

    void reportRegionSettingsClickEvent();

    void reportEthicsHotlineClickEvent();

    void reportPreventingFraudClickEvent();

    void reportMembershipAccountDetailsClickEvent();

    void reportInboxClickEvent();

    void reportCareersClickEvent();

    void reportRecyclingClickEvent();

    void reportNoInternetPageLoadEvent();

    void reportOrdersAndPurchasesPageLoadEvent();

    void reportRewardsPageLoadEvent();

    void reportCostcoConnectionClickEvent();

    void reportCostcoPayClickEvent();

    void reportCustomerServiceClickEvent();

    void reportSignInPageLoadEvent();

    void reportDeleteMyOnlineAccountClickEvent();

    void reportDeleteMyOnlineAccountPageLoadEvent();

    void reportDigitalMemberItemClick(@NotNull String content);

    void reportPaymentMethodsItemClick(@NotNull String selectedItemText);
}
