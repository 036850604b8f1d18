/*
 * Turns wallet and shop-card user actions into analytics events and hands each one to the injected
 * Analytics tracker. Every report method follows one path: where a label is needed it is formatted
 * from a string resource through the application Context, then wrapped (or a fixed message is
 * wrapped) in an event object and passed to trackEvent. Both injected dependencies are nullable
 * and stored once. A missing Context drops every event that needs a formatted label, and a missing
 * Analytics drops every event. The class holds no mutable state, so the methods can be called in
 * any order and any number of times.
 */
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
 * Hilt keeps one shared instance, so the two final fields stay fixed for the life of that
 * component and every caller reports through the same tracker.
 */
@Singleton
@StabilityInferred(parameters = 0)
public final class DMCAnalyticsManagerImpl implements DMCAnalyticsManager {
    public static final int $stable = 8;

    /**
     * Receives every event this class builds; when it is null each report method finishes without
     * effect and without throwing.
     */
    @Nullable
    private final Analytics analytics;

    /**
     * Used only to format labels from string resources; when it is null, the methods that need a
     * label build nothing, while fixed-message and no-argument events are still sent.
     */
    @Nullable
    private final Context appContext;

    /**
     * Hilt supplies the application-scoped Context here, which outlives individual screens, so
     * keeping it in a singleton does not hold on to an Activity.
     */
    @Inject
    public DMCAnalyticsManagerImpl(@Nullable @ApplicationContext Context context, @Nullable Analytics analytics) {
        this.appContext = context;
        this.analytics = analytics;
    }

    @Override
    public void reportAddCardButtonClick() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        // getString returns a non-null string, so pageName is null only when no Context was
        // injected, and that is the single case in which the event is skipped.
        if (pageName != null) {
            DMCAddShopCardButtonClick event = new DMCAddShopCardButtonClick(pageName, pageName + " | Add", true);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAddCardSuccessEvent() {
        // The message is a literal, so this event does not depend on the Context and is sent
        // whenever analytics is present.
        DMCAddCardUIMessage event = new DMCAddCardUIMessage("Shop Card successfully added");
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(event);
        }
    }

    @Override
    public void reportAddPaymentPageLoadEvent() {
        // The event takes no arguments, so the only condition for sending it is a non-null
        // tracker.
        Analytics analytics = this.analytics;
        if (analytics != null) {
            analytics.trackEvent(new AddPaymentPageLoadEvent());
        }
    }

    /**
     * Picks labels by entry point. With true, the page comes from "My Account" and "Wallet
     * Settings" and the link from a four-part resource; with false, one "My Account"/"Add Shop
     * Card" string serves as both page and link. Both branches pass false as the third argument.
     */
    @Override
    public void reportAddShopCardClick(boolean fromWalletSettings) {
        String pageName;
        if (fromWalletSettings) {
            Context context = this.appContext;
            if (context != null) {
                pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Wallet Settings");
            } else {
                pageName = null;
            }
            String linkName;
            Context context2 = this.appContext;
            // The assignment inside the condition formats the link only when a Context exists;
            // without one, linkName falls back to an empty string rather than staying null.
            if (context2 == null || (linkName = context2.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3,
                    "My Account", "Wallet Settings", "Costco Balance", "Add Shop Cards")) == null) {
                linkName = "";
            }
            if (pageName != null) {
                // Kotlin default-argument constructor; mask 4 leaves the third parameter at its default
                DMCAddShopCardButtonClick event = new DMCAddShopCardButtonClick(pageName, linkName, false);
                Analytics analytics = this.analytics;
                if (analytics != null) {
                    analytics.trackEvent(event);
                }
            }
            // Returning here keeps the Add Shop Card branch below from also running, so one call
            // sends at most one event.
            return;
        }
        Context context2 = this.appContext;
        if (context2 != null) {
            pageName = context2.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            DMCAddShopCardButtonClick event2 = new DMCAddShopCardButtonClick(pageName, pageName, false);
            Analytics analytics2 = this.analytics;
            if (analytics2 != null) {
                analytics2.trackEvent(event2);
            }
        }
    }

    @Override
    public void reportAddShopCardError() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(pageName, "There was an issue adding your Shop Card");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAddShopCardEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Three parts go to the three-argument resource; the whole formatted string becomes
            // the event's single field, with no separate page name.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet", "Add Shop Cards");
        } else {
            message = null;
        }
        if (message != null) {
            DMCAddShopCardEvent event = new DMCAddShopCardEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAddShopCardPageLoad() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            // The page-load event carries only the page name, the same one the Add Shop Card error
            // and click reports use, so these events can be grouped under one page.
            DMCAddShopCardPageLoad event = new DMCAddShopCardPageLoad(pageName);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAddVisaCardEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Built like reportAddShopCardEvent; only the last part and the event type differ.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet", "Add Costco Visa");
        } else {
            message = null;
        }
        if (message != null) {
            DMCAddVISACardEvent event = new DMCAddVISACardEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAmountAddedSuccessMessageEvent() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Wallet Settings");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            // The argument order is message first and page name second, the reverse of
            // DMCAddShopCardErrorMessage, so keep the two apart when editing.
            DmcShopCardAddedSuccessEventData event = new DmcShopCardAddedSuccessEventData("Shop Card successfully added", pageName);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAutoApplyToggleSuccess() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // All three parts are literals, so the label is identical on every call; it does not
            // say which toggle or state was used.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Auto-Apply Enabled");
        } else {
            message = null;
        }
        if (message != null) {
            DMCAutoWalletToggleSuccessEvent event = new DMCAutoWalletToggleSuccessEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportAutoApplyToggleSwitch(@Nullable String toggleText) {
        String message;
        Context context = this.appContext;
        if (context != null) {
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet", "Auto-Apply", toggleText);
        } else {
            message = null;
        }
        if (message != null) {
            DMCWalletAutoApplyToggleEvent event = new DMCWalletAutoApplyToggleEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportCostcoCardErrorEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            // The event type and message text match reportShopCardErrorEvent exactly, so in the
            // tracked data the two reports look the same.
            analytics.trackEvent(new DMCPaymentErrorEvent("There was an issue refreshing your wallet balance. Please try again later."));
        }
    }

    @Override
    public void reportCostcoVisaCardNavEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Four literal parts go to the four-argument resource, and the resulting string is the
            // whole payload of the navigation event.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet Settings", "Costco Anywhere Visa", "Manage My Card");
        } else {
            message = null;
        }
        if (message != null) {
            DMCWalletCostcoAnywhereNavEvent event = new DMCWalletCostcoAnywhereNavEvent(message);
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
            // No label or Context is involved; the tracker alone decides whether this is sent.
            analytics.trackEvent(new AccountCurrentPaymentCardClickEvent());
        }
    }

    @Override
    public void reportDMCHalfSheetPageLoadEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            // Like the other no-argument events, this is sent even when no Context was injected.
            analytics.trackEvent(new DMCHalfSheetPageLoadEvent());
        }
    }

    @Override
    public void reportEnterManuallyButtonClick() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            // Same page name as reportAddCardButtonClick with " | Enter Manually" appended, and
            // true as the third argument, so the two button clicks differ only in the link suffix.
            DMCAddShopCardButtonClick event = new DMCAddShopCardButtonClick(pageName, pageName + " | Enter Manually", true);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportFAQNavEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Four literal parts form the FAQ navigation label; nothing from the caller enters it.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet Settings", "FAQs", "About Costco Wallet");
        } else {
            message = null;
        }
        if (message != null) {
            DMCWalletFAQEvent event = new DMCWalletFAQEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportGearIconClick() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // The label path here runs through "Wallet" and "Payment", not "Wallet Settings",
            // which marks the click as coming from the payment view.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet", "Payment", "Settings");
        } else {
            message = null;
        }
        if (message != null) {
            DMCWalletGearIconClickEvent event = new DMCWalletGearIconClickEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportGiftCardError() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(pageName, "Gift of Membership is not accepted.");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportHasLoadLimitReached() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            // This label is a literal string, not a formatted resource, so it is sent even without
            // a Context, whereas reportHasLoadLimitReachedError needs one.
            analytics.trackEvent(new DMCLoadLimitErrorEvent("My Account | Load Limit Reached | What is your limit?"));
        }
    }

    @Override
    public void reportHasLoadLimitReachedError() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(pageName, "Load Limit Reached");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportInvalidShopCardError() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(pageName, "You entered an invalid Costco Shop Card number");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportInvalidShopCardPINError() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(pageName, "You entered an invalid pin number");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportLoadLimitLinkClickEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Three literal parts form the link label; the event holds only this string.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Load Limit Reached", "What is the load limit?");
        } else {
            message = null;
        }
        if (message != null) {
            DMCWalletLoadLimitLinkEvent event = new DMCWalletLoadLimitLinkEvent(message);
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
        String message;
        Context context = this.appContext;
        if (context != null) {
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", paymentType, "Payment", status);
        } else {
            message = null;
        }
        if (message != null) {
            DMCWalletOptionsToggleStatusEvent event = new DMCWalletOptionsToggleStatusEvent(message);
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
        String message;
        Context context = this.appContext;
        if (context != null) {
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Recent Activity");
        } else {
            message = null;
        }
        if (message != null) {
            DMCWalletRecentActivityEvent event = new DMCWalletRecentActivityEvent(message);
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
            // Fixed message, so the Context is not needed; it is a different event type from the
            // two wallet-balance error reports.
            analytics.trackEvent(new DMCRefreshErrorEvent("There was an issue updating your preferences. Please try again later."));
        }
    }

    @Override
    public void reportRefreshStatus() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Four literal parts; every refresh tap produces the same label.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet", "Payment", "Refresh");
        } else {
            message = null;
        }
        if (message != null) {
            DMCWalletRefreshEvent event = new DMCWalletRefreshEvent(message);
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

    @Override
    public void reportSessionExpiredMessageEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Three literal parts go to the three-argument resource and the result is the event's
            // only field.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Costco Wallet", "Session Expired Please Sign In Again.");
        } else {
            message = null;
        }
        if (message != null) {
            DmcSessionExpiredMessageEvent event = new DmcSessionExpiredMessageEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportSessionExpirySignInClickEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Built like the other three-part labels; the event type alone tells this click apart
            // from reportSignInLinkClickEvent.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Session Expired", "Sign-In");
        } else {
            message = null;
        }
        if (message != null) {
            DmcSessionExpirySignInClickEvent event = new DmcSessionExpirySignInClickEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportSettingsNetworkAndApiFailure() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // The resulting string is wrapped in the failure event type and sent only when both
            // Context and tracker exist.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Costco Wallet", "Issue Updating Preferences");
        } else {
            message = null;
        }
        if (message != null) {
            DMCSettingsNetworkAndApiFailureHandler event = new DMCSettingsNetworkAndApiFailureHandler(message);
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
            // No-argument page-load event; it depends only on the tracker.
            analytics.trackEvent(new DMCWalletSettingsPageLoadEvent());
        }
    }

    @Override
    public void reportShopCardErrorEvent() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            // Same event type and message as reportCostcoCardErrorEvent.
            analytics.trackEvent(new DMCPaymentErrorEvent("There was an issue refreshing your wallet balance. Please try again later."));
        }
    }

    @Override
    public void reportSignInErrorPageLoadEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Three literal parts; the page-load error is reported as a DMCSignInErrorEvent
            // carrying this one string.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Sign-in To Access");
        } else {
            message = null;
        }
        if (message != null) {
            DMCSignInErrorEvent event = new DMCSignInErrorEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportSignInLinkClickEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Shares its first two parts with reportSignInErrorPageLoadEvent and differs only in
            // the last part and the event type.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Sign-In");
        } else {
            message = null;
        }
        if (message != null) {
            DMCSignInNavEvent event = new DMCSignInNavEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportSignInMessageEvent() {
        String message;
        Context context = this.appContext;
        if (context != null) {
            // Three literal parts; the last is a user-facing sentence and is passed through
            // unchanged.
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Costco Wallet", "Please Sign In Again to Access Costco Wallet");
        } else {
            message = null;
        }
        if (message != null) {
            DmcSignInMessageEvent event = new DmcSignInMessageEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportToggleSuccessStatus(@Nullable String paymentOption) {
        String message;
        // Guard clause: null or "" sends nothing even when Context and tracker exist. For "Card",
        // the parts become "My Account", "Card", "Enabled Payment Option". It reuses the
        // DMCAutoWalletToggleSuccessEvent type from reportAutoApplyToggleSuccess.
        if (paymentOption == null || paymentOption.length() == 0) {
            return;
        }
        Context context = this.appContext;
        if (context != null) {
            message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", paymentOption, "Enabled Payment Option");
        } else {
            message = null;
        }
        if (message != null) {
            DMCAutoWalletToggleSuccessEvent event = new DMCAutoWalletToggleSuccessEvent(message);
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    @Override
    public void reportUnableToScanError() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            // Same page name and event type as the other Add Shop Card errors; only the message
            // text differs.
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(pageName, "Unable to scan your Shop Card");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }

    /**
     * The flag picks the label. True gives three parts ending "Add Shop Card"; false gives four
     * parts with "Add Shop Cards" last. Both branches send the same event type.
     */
    @Override
    public void reportWalletSettingsAddShopCardsEvent(boolean isMembershipExpiredDMC) {
        String message;
        if (isMembershipExpiredDMC) {
            Context context = this.appContext;
            if (context != null) {
                message = context.getString(R.string.analytics_x_pipe_y1_pipe_y2, "My Account", "Wallet Settings", "Add Shop Card");
            } else {
                message = null;
            }
            if (message != null) {
                DMCWalletAddShopCardsEvent event = new DMCWalletAddShopCardsEvent(message);
                Analytics analytics = this.analytics;
                if (analytics != null) {
                    analytics.trackEvent(event);
                    // These returns end the true branch whatever the outcome, so the four-part
                    // branch below runs only when the flag is false.
                    return;
                }
                return;
            }
            return;
        }
        Context context2 = this.appContext;
        if (context2 != null) {
            message = context2.getString(R.string.analytics_x_pipe_y1_pipe_y2_pipe_y3, "My Account", "Wallet Settings", "Costco Balance", "Add Shop Cards");
        } else {
            message = null;
        }
        if (message != null) {
            DMCWalletAddShopCardsEvent event2 = new DMCWalletAddShopCardsEvent(message);
            Analytics analytics2 = this.analytics;
            if (analytics2 != null) {
                analytics2.trackEvent(event2);
            }
        }
    }

    @Override
    public void reportZeroBalanceShopCardError() {
        String pageName;
        Context context = this.appContext;
        if (context != null) {
            pageName = context.getString(R.string.analytics_x_pipe_y1, "My Account", "Add Shop Card");
        } else {
            pageName = null;
        }
        if (pageName != null) {
            // The message is a literal; the "$0.00" inside it is plain text, passed straight to
            // the event and not formatted by any resource.
            DMCAddShopCardErrorMessage event = new DMCAddShopCardErrorMessage(pageName, "This card has a $0.00 balance.");
            Analytics analytics = this.analytics;
            if (analytics != null) {
                analytics.trackEvent(event);
            }
        }
    }
}
