package com.eldalix.app.android.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountFragment;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel;
import com.eldalix.app.android.ui.base.FragmentLifecycleHandler;
import com.eldalix.app.android.ui.cart.CartFragment;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.upgrade.UpgradeViewModel;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.apptutorial.presentation.components.AppTutorialDialogKt;
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.data.model.InboxMessage;
import com.eldalix.app.inbox.presentation.destination.InboxDetailScreenDestination;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.inbox.presentation.ui.InboxViewModel;
import com.eldalix.app.inbox.util.IntentInfo;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.warehouse.storeselector.presentation.component.WarehouseAndDeliverySelctorBottomSheetComponentKt;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener,
        ShopNavigationEventListener, WarehouseNavigationEventListener, TabNavigation, HomeWarehouseEventListener,
        OnboardingNavigationEventListener, PillBarNavigationEventListener, AccountListener, SearchResultBrowse,
        FragmentManager.OnBackStackChangedListener, SplashPageState, InboxWebViewListener,
        ChangeWarehouseAndZipcode, AccessibilityUpdatable, SelectFragmentFromSavingsListener,
        WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper,
        CategoryLandingNavigation, ProductListingNavigation, WarehouseOfferFragmentNavigationHelper, PasskeyNavigation, AccountNavigationEventListener, ProductDetailPageNavigationHelper, BottomBar,
        GeofenceOnboardingEventListener, SignOutListener, GeofenceRepromptViewContainerable {

    private ComposeView appTutorialPopUp;
    private BottomNavigationView bottomNavigationView;
    @Inject Router router;
    @Inject DesignToken designToken;
    MainViewModel viewModel;
    private UpgradeViewModel upgradeViewModel;
    private DeeplinkHandlingViewModel deeplinkHandlingViewModel;
    private EnterToShoppingContextFlowViewModel enterToShoppingContextFlowViewModel;
    private SyncContentViewModel syncContentViewModel;
    private InboxViewModel inboxViewModel;
    private AppTutorialViewModel appTutorialViewModel;
    private WarehouseDeliveryCodeSelectionViewModel warehouseSelectionViewModel;
    @Inject DataStorePrefManager dataStorePrefManager;
    @Inject
    GeneralPreferences generalPreferences;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private MainWebViewFragment mainWebViewFragment;
    private Fragment shopFragment;
    private Fragment warehouseChildFragment;
    private Fragment shopChildFragment;
    private CartFragment cartFragment;
    private WarehouseLocatorFragment warehouseLocatorFragment;
    private AccountFragment accountFragment;
    private SplashPageViewModel splashPageViewModel;
    private ConstraintLayout constraintLayout;
    private Fragment activeFragment;
    private ComposeView newBottomNavigationView;
    @Inject KeyboardUtil keyboardUtil;
    private String roadShow;
    private boolean whFeatureFlag;
    private boolean savingFeatureFlag;
    MainWebViewViewModel mainWebViewViewModel;
    private Boolean isNewBottomNavigationFlagOn;  //will be used to determine if new Bottom Navigation is to be used or old one
    private Boolean isIaNavHeaderFlagOn;
    @Inject FragmentLifecycleHandler fragmentLifecycleHandler;
    @Inject AccountNavigation accountNavigation;

    private final ActivityResultLauncher<Intent> searchActivityResultLauncher;

    // Opens the Shop browse page after a short delay
    private void launchShopBrowse(String url) {
        // The delay is 3000 ms. Handler() binds to the calling thread's Looper, so this must be
        // called on a thread that has one.
        new Handler().postDelayed(() -> launchBrowse(url, getString(R.string.Shop)), 3000L);
    }

    // Adds the warehouse locator once the activity is resumed and the warehouse tab needs it
    private void launchWarehouseLocatorFragment(boolean isFromPharmacy, boolean isFromNotifications) {
        // The observer is never removed, so it runs on every later event whose target state is
        // RESUMED, not just the next one. If the activity is already resumed, addObserver replays
        // the catch-up events at once, so the check can run immediately.
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // isFromNotifications skips all the tab checks. Otherwise the locator is added only
            // while the warehouse tab is selected, the locator is not already active, and either
            // the filters are empty or no locator exists yet.
            if (event.getTargetState() == Lifecycle.State.RESUMED
                    && ((isWarehouseTabSelected()
                    && activeFragment != warehouseLocatorFragment
                    && (viewModel.isWarehouseFiltersEmpty() || warehouseLocatorFragment == null))
                    || isFromNotifications)) {
                // A new instance replaces any earlier locator reference each time the condition
                // holds.
                warehouseLocatorFragment = WarehouseLocatorFragment.newInstance(generalPreferences.getSelectedRegion(),
                        generalPreferences.getProvince(), isFromPharmacy, false, isFromNotifications, null,
                        roadShow, R.id.new_bottom_navigation);
                router.addFragment(getSupportFragmentManager(), warehouseLocatorFragment,
                        R.id.main_fragment_container, null, "WarehouseLocatorFragment", false, false);
            }
        });
    }

    private void loadFragmentForAccountAndWarehouse(Fragment fragment) {
        // commitAllowingStateLoss does not throw when called after state is saved. The transaction
        // can then be lost if the activity is restored from that state.
        MainActivity.this.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_fragment_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void loadWarehouseChildFragment(boolean isProductPromise, final String url, final String pageTitle, final String pageTag) {
        if (!isProductPromise) {
            loadChildFragment("WarehouseChildFragment");
        } else {
            // Precondition: a tab must already be selected, since getValue() is dereferenced with
            // no null check.
            String tagType = bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTag();
            launchWebViewDestination(url, pageTitle, pageTag, tagType);
        }
    }

    /**
     * Only the shop and warehouse child tags are handled. Any other string does nothing, and a
     * null string throws.
     */
    private void loadChildFragment(final String childFragment) {
        if (childFragment.equals("ShopChildFragment")) {
            loadFragment(getSupportFragmentManager(), R.id.main_fragment_container, shopChildFragment, childFragment);
        } else if (childFragment.equals("WarehouseChildFragment")) {
            loadFragment(getSupportFragmentManager(), R.id.main_fragment_container, warehouseChildFragment, childFragment);
        }
    }

    /**
     * The page id must be set before navigating, so the destination can read it.
     */
    private void loadFeaturePageId(String pageId) {
        viewModel.getGenericFeaturePageId().setValue(pageId);
        viewModel.navigateToPage("generic_feature_page");
    }

    private void loadPageId(String pageId) {
        viewModel.getOfferId().setValue(pageId);
        viewModel.navigateToPage("generic_page");
    }

    private void loadSplashDuration() {
        splashPageViewModel.loadSplashDuration();
    }

    private void loadWarehouseBottomSheet() {
        ComposeView warehouseSelectorBottomSheet = findViewById(R.id.warehouseComposeView);

        Function0<Unit> refreshNativeHomeContent = () -> {
            syncContentViewModel.refreshNativeHomeContent(true);
            return Unit.INSTANCE;
        };

        Function2<String, String, Unit> saveOfferValues = ((offerId, offerText) -> {
                setSavingsOfferValues(offerId, offerText);
                return Unit.INSTANCE;
        });
        WarehouseAndDeliverySelctorBottomSheetComponentKt.showWarehouseSelectorBottomSheet(warehouseSelectorBottomSheet,
                warehouseSelectionViewModel, MainActivity.this, this, searchActivityResultLauncher, designToken, refreshNativeHomeContent,
                saveOfferValues);
    }

    private void launchWebViewDestination(final String contentUrl, final String contentTitle,
                                          final String contentTag, String tabNavigationItem) {
        // A null tab tag throws in the string switch. Any unknown tag falls back to the same page
        // load as Explore.
        switch (tabNavigationItem) {
            case "Explore":
                launchMainWebViewFragment(contentUrl);
                break;
            case "Cart":
                // Native cart child fragments are removed before the cart page is launched.
                removeNativeChildFragments("CartChild");
                launchCartFragment(contentUrl);
                break;
            case "Shop":
                if (keyboardUtil != null) {
                    mainWebViewFragment.setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                }
                launchBrowse(contentUrl, contentTitle);
                break;
            case "Warehouse":
                // The tab is selected before its content loads, so the content opens inside that
                // tab.
                bottomTabNavigationViewModel.selectTabBasedOnName("Warehouse", true);
                loadServicesInTab("home", "", contentTitle, contentUrl, false, false);
                break;
            case "Account":
                bottomTabNavigationViewModel.selectTabBasedOnName("Account", true);
                accountNavigation.launchChildFragment(contentTitle, contentUrl, getSupportFragmentManager(), false);
                break;
            default:
                launchMainWebViewFragment(contentUrl);
        }
    }

    private void logFragmentEvents() {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleHandler, true);
    }

    private void markRegionSelectionCompletedAndCheckDeeplinkRegion() {
        deeplinkHandlingViewModel.markRegionSelectionCompleted();
        // The region must be marked complete before the intent is checked again. The null intent
        // makes the view model reuse whatever deeplink it is already holding.
        boolean shoppingContextOpened = enterToShoppingContextFlowViewModel.isShoppingContextOpened(getSupportFragmentManager());
        deeplinkHandlingViewModel.checkIntent(null, this, shoppingContextOpened);
    }

    // To navigate from DMC to the Account tab
    private void navigateToDmc() {
        switchTab("Account");
    }

    private void navigateToInboxDetails(Intent intent, NavigationSource navigationSource) {
        // A missing intent_info extra leaves the message unread and skips all navigation.
        IntentInfo intentInfo = intent.getParcelableExtra("intent_info");
        if (intentInfo == null) {
            return;
        }
        InboxMessage inboxMessage = getInboxMessage(intentInfo);
        inboxViewModel.setSelectedMessage(inboxMessage);
        inboxViewModel.setItemAsRead(inboxMessage);
        // Push tracking is sent only when both the message id and its data are present.
        if (inboxMessage.getAdobeMessageId() != null && inboxMessage.getData() != null) {
            sendPushTrackingDetails(inboxMessage.getAdobeMessageId(), inboxMessage.getData());
        }
        String deepLink = inboxMessage.getDeepLink();
        String url = inboxMessage.getUrl();
        // deepLink must be non-null. A "savings" deeplink wins over any URL in the message.
        if (deepLink.equals("savings")) {
            launchSavingsScreen(navigationSource);
            return;
        }
        // An empty URL, or one not valid for the region, ends the method after the message has
        // already been marked read.
        if (!url.isEmpty() && inboxViewModel.isValidUrlForRegion(url)) {
            // URLs outside the whitelisted domains are opened in an external app
            if (inboxViewModel.isExternalUrl(url,
                    getApplicationContext().getResources().getStringArray(R.array.WhitelistedDomains))) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            }
            // The inbox detail screen opens only when no cross-link redirect handled the URL.
            if (!handleCrossLinkRedirectionState(url, null, navigationSource)) {
                launchInboxRoute(InboxDetailScreenDestination.INSTANCE.getRoute());
            }
        }
    }

    private void observeAppTutorial() {
        appTutorialViewModel.get_appTutorialLiveData().observe(this, tutorialItems -> {
            // Unboxing throws if tour-in-session has no value yet. No dialog is shown unless a
            // tour is in session.
            if (appTutorialViewModel.get_tourInSession().getValue()) {
                // The dialog falls back to the Explore tab when no current tab is recorded.
                String currentTab = viewModel.getCurrentTab_2() != null ? viewModel.getCurrentTab_2() : "Explore";
                AppTutorialDialogKt.showAppTutorialDialog(appTutorialPopUp, tutorialItems,
                        appTutorialViewModel, dataStorePrefManager, designToken, currentTab, () -> {
                            setAccountScreenAccessibility(true);
                            return Unit.INSTANCE;
                        });
                // Re-attach the pop-up to the root layout
                if (appTutorialPopUp.getParent() != null) {
                    ((ViewGroup) appTutorialPopUp.getParent()).removeView(appTutorialPopUp);
                }
                // The pop-up is added only while the root layout is attached. Focus is posted so
                // it is requested after layout, and skipped if the pop-up was detached in the
                // meantime.
                if (constraintLayout != null && constraintLayout.isAttachedToWindow()) {
                    constraintLayout.addView(appTutorialPopUp);
                    appTutorialPopUp.post(() -> {
                        if (appTutorialPopUp.isAttachedToWindow()) {
                            appTutorialPopUp.requestFocus();
                        }
                    });
                }
            }
        });
        appTutorialViewModel.getTourInSessionForAccessibility().observe(this, tourInSession -> {
            // If any of these three is null, the accessibility change is dropped rather than
            // applied later.
            if (newBottomNavigationView != null && mainWebViewFragment != null && keyboardUtil != null) {
                if (tourInSession) {
                    newBottomNavigationView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    mainWebViewFragment.setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                } else {
                    newBottomNavigationView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    mainWebViewFragment.setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }
        });
    }

    private void observeBottomNavigationMenuBadge() {
        inboxViewModel.setupInboxMessageCount();
        inboxViewModel.getInboxMessageCount().observe(this, count -> showHideBadge(count));
    }

    private void observeCart() {
        mainWebViewViewModel.getCart().observe(this, cart -> updateCartCount(cart.getCartCount()));
    }

    // Applies feature flag changes when returning from background, otherwise runs the startup flow
    private void observeConfigurationState() {
        viewModel.getConfigurationState().observe(this, state -> {
            // The background branch only reapplies feature flags that changed while away. The else
            // branch runs the onboarding and upgrade flow of a fresh start.
            if (((CostcoApplication) getApplication()).appState == CostcoApplication.AppState.APP_STATE_BACKGROUND) {
                checkAnimationCompleted();
                // Unboxing a null Boolean throws, so isNewBottomNavigationFlagOn and
                // isIaNavHeaderFlagOn must be set before the first configuration emission arrives
                // in the background state.
                if (isNewBottomNavigationFlagOn.booleanValue() != viewModel.isNewBottomNavigationFlagOn()) {
                    // Steps run in this order: hide the bar, store the new flag, update the web
                    // view fragment, reload the tab items, rebuild, then show again. This way the
                    // bar is never visible while only partly rebuilt.
                    setBottomTabNavigationVisibility(View.GONE);
                    isNewBottomNavigationFlagOn = viewModel.isNewBottomNavigationFlagOn();
                    mainWebViewFragment.updateBottomTabNavigationFlag();
                    if (isNewBottomNavigationFlagOn) {
                        bottomTabNavigationViewModel.loadTabBarItems();
                    }
                    setupBottomNavigation(null);
                    setBottomTabNavigationVisibility(View.VISIBLE);
                    mainWebViewFragment.resetMainWebViewFragmentHeader();
                }
                // Only the fragment of the selected tab is recreated now. For Cart and Explore,
                // the other cached fragments are dropped instead, so they are built again when
                // their tab is next opened.
                if (isIaNavHeaderFlagOn.booleanValue() != viewModel.isIANavHeaderFeatureFlagOn()) {
                    isIaNavHeaderFlagOn = viewModel.isIANavHeaderFeatureFlagOn();
                    if (isNewBottomNavigationFlagOn) {
                        if (bottomTabNavigationViewModel.getSelectedTab().getValue() != null
                                && bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTag().equals("Shop")) {
                            recreateShopFragment();
                        }
                        if (bottomTabNavigationViewModel.getSelectedTab().getValue() != null
                                && bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTag().equals("Warehouse")
                                && viewModel.isWarehouseFeatureFlagEnabled()) {
                            recreateWarehouseLocatorFragment();
                        }
                        if (bottomTabNavigationViewModel.getSelectedTab().getValue() != null
                                && bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTag().equals("Account")) {
                            recreateAccountFragment();
                        }
                        if (bottomTabNavigationViewModel.getSelectedTab().getValue() != null
                                && bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTag().equals("Cart")) {
                            // Leaving for Cart drops the cached locator and shop fragments, so
                            // they are recreated under the new header flag.
                            warehouseLocatorFragment = null;
                            shopFragment = null;
                        }
                        if (bottomTabNavigationViewModel.getSelectedTab().getValue() != null
                                && bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTag().equals("Explore")) {
                            // Explore keeps no native tab fragment, so all four references are
                            // cleared.
                            warehouseLocatorFragment = null;
                            shopFragment = null;
                            cartFragment = null;
                            accountFragment = null;
                        }
                    }
                }
                // This is an else-if, so when the warehouse and savings flags change in the same
                // emission, only the warehouse change is applied here. The savings change is
                // picked up on a later emission, because savingFeatureFlag still holds its old
                // value.
                if (whFeatureFlag != viewModel.isWarehouseFeatureFlagEnabled()) {
                    whFeatureFlag = viewModel.isWarehouseFeatureFlagEnabled();
                    if (viewModel.getSelectedTab().getValue() != null
                            && viewModel.getSelectedTab().getValue().getTab() == 3) {
                        bottomNavigationView.setSelectedItemId(R.id.bottom_nav_warehouse);
                    }
                    updateWHTabIcon();
                } else if (savingFeatureFlag != viewModel.isSavingsFeatureFlagEnabled()) {
                    savingFeatureFlag = viewModel.isSavingsFeatureFlagEnabled();
                    if (viewModel.getSelectedTab().getValue() != null
                            && viewModel.getSelectedTab().getValue().getTab() == 1) {
                        bottomNavigationView.setSelectedItemId(R.id.bottom_nav_savings);
                    }
                }
            } else {
                if (isNewOnboardingToBeLaunched()) {
                    launchNewOnboardingScreen();
                } else {
                    checkAnimationCompleted();
                    // Onboarding and feature highlights are shown only when the flag is off. When
                    // the flag is on, both deeplink states are marked completed, so pending
                    // deeplinks are not held back waiting for them.
                    if (!viewModel.isOnboardingFlagEnabled()) {
                        showOnboardingOrFeatureHighlights();
                    }
                    upgradeViewModel.checkForcedUpgrade();
                    updateWHTabIcon();
                    if (viewModel.isOnboardingFlagEnabled()) {
                        deeplinkHandlingViewModel.setOnboardStateCompleted();
                        deeplinkHandlingViewModel.setFeatureHighlightsStateCompleted();
                    }
                }
                // Tab bar items are loaded in both branches whenever the new bottom navigation is
                // on.
                if (isNewBottomNavigationFlagOn) {
                    bottomTabNavigationViewModel.loadTabBarItems();
                }
            }
        });
        // This is registered after the configuration observer is in place, so app-state changes
        // start being tracked only once emissions are handled.
        viewModel.addAppStateObserver();
    }
}
