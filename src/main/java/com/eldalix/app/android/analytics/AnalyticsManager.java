/*
 * Declares every analytics report the app's screens can trigger, as one interface that also
 * inherits the shopping-context, deep-link and region-settings report contracts. Each method names
 * a user action, page load, permission answer or system event, and passes only the values that
 * identify it, such as a title, warehouse id or message id. Every method returns void, so callers
 * fire and move on. The @Override markers show which methods are also declared by one of the three
 * parent interfaces, so a change to those signatures must be made in the parent as well.
 */
package com.eldalix.app.android.analytics;

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager;
import com.eldalix.app.android.ui.main.DeeplinkAnalyticsManager;
import com.eldalix.app.settings.RegionSettingsAnalyticsManager;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Because it extends the three narrower interfaces, one implementation of this type can be passed
 * wherever any of them is expected.
 */
public interface AnalyticsManager extends ShoppingContextsAnalyticsManager, DeeplinkAnalyticsManager, RegionSettingsAnalyticsManager {
    /**
     * The only method that hands data back: the String arrives through the completion callback
     * rather than as a return value, so callers must continue inside that callback.
     */
    public void addVisitorInfoForURL(@NotNull Function1<? super String, Unit> completion);
    public void reportAppReviewDialogShown(@NotNull String title, @NotNull String message);
    public void reportButtonClickedInAppReviewDialog(@NotNull String title, @NotNull String message, @NotNull CharSequence buttonText);
    public void reportQuickActionItemClick(@NotNull String analyticsValue);
    public void reportQuickActionBar(boolean isDisplayed);
    public void reportConfigurationChange(int orientation);
    /**
     * Message id and type may be null here, while the detail-screen button report below requires
     * both non-null, so callers on the detail screen must already hold them.
     */
    public void reportInboxMessageClick(@Nullable String messageId, @Nullable String messageType);
    public void reportInboxMessageDetailButtonClick(@NotNull String messageId, @NotNull String messageType);
    public void reportInboxMessageDetailTrashcanDeleteMessage();
    public void reportInboxMessageDetailDeleteMessage();
    public void reportInboxEllipsisDeleteAllMessages();
    public void reportInboxDialogDeleteAllMessagesYes();
    public void reportInboxDialogMarkAllReadYes();
    public void reportInboxEllipsisMarkAllRead();
    public void reportInboxEllipsisMenu();
    /**
     * Takes the same nullable id and type as the list click, plus a required tapValue string.
     */
    public void reportInboxNotificationTap(@Nullable String messageId, @Nullable String messageType, @NotNull String tapValue);
    public void reportInboxNotificationReceived(@Nullable String messageId, @Nullable String messageType);
    public void reportInboxDialogDeleteButtonYes();
    public void reportInboxDeleteAfterSwiping();
    public void reportLifeCycleStart();
    public void reportLifeCyclePause();
    public void reportMapList();
    public void reportMapFilter();
    public void reportWarehouseDetails();
    /**
     * This method and reportGetDirection both take an int warehouse id but are distinct methods,
     * so callers pick one by name and renaming either affects only its own callers.
     */
    public void reportGetDirections(int warehouseId);
    public void reportGetDirection(int warehouseId);
    /**
     * The warehouse id is a String here but an int in reportGetDirections and
     * reportWarehouseDetailsPageLoad, so a caller holding an int must convert it first.
     */
    public void reportCallWarehouseInWarehouseButtonCell(@NotNull String warehouseId);
    /**
     * Carries a search count alongside the String warehouse id, and both are required.
     */
    public void reportCallWarehouseInWarehousePhoneCell(int searchCount, @NotNull String warehouseId);
    public void reportShoppingListPageLoadWithNearWarehouse();
    public void reportShoppingListChipClicked();
    public void reportMailersClicked();
    public void reportOnlineOffersClicked();
    public void reportMoreSavingsClicked();
    public void reportWhatsNewClicked();
    public void reportWarehouseOffersClicked();
    public void reportPer2Reward();
    public void reportMenuPageLoad();
    public void reportMenuItemClicked(@NotNull String analyticsName);
    public void reportMenuFooterClicked(@NotNull String headerTitle, @NotNull String title);
    public void reportVoiceSearchModalEvent(@NotNull String voiceSearchModalValue);
    public void reportBottomBarNavClickTab(int itemId);
    /**
     * Both the spoken search text and the action string are non-null, so an empty recognition
     * result has to be passed as an empty string, not null.
     */
    public void reportVoiceSearchActionEvent(@NotNull String searchString, @NotNull String voiceSearchAction);
    public void reportNoInternetInteractionPharmacy(@NotNull String analyticsValue);
    public void reportOnboardingLocationRationaleTurnOnButtonClicked();
    public void reportOnboardingLocationRationaleKeepOffButtonClicked();
    public void reportOnboardingLocationPrettyPleaseNextButtonClicked();
    /**
     * Receives the permission result already decided as a boolean, so the caller must resolve the
     * grant before reporting it.
     */
    public void reportOnboardingPushNotificationPermissionStatus(boolean isGranted);
    public void reportFeatureHighlightsNextButtonClicked(@NotNull String screenName);
    public void reportFeatureHighlightsSkipButtonClicked(@NotNull String screenName);
    public void reportFeatureHighlightsStartShoppingButtonClicked(@NotNull String screenName);
    public void reportFeatureHighlightsPageLoad(@NotNull String screenName);
    public void reportPillBarHorizontalScroll(@NotNull String pillName);
    public void reportWarehouseOfferPageLoad(@NotNull String title);
    public void reportBusinessLicenses();
    public void reportMyAccount();
    public void reportMembershipDetails();
    public void reportPushNotificationClicked();
    public void reportPushNotificationInPrettyPlease();
    public void reportPushNotificationReceived();
    public void reportCouponClipInWarehouseOfferDetail(@NotNull String strValue);
    public void reportViewAtCostcoInWarehouseOfferDetail();
    public void reportCouponRemoveInWarehouseOfferDetail(@NotNull String strValue);
    public void reportSpecialEvent(@NotNull String title);
    public void reportSpecialEventDetailPageLoad();
    public void reportOfferDetailsPageLoad(@NotNull String title);
    public void reportCouponClipInWarehouseOffers(@NotNull String strValue);
    public void reportViewAtCostcoInWarehouseOffersListView();
    public void reportCouponRemoveInWarehouseOffers(@NotNull String strValue);
    /**
     * A source string and a success flag let one method cover both outcomes;
     * reportLandingListPageLoad has the same shape.
     */
    public void reportFeedbackPageLoad(@NotNull String source, boolean isSuccess);
    public void reportDeptSelected();
    public void reportAddPayment();
    public void reportPhotoCenterLaunched();
    public void reportPharmacyLaunched();
    public void reportWarehouseLocatorLaunched();
    /**
     * The phone number, like the email in the next method, may be null, so a report can still be
     * sent when the contact detail is missing.
     */
    public void reportCallSupport(@Nullable String phoneNumber);
    public void reportContactEmailSupport(@Nullable String email);
    public void reportCustomServicePageLoad();
    public void reportContactUsPageLoad();
    public void reportDeptListSelect(@NotNull String title);
    public void reportShoppingListInLandingListFragment(int itemCount);
    public void reportShoppingListPageLoad();
    public void reportDeptListDrill(@NotNull String title);
    public void reportShoppingListChipClickedWithParams();
    public void reportLandingListPageLoad(@NotNull String source, boolean isSuccess);
    public void reportSavingsPageLoad();
    public void reportMyWarehousePageLoad();
    public void reportWarehouseLocatorInWarehouseDetails();
    public void reportMyWarehouseSet(int warehouseId);
    public void reportRenewMembership();
    /**
     * Both values are nullable, and the warehouse number is a boxed Integer so null is accepted,
     * unlike the primitive int ids elsewhere in this interface.
     */
    public void reportWarehouseEmailSupport(@Nullable String warehouseEmail, @Nullable Integer warehouseNumber);
    public void reportDMCPageLoad();
    /**
     * A single boolean covers both enabling and disabling in one report.
     */
    public void reportFingerPrintEnable(boolean isEnabled);
    public void reportDigitalMembershipInvalidated();
    public void startAssuranceWithGriffon(@NotNull String type);
    public void reportWarehouseInCompanyReference(@Nullable String warehouseEmail, @Nullable Integer warehouseNumber);
    public void reportPrivacyRightsPageLoad();
    public void reportBiometricDialogCookieDoesNotExist(@NotNull String message);
    /**
     * Two positional strings with generic names, so callers must keep the argument order that the
     * implementation expects; the same holds for the other two-string search reports below.
     */
    public void reportSearchWarehouseTermSelected(@NotNull String strValue, @NotNull String strValue1);
    public void reportSearchMatchingProductsTermSelected(@NotNull String strValue, @NotNull String strValue1);
    public void reportSearchMatchingProductsExploreMoreClicked(@NotNull String strValue);
    public void reportSearchMatchingProductsViewAllClicked(@NotNull String strValue);
    public void reportSearchMicrophoneClicked();
    public void reportSearchWithVoiceAssistant(@NotNull String strValue);
    public void reportRecentSearchesRemoveButtonClicked();
    public void reportRecentSearchesArrowClickedAndSearchExecuted(@NotNull String strValue);
    public void reportSuggestedSearchesArrowClickedAndSearchExecuted(@NotNull String strValue, @NotNull String strValue1);
    public void reportSearchBackButtonClicked();
    public void reportDigitalMembershipValidation();
    public void reportDigitalMembershipValidationTimeout(@NotNull String warehouseId);
    public void reportLocationLucidCookieNullOrEmpty(@NotNull String message);
    public void reportWarehouseDetailsPageLoad(int warehouseId);
    public void reportWarehouseOffersPageLoad(@NotNull String title);
    public void reportInboxTappedFromMenuTab();
    public void reportErrorDialogFragment(@NotNull String message);
    @Override
    public void reportShare(@NotNull String title, @NotNull String url);
    public void reportContentSelected(@NotNull String title);
    @Override
    public void reportNoInternetError(@NotNull String description);
    public void reportIsServiceNotAvailable();
    @Override
    public void reportJsonParseException(@NotNull String description);
    @Override
    public void reportException(@NotNull String description);
    @Override
    public void reportRegionReviewPopUpLoad();
    @Override
    public void reportConfirmRegionSelection(@NotNull String title, @NotNull String subtitle);
    @Override
    public void reportConfirmRegionPopUpLoad(@NotNull String regionName);
    public void reportWarehouseSearch(@NotNull String searchText);
    public void reportSearch(@NotNull String title);
    public void reportHomePageLoad();
    public void reportForcedUpgrade();
    public void reportForcedUpgradePopUp();
    /**
     * The only report that takes a map: filter names map to values as String to String, and the
     * map must be non-null even when no filters are set.
     */
    public void reportSearchTimeout(@NotNull String errorMessage, @NotNull Map<String, String> filters);
    public void reportSearchTermTyped(@NotNull String filtersValue);
    public void reportSearchPageOpened();
    public void reportNavigateToCart();
    public void reportRegionSettingsPageLoad();
    public void reportRegionChange(@NotNull String region);
    public void reportCostcoDotComPageLoad();
    public void reportInboxBusinessEspotTap();
    public void reportLocationPermissionAllowed();
    public void reportLocationPermissionRejected();
    /**
     * The beacon scan's reports (ui.beacon BeaconViewModel and CostcoBeaconProvider, the older
     * util.geofence receiver): setup taps, the notification and Bluetooth permission answers, and
     * the entrance/cashier notifications sent and opened.
     */
    public void reportBeaconSetupTap();
    /**
     * The beacon reports come in allowed/rejected and opened/sent pairs with one method per
     * outcome, so none of them takes a boolean.
     */
    public void reportBeaconSetupCancelTap();
    public void reportBeaconNotificationAllowed();
    public void reportBeaconNotificationRejected();
    public void reportBeaconBluetoothPermissionAllowed();
    public void reportBeaconBluetoothPermissionRejected();
    public void reportBeaconEntranceNotificationOpened();
    public void reportBeaconCashierNotificationOpened();
    public void reportBeaconEntranceNotificationSent();
    public void reportBeaconCashierNotificationSent();
    /**
     * Like the other page loads without parameters, the caller supplies nothing, so any context
     * sent with this report must come from the implementation's own state.
     */
    public void reportSplashPageLoad();
    public void reportWarehousePageLoad();
}
