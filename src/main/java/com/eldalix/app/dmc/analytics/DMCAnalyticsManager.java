/*
 * Declares the analytics events reported from the account, wallet, shop card, settings and sign-in
 * flows, with one void method per event. Callers depend on this interface rather than on an
 * implementation and get no result back from reporting. Most methods take no arguments, so the
 * event details come from the implementation. The few with a flag or string parameters let one
 * method cover several variants of an event.
 */
package com.eldalix.app.dmc.analytics;

import org.jetbrains.annotations.Nullable;

public interface DMCAnalyticsManager {
    void reportFAQNavEvent();

    void reportDMCHalfSheetPageLoadEvent();

    void reportQRCodeLoadEvent();

    void reportMembershipExpiredClickEvent();

    void reportQRCodeTapEvent();

    void reportCurrentPaymentCardClickEvent();

    void reportCostcoVisaCardNavEvent();

    void reportAddVisaCardEvent();

    void reportLoadLimitLinkClickEvent();

    void reportAddCardSuccessEvent();

    void reportAddCardButtonClick();

    void reportAddPaymentPageLoadEvent();

    void reportCostcoCardErrorEvent();

    void reportSessionExpiredMessageEvent();

    void reportSignInMessageEvent();

    void reportSignInErrorPageLoadEvent();

    void reportSessionExpirySignInClickEvent();

    void reportSignInLinkClickEvent();

    void reportAddShopCardPageLoad();

    void reportHasLoadLimitReached();

    void reportHasLoadLimitReachedError();

    /**
     * The flag selects the variant of the click: callers pass whether the shop card has reached
     * its load limit instead of calling a separate method.
     */
    void reportAddShopCardClick(boolean shopCardReachedLoadLimit);

    void reportWalletSettingsAddShopCardsEvent(boolean hasShopCards);

    void reportScanCardClickEvent();

    void reportAddShopCardEvent();

    void reportGearIconClick();

    void reportAmountAddedSuccessMessageEvent();

    void reportShopCardErrorEvent();

    void reportRecentActivityEvent();

    void reportEnterManuallyButtonClick();

    void reportRefreshErrorEvent();

    void reportGiftCardError();

    void reportSettingsPageLoad();

    void reportSettingsNetworkAndApiFailure();

    void reportUnableToScanError();

    void reportInvalidShopCardError();

    void reportInvalidShopCardPINError();

    void reportZeroBalanceShopCardError();

    void reportAddShopCardError();

    /**
     * params here, and method, navName and mediaSource below, are all nullable, so an
     * implementation has to handle a missing value for each one.
     */
    void reportAutoApplyToggleSwitch(@Nullable String params);

    void reportAutoApplyToggleSuccess();

    void reportPaymentToggleStatus(@Nullable String method, @Nullable String navName);

    void reportToggleSuccessStatus(@Nullable String mediaSource);

    void reportRefreshStatus();
}
