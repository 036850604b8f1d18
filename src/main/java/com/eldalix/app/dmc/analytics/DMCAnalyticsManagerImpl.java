package com.eldalix.app.dmc.analytics;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.dmc.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

/**
 * Singleton that turns wallet screen actions into analytics events. Every report method returns
 * quietly when analytics is null. Methods that build a page name from a string resource also
 * return quietly when appContext is null, so no event is ever sent with a missing name.
 */
@Singleton
@StabilityInferred(parameters = 0)
public final class DMCAnalyticsManagerImpl implements DMCAnalyticsManager {
    public static final int $stable = 8;

    /**
     * Nullable so the manager can be built without a tracker; each method reads it into a local
     * before the null check and the call.
     */
    @Nullable
    private final Analytics analytics;

    /**
     * Holds the application context, not an activity, so keeping it in a singleton does not tie
     * the manager to any screen's lifetime.
     */
    @Nullable
    private final Context appContext;

    /**
     * Both dependencies may be null. Each method then skips its work instead of throwing.
     */
    @Inject
    public DMCAnalyticsManagerImpl(@Nullable @ApplicationContext Context context, @Nullable Analytics analytics) {
        this.appContext = context;
        this.analytics = analytics;
    }

    @Override
    public void reportAddCardButtonClick() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            // The link name is the page name plus one more " | " segment, and the third argument
            // is true. The default-argument calls in reportAddShopCardClick leave it at its
            // default.
            DMCAddShopCardButtonClick event = new DMCAddShopCardButtonClick(sOrNull, sOrNull + " | Add", true);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * Sends a fixed message with no page name, so it does not depend on appContext.
     */
    @Override
    public void reportAddCardSuccessEvent() {
        DMCAddCardUIMessage event = new DMCAddCardUIMessage("Shop Card successfully added");
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(event);
        }
    }

    /**
     * Events with no arguments depend only on analytics being present; appContext plays no part.
     */
    @Override
    public void reportAddPaymentPageLoadEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new AddPaymentPageLoadEvent());
        }
    }

    /**
     * The flag picks the page and link names. With fromWalletSettings true, the page is the Wallet
     * Settings path and the link is the four-segment Costco Balance path. With it false, the Add
     * Shop Card page name is used for both.
     */
    @Override
    public void reportAddShopCardClick(boolean fromWalletSettings) {
        String sOrNull;
        if (fromWalletSettings) {
            Context context = this.appContext;
            if (context != null) {
                sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Wallet Settings");
            } else {
                sOrNull = null;
            }
            String linkName;
            Context context2 = this.appContext;
            // The link name falls back to an empty string, never null, because this constructor
            // call passes it straight through.
            if (context2 == null || (linkName = context2.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3,
                    "My Account", "Wallet Settings", "Costco Balance", "Add Shop Cards")) == null) {
                linkName = "";
            }
            if (sOrNull != null) {
                // Kotlin default-argument constructor; mask 4 leaves the third parameter at its default
                DMCAddShopCardButtonClick event = new DMCAddShopCardButtonClick(sOrNull, linkName, false);
                Analytics analytics = this.analytics;
                if (analytics != null) {
                    analytics.trackEvent(event);
                }
            }
            // Ends the wallet-settings branch so the Add Shop Card event below is not sent as
            // well.
            return;
        }
        Context context2 = this.appContext;
        if (context2 != null) {
            sOrNull = context2.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            // Here the page name also serves as the link name, unlike the wallet-settings branch,
            // which sends a separate four-segment link.
            DMCAddShopCardButtonClick event2 = new DMCAddShopCardButtonClick(sOrNull, sOrNull, false);
            Analytics analytics2 = this.analytics;
            if (analytics2 != null) {
                analytics2.trackEvent(event2);
            }
        }
    }

    /**
     * Each Add Shop Card error method uses the same page name and changes only the message. Keep
     * the page name in step across them so the errors group under one page.
     */
    @Override
    public void reportAddShopCardError() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(sOrNull, "There was an issue adding your Shop Card");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * Three-segment Wallet path. reportAddVisaCardEvent uses the same shape with a different last
     * segment.
     */
    @Override
    public void reportAddShopCardEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet", "Add Shop Cards");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddShopCardEvent event = new DMCAddShopCardEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAddShopCardPageLoad() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddShopCardPageLoad event = new DMCAddShopCardPageLoad(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAddVisaCardEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet", "Add Costco Visa");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddVISACardEvent event = new DMCAddVISACardEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAmountAddedSuccessMessageEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Wallet Settings");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            // Argument order is message first, then page name. DMCAddShopCardErrorMessage takes
            // the page name first.
            DmcShopCardAddedSuccessEventData event = new DmcShopCardAddedSuccessEventData("Shop Card successfully added", sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * Uses the Wallet Settings path, while reportAutoApplyToggleSwitch uses the Wallet path. The
     * two events report different pages.
     */
    @Override
    public void reportAutoApplyToggleSuccess() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Auto-Apply Enabled");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAutoWalletToggleSuccessEvent event = new DMCAutoWalletToggleSuccessEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAutoApplyToggleSwitch(@Nullable String toggleText) {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet", "Auto-Apply", toggleText);
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCWalletAutoApplyToggleEvent event = new DMCWalletAutoApplyToggleEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * Sends the same event class and message as reportShopCardErrorEvent. A listener cannot tell
     * the two calls apart.
     */
    @Override
    public void reportCostcoCardErrorEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new DMCPaymentErrorEvent("There was an issue refreshing your wallet balance. Please try again later."));
        }
    }

    @Override
    public void reportCostcoVisaCardNavEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet Settings", "Costco Anywhere Visa", "Manage My Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCWalletCostcoAnywhereNavEvent event = new DMCWalletCostcoAnywhereNavEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportCurrentPaymentCardClickEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new AccountCurrentPaymentCardClickEvent());
        }
    }

    @Override
    public void reportDMCHalfSheetPageLoadEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new DMCHalfSheetPageLoadEvent());
        }
    }

    @Override
    public void reportEnterManuallyButtonClick() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            // Same page name and flag as reportAddCardButtonClick; only the appended segment
            // differs, so the two clicks can be told apart.
            DMCAddShopCardButtonClick event = new DMCAddShopCardButtonClick(sOrNull, sOrNull + " | Enter Manually", true);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportFAQNavEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet Settings", "FAQs", "About Costco Wallet");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCWalletFAQEvent event = new DMCWalletFAQEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * Four-segment path under Wallet and Payment. reportRefreshStatus differs only in the last
     * segment.
     */
    @Override
    public void reportGearIconClick() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet", "Payment", "Settings");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCWalletGearIconClickEvent event = new DMCWalletGearIconClickEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * Shares the Add Shop Card page name with the other card errors; only the message text
     * differs.
     */
    @Override
    public void reportGiftCardError() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(sOrNull, "Gift of Membership is not accepted.");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * The page name is a fixed literal instead of a formatted resource, so this event is sent even
     * when appContext is null.
     */
    @Override
    public void reportHasLoadLimitReached() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new DMCLoadLimitErrorEvent("My Account | Load Limit Reached | What is your limit?"));
        }
    }

    /**
     * Unlike reportHasLoadLimitReached, this sends an Add Shop Card error message and needs
     * appContext for the page name.
     */
    @Override
    public void reportHasLoadLimitReachedError() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(sOrNull, "Load Limit Reached");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportInvalidShopCardError() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(sOrNull, "You entered an invalid Costco Shop Card number");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportInvalidShopCardPINError() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(sOrNull, "You entered an invalid pin number");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportLoadLimitLinkClickEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Load Limit Reached", "What is the load limit?");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCWalletLoadLimitLinkEvent event = new DMCWalletLoadLimitLinkEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportMembershipExpiredClickEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new MembershipExpiredClickEvent());
        }
    }

    @Override
    public void reportPaymentToggleStatus(@Nullable String paymentType, @Nullable String status) {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", paymentType, "Payment", status);
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCWalletOptionsToggleStatusEvent event = new DMCWalletOptionsToggleStatusEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportQRCodeLoadEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new QRCodeLoadEvent());
        }
    }

    @Override
    public void reportQRCodeTapEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new QRCodeTapEvent());
        }
    }

    @Override
    public void reportRecentActivityEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Recent Activity");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCWalletRecentActivityEvent event = new DMCWalletRecentActivityEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportRefreshErrorEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new DMCRefreshErrorEvent("There was an issue updating your preferences. Please try again later."));
        }
    }

    @Override
    public void reportRefreshStatus() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet", "Payment", "Refresh");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCWalletRefreshEvent event = new DMCWalletRefreshEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportScanCardClickEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new ScanCardClickEvent());
        }
    }

    /**
     * The session-expired message uses a "Costco Wallet" page segment.
     * reportSessionExpirySignInClickEvent uses "Session Expired" instead.
     */
    @Override
    public void reportSessionExpiredMessageEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Costco Wallet", "Session Expired Please Sign In Again.");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DmcSessionExpiredMessageEvent event = new DmcSessionExpiredMessageEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportSessionExpirySignInClickEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Session Expired", "Sign-In");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DmcSessionExpirySignInClickEvent event = new DmcSessionExpirySignInClickEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * The event class name ends in Handler, but it is tracked like any other event built from a
     * page name.
     */
    @Override
    public void reportSettingsNetworkAndApiFailure() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Costco Wallet", "Issue Updating Preferences");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCSettingsNetworkAndApiFailureHandler event = new DMCSettingsNetworkAndApiFailureHandler(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportSettingsPageLoad() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new DMCWalletSettingsPageLoadEvent());
        }
    }

    /**
     * Identical to reportCostcoCardErrorEvent; it is kept as a separate entry point for its
     * callers.
     */
    @Override
    public void reportShopCardErrorEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new DMCPaymentErrorEvent("There was an issue refreshing your wallet balance. Please try again later."));
        }
    }

    /**
     * The page name ends in "Sign-in To Access". reportSignInLinkClickEvent uses "Sign-In" under
     * the same Wallet Settings path.
     */
    @Override
    public void reportSignInErrorPageLoadEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Sign-in To Access");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCSignInErrorEvent event = new DMCSignInErrorEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportSignInLinkClickEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Sign-In");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCSignInNavEvent event = new DMCSignInNavEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportSignInMessageEvent() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Costco Wallet", "Please Sign In Again to Access Costco Wallet");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DmcSignInMessageEvent event = new DmcSignInMessageEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportToggleSuccessStatus(@Nullable String paymentOption) {
        String sOrNull;
        if (paymentOption == null || paymentOption.length() == 0) {
            return;
        }
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", paymentOption, "Enabled Payment Option");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            // Uses the same event class as reportAutoApplyToggleSuccess. The two differ only in
            // the page name built above.
            DMCAutoWalletToggleSuccessEvent event = new DMCAutoWalletToggleSuccessEvent(sOrNull);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportUnableToScanError() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(sOrNull, "Unable to scan your Shop Card");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * The flag picks the page name. True gives the three-segment Wallet Settings path ending in
     * "Add Shop Card". False gives the four-segment Costco Balance path, the same text
     * reportAddShopCardClick(true) uses as its link name.
     */
    @Override
    public void reportWalletSettingsAddShopCardsEvent(boolean isMembershipExpiredDMC) {
        String sOrNull;
        if (isMembershipExpiredDMC) {
            Context context = this.appContext;
            if (context != null) {
                sOrNull = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Add Shop Card");
            } else {
                sOrNull = null;
            }
            if (sOrNull != null) {
                DMCWalletAddShopCardsEvent event = new DMCWalletAddShopCardsEvent(sOrNull);
                Analytics analytics = this.analytics;
                if (analytics != null) {
                    analytics.trackEvent(event);
                    // Every return in this branch only ends the method. None of them reports
                    // whether the event was tracked.
                    return;
                }
                return;
            }
            return;
        }
        Context context2 = this.appContext;
        if (context2 != null) {
            sOrNull = context2.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet Settings", "Costco Balance", "Add Shop Cards");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCWalletAddShopCardsEvent event2 = new DMCWalletAddShopCardsEvent(sOrNull);
            Analytics analytics2 = this.analytics;
            if (analytics2 != null) {
                analytics2.trackEvent(event2);
            }
        }
    }

    /**
     * The message is sent as fixed text, including the dollar amount; nothing here formats a real
     * balance.
     */
    @Override
    public void reportZeroBalanceShopCardError() {
        String sOrNull;
        Context context = this.appContext;
        if (context != null) {
            sOrNull = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            sOrNull = null;
        }
        if (sOrNull != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(sOrNull, "This card has a $0.00 balance.");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }
}
