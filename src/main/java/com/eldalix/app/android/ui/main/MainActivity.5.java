package com.eldalix.app.android.ui.main;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment;
import com.eldalix.app.android.ui.main.costid.CostIdProvider;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceUtil;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailActivity;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.warehouse.AddressFormatter;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.data.model.InboxMessage;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.inbox.util.IntentInfo;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.sharednotification.inapp.InAppNotificationFeature;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener, ShopNavigationEventListener, WarehouseNavigationEventListener, TabNavigation, HomeWarehouseEventListener, OnboardingNavigationEventListener, PillBarNavigationEventListener, AccountListener, SearchResultBrowse, FragmentManager.OnBackStackChangedListener, SplashPageState, InboxWebViewListener, ChangeWarehouseAndZipcode, AccessibilityUpdatable, SelectFragmentFromSavingsListener, WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper, CategoryLandingNavigation, ProductListingNavigation, WarehouseOfferFragmentNavigationHelper, PasskeyNavigation, AccountNavigationEventListener, ProductDetailPageNavigationHelper, BottomBar, GeofenceOnboardingEventListener, SignOutListener, GeofenceRepromptViewContainerable {

    private static final String TAG;
    private static boolean isConnectedToNetwork;
    MainViewModel viewModel;
    @Inject
    Logger logger;
    private BottomNavigationView bottomNavigationView;
    /**
     * Hilt entry point that provides access to the gas price util and the volley manager.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        VolleyManager volleyManager();
        GasPriceUtil gasPriceUtil();
    }
    /**
     * Obtains the GasPriceUtil from the Hilt entry point.
     *
     * @param context the context used to access the Hilt entrypoint
     * @return the GasPriceUtil provided by the component
     */
    private GasPriceUtil getGasPriceUtil(@NonNull Context context) {
        return getHiltEntryPoint(context).gasPriceUtil();
    }
    /**
     * Accesses the Hilt entry point from the application context.
     *
     * @param context the context used to obtain the entry point
     * @return the HiltEntryPoint instance
     */
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }
    /**
     * Obtains an instance of VolleyManager from the Hilt entry point.
     *
     * @return VolleyManager instance
     */
    private VolleyManager getVolleyManager(@NonNull Context context) {
        return getHiltEntryPoint(context).volleyManager();
    }
    public static String getPharmacyUrl(LocaleManager localeManager) {
        // The CA region gets its own pharmacy URL; every other region gets the default.
        if (localeManager.userRegionIsCA()) {
            return "https://pharmacy-ca.example";
        } else {
            return "https://pharmacy.example";
        }
    }

    /**
     * Builds the product detail landing fragment with the selected region, province and the
     * formatted address of the home warehouse.
     */
    @NonNull
    private ProductDetailPageLandingFragment getProductDetailPageLandingFragment(@NonNull String url, String attributionToken, String experienceId, String entity) {
        // Requires the home warehouse LiveData to already hold a value. A null value throws here.
        String warehouseAddress = AddressFormatter.formatWarehouseAddress(warehouseSelectionViewModel.getHomeWarehouse().getValue().getAddress());
        return ProductDetailPageLandingFragment.Companion.newInstance(url, attributionToken, experienceId, entity,
            generalPreferences.getSelectedRegion(), generalPreferences.getProvince(), warehouseAddress);
    }

    @Inject
    GeneralPreferences generalPreferences;
    private String roadShow;
    private boolean isWarehouseSelectedFromNotification;
    private Fragment activeFragment;
    private ComposeView appTutorialPopUp;
    private AppTutorialViewModel appTutorialViewModel;
    private ConstraintLayout constraintLayout;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private MainActivityFeatureNavigationDelegate mainActivityFeatureNavigationDelegate;
    @Inject
    LaunchUtil launchUtil;
    @Inject
    CrossLinkHelper crossLinkHelper;
    @Inject
    NotificationAnalyticsManager notificationAnalyticsManager;
    @Inject
    WebViewUtil webViewUtil;
    @Nullable
    private InAppNotificationFeature getInAppNotificationFeature(Intent intent) {
        // Returns null when there is no intent, no extras or no source key, so callers must treat
        // null as "no in-app feature".
        if (intent == null || intent.getExtras() == null) {
            return null;
        }

        String featureString = intent.getExtras().getString("IN_APP_NOTIFICATION_SOURCE_KEY");
        if (featureString == null) return null;

        // valueOf matches only an exact, case-sensitive constant name. An unknown string is logged
        // and becomes null instead of throwing up to the caller.
        try {
            return InAppNotificationFeature.valueOf(featureString);
        } catch (IllegalArgumentException e) {
            logger.error(TAG, "Unknown InAppNotificationFeature: " + featureString, e);
            return null;
        }
    }
    @Inject
    CostIdProvider costIdProvider;
    @Inject
    LocaleManager localeManager;
    private Boolean isNewBottomNavigationFlagOn;
    private DeeplinkHandlingViewModel deeplinkHandlingViewModel;
    private WarehouseDeliveryCodeSelectionViewModel warehouseSelectionViewModel;
    private WarehouseToolsViewModel toolsViewModel;
    private MainWebViewFragment mainWebViewFragment;
    private boolean isCheckPhysicalRegionGoingToBeCalled = false;
    private PasskeyViewModel passkeyViewModel;
    private boolean isFromNotification;

    /**
     * Handles the special event notification intent by opening the warehouse locator.
     */
    private void handleSpecialEventNotification() {
        Intent intent = getIntent();
        // Navigates to the warehouse tab and sets the flag before the locator launches, so the
        // flag is already set when the locator starts.
        if ("SpecialEvent_notification_action_compose".equals(intent.getAction())) {
            roadShow = intent.getStringExtra("EventActivity:SerializedRoadshow");
            bottomTabBarNavigateTo("warehouse", false);
            isWarehouseSelectedFromNotification = true;
            launchWarehouseLocatorFragment(false, true);
        }
    }

    /**
     * Handles focus management for accessibility.
     */
    private void handleFocus() {
        // When offline, the active fragment and all its descendants are hidden from accessibility
        // services.
        if (isConnectedToNetwork) {
            setActiveFragmentAcessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            setActiveFragmentAcessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    private void handleIntent(Intent intent) {
        webViewUtil.extractDeeplinkParams(String.valueOf(intent.getData()));
        String deepLinkParams = String.valueOf(webViewUtil.getDeepLinkParams());
        appTutorialViewModel.setDeepLinking(intent.getExtras() != null);
        if (isActionView(intent.getAction())) {
            Uri data = getIntent().getData();
            // The path is lowercased and a null path counts as empty, so "/Pharmacy/refill"
            // matches and a link without a path does not. Any path containing the segment start
            // matches, including "/shop/pharmacy-info".
            boolean isPharmacyDeeplink = data != null
                && (data.getPath() != null ? data.getPath().toLowerCase() : "").contains("/pharmacy");
            if (isPharmacyDeeplink) {
                if (viewModel.isSafePharmacyNavigation()
                    && mainActivityFeatureNavigationDelegate.wasPharmacyExplicitlyRequested(intent)) {
                    launchPharmacyViaAncillaryService(
                        "Pharmacy", "pharmacy",
                        MainActivity.getPharmacyUrl(localeManager), false, true);
                } else {
                    Log.d(TAG, "Skipping Pharmacy launch: not explicitly requested");
                }
                // Pharmacy links end intent handling here, even when the launch is skipped, so any
                // "tab" or "inbox" extras on the same intent are ignored.
                return;
            } else if (isValidIntentData(data)) {
                // Only fallback tabs 2 and 4 are acted on. Any other stored value means the link
                // is consumed without navigation.
                if (isCallWithInApp() && viewModel.getVerifyMeFallbackTab().getValue() != null) {
                    int targetTab = viewModel.getVerifyMeFallbackTab().getValue();
                    if (targetTab == 2) {
                        viewModel.getRedirectUrlDMC().setValue(intent.getDataString());
                        bottomTabBarNavigateTo("card", false);
                    } else if (targetTab == 4) {
                        String redirectUrl = intent.getDataString();
                        viewModel.getRedirectUrlMoreMenu().setValue(new MainViewModel.MoreMenuRedirect.Url(redirectUrl));
                        bottomTabBarNavigateTo("menu", false);
                    }
                } else if (intent.getData() != null) {
                    String costIdUri = costIdProvider.applyCostIdInDeeplink(intent.getData());
                    // The cross-link check runs before the page-name check below. A URL that
                    // matches both triggers both navigations.
                    boolean isFeatureRedirect = handleCrossLinkRedirectionState(
                        costIdUri, deepLinkParams, NavigationSource.OTHER);
                    // The page-name test is case-insensitive and skipped when the rewritten URL is
                    // null. A match returns early and skips the tab and inbox handling.
                    if (costIdUri != null
                        && costIdUri.toLowerCase().contains("costco-app.html")) {
                        switchTab("Explore");
                        launchSavings(NavigationSource.OTHER);
                        return;
                    } else if (!isFeatureRedirect) {
                        if (deeplinkHandlingViewModel.shouldRedirectToShopTab(costIdUri)) {
                            // The observer is bound to this activity's lifecycle. It refreshes
                            // only while a tour is in session and both the layout and the tutorial
                            // pop-up exist.
                            appTutorialViewModel.get_appTutorialLiveData().observe(this, state -> {
                                if (appTutorialViewModel.get_tourInSession().getValue()
                                    && this.constraintLayout != null
                                    && appTutorialPopUp != null) {
                                    // Tour in session: refresh the view
                                    invalidateView();
                                }
                            });
                            launchShopBrowse(costIdUri);
                        } else {
                            // Both the notification flag and the redirect are set before the home
                            // tab is selected, so they are already present when it is shown.
                            viewModel.isNotificationUrl().setValue(true);
                            viewModel.getRedirect().setValue(new MainViewModel.Redirect.Url(costIdUri));
                            bottomTabBarNavigateTo("home", false);
                        }
                    }
                }
            }
        } else if ("SpecialEvent_notification_action".equals(intent.getAction())) {
            String roadshow = intent.getStringExtra("EventActivity:SerializedRoadshow");
            Intent roadshowIntent = new Intent(MainActivity.this, SpecialEventDetailActivity.class);
            roadshowIntent.putExtra("EventActivity:SerializedRoadshow", roadshow);
            startActivity(roadshowIntent);
        } else if (isWarehouseTabSelected() && intent.getData() == null && !intent.hasExtra("tab") && !intent.hasExtra("inbox")) {
            launchUtil.launchWarehouseLocator(this, false);
        }
        if (intent.hasExtra("tab")) {
            // The default of 4 is used only if the extra holds something other than an int.
            int tab = intent.getIntExtra("tab", 4);
            // The extra is removed so that handling the same Intent object again does not reselect
            // the tab.
            intent.removeExtra("tab");
            if (isNewBottomNavigationFlagOn) {
                if (tab == 1) {
                    bottomTabBarNavigateTo("home", false);
                    launchSavings(NavigationSource.OTHER);
                } else if (isAccountTabSelected(tab)) {
                    // This selects Explore before opening the account screen, then moves to card.
                    // The three steps run in this order.
                    bottomTabBarNavigateTo("Explore", false);
                    navigateToAccountFragment();
                    bottomTabBarNavigateTo("card", false);
                } else {
                    String tabName = Constants.TAB_TO_TAG_MAPPING.get(tab);
                    // A tab number missing from TAB_TO_TAG_MAPPING fails here with
                    // NullPointerException rather than selecting an unnamed tab.
                    Objects.requireNonNull(tabName);
                    bottomTabNavigationViewModel.selectTabBasedOnName(tabName);
                }
            } else {
                // The same int serves as both the view-model tab and the menu item id on the older
                // bottom bar.
                viewModel.setSelectedTab(tab, false);
                bottomNavigationView.setSelectedItemId(tab);
            }
        }
        if (intent.hasExtra("inbox")) {
            // The flag is set whenever the extra is present. Analytics and navigation need a
            // "intent_info" parcelable of type IntentInfo; instanceof is false for null.
            isFromNotification = true;
            if (intent.getParcelableExtra("intent_info") instanceof IntentInfo) {
                IntentInfo intentInfo = intent.getParcelableExtra("intent_info");
                if (intentInfo != null) {
                    notificationAnalyticsManager.reportInboxNotificationTap(intentInfo.getInboxMessageIntentInfo().getMessageTitle(),
                        intentInfo.getInboxMessageIntentInfo().getMessageType(), intentInfo.getInboxMessageIntentInfo().getSentDate());
                }
                navigateToInboxDetails(intent, NavigationSource.OTHER);
            }
        }
    }

    /**
     * Handles the logic for home warehouse changes, including BD location prompts.
     *
     * @param homeWarehouse The new home warehouse state.
     */
    private void handleHomeWarehouseChange(WarehouseDeliveryCodeSelectorState.HomeWarehouse homeWarehouse) {
        // Proceeds only when the new home warehouse id is not -1, and the onboarding warehouse
        // exists with id -1.
        if (homeWarehouse == null || homeWarehouse.getHomeWarehouseId() == -1 || viewModel.getOnboardingMyWarehouse().getValue() == null || viewModel.getOnboardingMyWarehouse().getValue().getWarehouseId() != -1) {
            return;
        }
        if (viewModel.isDisableWarehouseBD() && homeWarehouse.isBDLocation()) {
            warehouseSelectionViewModel.setBDLocationSelected(true);
            showBDScreenPopup();
        } else {
            warehouseSelectionViewModel.setBDLocationSelected(false);
        }
    }

    @NonNull
    private static InboxMessage getInboxMessage(IntentInfo intentInfo) {
        // Fields that IntentInfo does not carry are filled with 0, "" and false.
        return new InboxMessage(0, intentInfo.getInboxMessageIntentInfo().getMessageId(), intentInfo.getInboxMessageIntentInfo().getMessageTitle(), "", "", "",
            "", intentInfo.getUrl(), intentInfo.getInboxMessageIntentInfo().getDeepLink(), "", false, "",
            false, "", "", "", intentInfo.getInboxMessageIntentInfo().getData(),
            intentInfo.getInboxMessageIntentInfo().getAdobeMessageId());
    }

    private void handleSavingAccessibilityBack() {
        View toolbarContainer = findViewById(R.id.toolbar_ll);
        View webViewProgressBar = findViewById(R.id.quick_webview_layout);
        View pillView = findViewById(R.id.cv_pill_toolbar);

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Glide adds a headless fragment under this tag. It is dropped so it is never taken as the
        // topmost fragment.
        Fragment bouncingBallFragment = getSupportFragmentManager().findFragmentByTag("com.bumptech.glide.manager");
        if (bouncingBallFragment != null) {
            fragmentList.remove(bouncingBallFragment);
        }
        if (fragmentList.isEmpty()) {
            return;
        }
        // The last fragment in the manager's list is treated as the one on top.
        Fragment rootFrag = fragmentList.get(fragmentList.size() - 1);
        if (activeFragment == mainWebViewFragment) {
            // With a savings offer or shopping context on top, the toolbar, progress bar and pill
            // are hidden from accessibility, but only if all three views exist.
            if ((getSupportFragmentManager().findFragmentByTag("ExploreChildSavingsOfferFragment") != null && rootFrag == getSupportFragmentManager().findFragmentByTag("ExploreChildSavingsOfferFragment")) || rootFrag == getSupportFragmentManager().findFragmentByTag("shopping_context")) {
                if (toolbarContainer != null && webViewProgressBar != null && pillView != null) {
                    toolbarContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    webViewProgressBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    pillView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    if (rootFrag != null && rootFrag == getSupportFragmentManager().findFragmentByTag("shopping_context")) {
                        // The bottom bar is hidden as well only for the shopping context.
                        setAccessibilityForBottomNavigation(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    }
                }
            } else {
                // Focus moves to the toolbar except when exactly one back stack entry remains.
                if (toolbarContainer != null && getSupportFragmentManager().getBackStackEntryCount() != 1) {
                    toolbarContainer.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    toolbarContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
                if (webViewProgressBar != null) {
                    webViewProgressBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
                if (pillView != null) {
                    pillView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
                setAccessibilityForBottomNavigation(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * Returns true when the URL was routed to a native or web destination. Returns false when the
     * region does not match or no known state applies, and the caller then falls back.
     */
    private boolean handleCrossLinkRedirectionState(String url, String deepLinkParams, NavigationSource navigationSource) {
        // Compares against the device's default locale country, not a region chosen in the app.
        if (!isUrlMatchingDeviceRegion(url, Locale.getDefault().getCountry()))
            return false;

        CrossLinkRedirectState redirectState = crossLinkHelper.shouldRedirectNativeState(url);

        if (redirectState instanceof CrossLinkRedirectState.RedirectStateToCLP) {
            bottomTabBarNavigateTo("home", false);
            CrossLinkRedirectState.RedirectStateToCLP dataForClp = (CrossLinkRedirectState.RedirectStateToCLP) redirectState;
            loadCategoryLandingFragment(dataForClp.getPageId(), "", false, true, Collections.emptyMap(), false, true, Collections.emptyList(), dataForClp.getFiltersMap(), false, navigationSource);
            return true;
        } else if (redirectState instanceof CrossLinkRedirectState.RedirectStateToPLP) {
            bottomTabBarNavigateTo("home", false);
            CrossLinkRedirectState.RedirectStateToPLP dataForClp = (CrossLinkRedirectState.RedirectStateToPLP) redirectState;
            loadPlpFromSearchMap(dataForClp.getMap(), deepLinkParams, navigationSource);
            return true;
        } else if (redirectState instanceof CrossLinkRedirectState.RedirectStateToPDP) {
            bottomTabBarNavigateTo("home", false);
            CrossLinkRedirectState.RedirectStateToPDP dataForPDP = (CrossLinkRedirectState.RedirectStateToPDP) redirectState;
            // parseBoolean gives true only for "true" in any case. Absent params arrive as the
            // string "null" and give false.
            loadNativePdpFragment(dataForPDP.getProductId(), Boolean.parseBoolean(deepLinkParams), null, null, null);
            return true;
        } else if (redirectState instanceof CrossLinkRedirectState.RedirectStateToGrsPLP) {
            bottomTabBarNavigateTo("home", false);
            CrossLinkRedirectState.RedirectStateToGrsPLP dataForClp = (CrossLinkRedirectState.RedirectStateToGrsPLP) redirectState;
            loadPlpFromSearchList(dataForClp.getFiltersMap(), dataForClp.getKeyword(), navigationSource, url);
            return true;
        } else if (redirectState instanceof CrossLinkRedirectState.RedirectStateToWarehouseSavings) {
            // Unlike most branches, this one does not switch to home. The locator is recreated
            // before the savings screen is requested.
            recreateWarehouseLocatorFragment();
            toolsViewModel.navigateToToolsSavingsScreen();
            return true;
        } else if (redirectState instanceof CrossLinkRedirectState.RedirectStateToWeb) {
            bottomTabBarNavigateTo("home", false);
                // URLs with this scheme go through the home tab's redirect. All others open in a
                // web fragment.
                if (url.startsWith("costco:")) {
                    viewModel.isNotificationUrl().setValue(true);
                    viewModel.getRedirect().setValue(new MainViewModel.Redirect.Url(url));
                    bottomTabBarNavigateTo("home", false);
                } else {
                    loadWebFragment(url, true, false, "", navigationSource);
                }
                return true;
        } else if (redirectState instanceof CrossLinkRedirectState.RedirectStateToCoupon) {
            CrossLinkRedirectState.RedirectStateToCoupon dataForCoupon = (CrossLinkRedirectState.RedirectStateToCoupon) redirectState;
            // Coupon and generic feature pages also leave the current tab unchanged.
            loadPageId(dataForCoupon.getPageId());
            return true;
        } else if (redirectState instanceof CrossLinkRedirectState.RedirectStateToGenericFeature) {
            CrossLinkRedirectState.RedirectStateToGenericFeature dataForFeature = (CrossLinkRedirectState.RedirectStateToGenericFeature) redirectState;
            loadFeaturePageId(dataForFeature.getPageId());
            return true;
        }
        return false;
    }

    private void handlePasskeyReminder(Intent intent) {
        // The reminder check always runs. The observer is added only for the in-app passkey
        // reminder source, and a skip value of true suppresses navigation.
        passkeyViewModel.checkIfPasskeyReminderIsRequired();
        if (isInAppPasskeyReminderNotificationFeature(intent)) {
            passkeyViewModel.getSkipPasskeyReminder().observe(this, skipPasskeyReminder -> {
                if (skipPasskeyReminder) return;
                navigateToPasskeyCreationReminder();
            });
        }
    }

    private void handleDeferredIntentAfterSplashScreen() {
        // Splash completion is recorded first. The region step runs here only when the physical
        // region check is not scheduled.
        deeplinkHandlingViewModel.markSplashCompleted();

        if (!isCheckPhysicalRegionGoingToBeCalled) {
            markRegionSelectionCompletedAndCheckDeeplinkRegion();
        }
    }

    /**
     * Shows the bottom navigation and hides the inbox compose view if it is visible.
     */
    private void handleGeofenceNavigateToAccountHome() {
        // Does nothing once the activity is finishing or destroyed, so views are not touched after
        // teardown.
        if (isFinishing() || isDestroyed()) return;

        setBottomNavigationVisibility(true);
        ComposeView inboxComposeView = findViewById(R.id.inboxComposeView);
        // The inbox view is hidden only if it exists and is currently visible.
        if (inboxComposeView != null && inboxComposeView.getVisibility() == View.VISIBLE) {
            hideInboxComposeView(true);
        }
    }
}
