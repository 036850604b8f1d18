package com.eldalix.app.android.ui.main;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleKt;
import com.eldalix.app.account.analytics.AccountAnalyticsHelper;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountFragment;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.ui.cart.CartFragment;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.noservice.ServiceNotAvailableFragment;
import com.eldalix.app.android.util.ActivityUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.blankutil.CartWebViewExtKt;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewKt;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider;
import com.eldalix.app.sdui.Translations.PDPStringsUtil;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel;
import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import kotlin.Unit;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener,
        ShopNavigationEventListener, WarehouseNavigationEventListener, TabNavigation, HomeWarehouseEventListener,
        OnboardingNavigationEventListener, PillBarNavigationEventListener, AccountListener, SearchResultBrowse,
        FragmentManager.OnBackStackChangedListener, SplashPageState, InboxWebViewListener, ChangeWarehouseAndZipcode,
        AccessibilityUpdatable, SelectFragmentFromSavingsListener, WarehouseSelectorDetailsHandler,
        NativeSearchNavigationHelper, CategoryLandingNavigation, ProductListingNavigation,
        WarehouseOfferFragmentNavigationHelper, PasskeyNavigation, AccountNavigationEventListener,
        ProductDetailPageNavigationHelper, BottomBar, GeofenceOnboardingEventListener, SignOutListener,
        GeofenceRepromptViewContainerable {

    private Fragment activeFragment;
    private WebView cartWebView;
    private Fragment shopFragment, shopChildFragment, warehouseChildFragment;
    /**
     * History of opened shop child fragments, newest last. Weak references let closed children be
     * collected, so entries may read back as null and are skipped when navigating back.
     */
    private final List<WeakReference<Fragment>> shopChildFragments;
    private CartFragment cartFragment;

    private MainWebViewFragment mainWebViewFragment;
    private ServiceNotAvailableFragment serviceNotAvailableFragment;
    private WarehouseLocatorFragment warehouseLocatorFragment;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private AccountFragment accountFragment;
    private SyncContentViewModel syncContentViewModel;
    private WarehouseToolsViewModel toolsViewModel;
    MainViewModel viewModel;
    @Inject
    WebViewUtil webViewUtil;
    @Inject
    BlankUtil blankUtil;
    @Inject
    NetworkUtil networkUtil;
    @Inject
    GeneralPreferences generalPreferences;
    @Inject
    CookieUtil cookieUtil;

    @Inject
    AnalyticsDataHelper analyticsDataHelper;

    @Inject
    AccountAnalyticsHelper accountAnalyticsHelper;

    @Inject
    ActivityUtil activityUtil;
    @Inject
    DebugMenuButtonController debugMenuButtonController;
    @Inject
    DesignToken designToken;
    @Inject
    ScreenShotManager screenShotManager;
    private Boolean previousFragmentWasSavings;
    private Boolean isOnboardingLaunched;
    private Boolean isNewBottomNavigationFlagOn;
    String savingsFragmentTag;
    private GeofenceOnboardingViewModel geofenceOnboardingViewModel;
    private PillBarItem selectedItem;
    private ComposeView newBottomNavigationView;

    /**
     * Maps bottom-bar menu ids to tab indexes 0 to 4 in bar order (home 0, warehouse 3). Any other
     * id is ignored and no tab changes.
     */
    private void setSelectedTab(int itemId) {
        if (itemId == R.id.bottom_nav_home) {
            selectedTab(0);
        } else if (itemId == R.id.bottom_nav_savings) {
            selectedTab(1);
        } else if (itemId == R.id.bottom_nav_card) {
            selectedTab(2);
        } else if (itemId == R.id.bottom_nav_warehouse) {
            selectedTab(3);
        } else if (itemId == R.id.bottom_nav_menu) {
            selectedTab(4);
        }
    }

    private void setupBottomNavigation(Bundle savedInstanceState) {
        if(isNewBottomNavigationFlagOn){
            //set up new bottom navigation bar
            setupNewBottomNavigation(savedInstanceState);
        } else {
            //set up old bottom navigation bar
            observeSelectedTab();
            findViewById(R.id.bottom_navigation_container).setVisibility(View.VISIBLE);
            setBottomNavigationView(savedInstanceState);
        }
        // Inbox observation runs for both the old and the new bottom bar.
        observeIsInbox();
    }

    private void setupNewBottomNavigation(Bundle savedInstanceState) {
        isOnboardingLaunched = false;
        newBottomNavigationView = findViewById(R.id.new_bottom_navigation);
        setBottomNavigationVisibility(false);
        // The click callback is a Kotlin function type, so Java must return Unit.INSTANCE.
        BottomTabNavigationViewKt.loadBottomTabNavigation(newBottomNavigationView, bottomTabNavigationViewModel, () -> {
            debugMenuButtonController.onTabClicked();
            return Unit.INSTANCE;
        }, designToken);
        // A fresh launch always starts on Explore. On restore the tab follows the restored active
        // fragment, and any other fragment leaves the bar's own selection as is.
        if (savedInstanceState == null) {
            bottomTabNavigationViewModel.selectTabBasedOnName("Explore");
        } else {
            if (activeFragment instanceof WarehouseLocatorFragment) {
                bottomTabNavigationViewModel.selectTabBasedOnName("Warehouse");
            } else if (activeFragment instanceof AccountFragment) {
                bottomTabNavigationViewModel.selectTabBasedOnName("Account");
            }
        }
        setNewBottomNavigationListener();
    }

    private void setNewBottomNavigationListener() {
        bottomTabNavigationViewModel.getSelectedTab().observe(this, tab -> {
            if (shopChildFragment != null && !tab.getNavigationItem().getTag().equals("Shop")) {
                // The observer can fire after state is saved, where a plain commit() would throw
                // IllegalStateException. Losing this hide on restore is accepted.
                getSupportFragmentManager().beginTransaction().hide(shopChildFragment).commitAllowingStateLoss();
            }
            if (warehouseChildFragment != null && !tab.getNavigationItem().getTab().equals("Warehouse")) {
                getSupportFragmentManager().beginTransaction().hide(warehouseChildFragment).commitAllowingStateLoss();
            }

            // Selecting Explore while its web view is active pops the whole back stack, so the tab
            // reopens at its root.
            if (activeFragment instanceof MainWebViewFragment && tab.getNavigationItem().getTag().equals("Explore") && getSupportFragmentManager().getBackStackEntryCount() != 0) {
                //clear back stack for Explore tab
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            //check if we need to add Fragment? Save it in container
            addSelectedFragmentIfNecessaryNew(tab.getNavigationItem().getTag());
            //show inbox icon
            setInboxScreenVisibility(tab.getNavigationItem().getTag());

            //Show warehouse tools fragments
            hideAndShowFragmentStackForWarehouseToolsPage(tab.getNavigationItem().getTag(), false);

            generalPreferences.setOfferTab(getCurrentTab());
            removeWarehouseOffersFragment();
            removeWareHouseLocatorFragments();

            //set selected tab for onboarding
            geofenceOnboardingViewModel.getSelectedTab().setValue(tab.getNavigationItem().getTag());

            switch(tab.getNavigationItem().getTag()) {
                case "Account":
                    accountAnalyticsHelper.reportAccountPageLoadEvent();
                    // Screenshots are blocked only on Account, depending on QR visibility and the
                    // secure flag. Every other branch re-enables them, so leaving Account always
                    // lifts the block.
                    com.eldalix.app.common.util.SystemUtil.INSTANCE.blockScreenshot(MainActivity.this, screenShotManager.isQRCodeVisible(), viewModel.isSecureFeatureFlagIsDisabled());
                    if (activeFragment != accountFragment) {
                        viewModel.setCurrentTab("Account");
                        showSelectedFragment(accountFragment);
                    } else {
                        viewModel.getNewResetTabAt().setValue("account");
                    }
                    viewModel.getResetAccountTabAt().setValue("Account");
                    break;
                case "Shop":
                    com.eldalix.app.common.util.SystemUtil.INSTANCE.enableScreenshot(MainActivity.this);
                    if (shopChildFragment != null) {
                        // && binds tighter than ||, so a non-null selectedItem counts as being in
                        // the Shop tab whatever the current tab is.
                        boolean isInShopTab = viewModel.getCurrentTab() != null && viewModel.getCurrentTab().equals("Shop") || selectedItem!= null;
                        if (isInShopTab) {
                            // Only a real tap resets the shop stack. A programmatic selection of
                            // Shop while already there keeps the open child.
                            if (tab.isTabClicked()) {
                                removeShopChildFragments();
                                clearShopChildFragment();
                                resetShopTab(true);
                            }
                        } else {
                            viewModel.setCurrentTab("Shop");
                            // The child may be detached or have lost its view, for example after
                            // recreation. Showing it would display nothing, so the stack is
                            // dropped and the shop root is shown instead.
                            if (!shopChildFragment.isAdded() || shopChildFragment.getView() == null) {
                                removeShopChildFragments();
                                clearShopChildFragment();
                                showSelectedFragment(shopFragment);
                            } else {
                                showSelectedFragment(shopChildFragment);
                            }
                        }
                    } else {
                        if (activeFragment != shopFragment) {
                            viewModel.setCurrentTab("Shop");
                            showSelectedFragment(shopFragment);
                        } else {
                            // Re-selecting the shop root always clears native children. The flag
                            // passed to resetShopTab tells whether Shop was already the current
                            // tab.
                            if (viewModel.getCurrentTab() != null && viewModel.getCurrentTab().equals("Shop")) {
                                removeNativeChildFragments("ShopChild");
                                resetShopTab(true);
                            } else {
                                removeNativeChildFragments("ShopChild");
                                resetShopTab(false);
                            }
                        }
                    }
                    break;
                case "Cart":
                    analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_CART);
                    com.eldalix.app.common.util.SystemUtil.INSTANCE.enableScreenshot(MainActivity.this);
                    initializeCartFragment();
                    // initializeCartFragment can leave cartFragment null, in which case selecting
                    // Cart changes nothing.
                    if (cartFragment != null) {
                        if (activeFragment == cartFragment) {
                            removeNativeChildFragments("CartChild");
                            cartFragment.reloadOnTabPress();
                            // A second tap on Cart reloads it in place. Returning here leaves the
                            // current tab and the shown fragment unchanged.
                            return;
                        }
                        viewModel.setCurrentTab("Cart");
                        showSelectedFragment(cartFragment);
                    }
                    break;
                case "Warehouse":
                    com.eldalix.app.common.util.SystemUtil.INSTANCE.enableScreenshot(MainActivity.this);
                    if (!viewModel.isWarehouseFeatureFlagEnabled() && !viewModel.isWarehouseIOHEnabled()) {
                        // With both warehouse flags off there is no in-app warehouse fragment, and
                        // handling passes to the view model.
                        showSelectedFragment(null);
                        viewModel.onWarehouseTabClick();
                    } else {
                        if (warehouseChildFragment != null) {
                            if (viewModel.getCurrentTab().equals("Warehouse")) {
                                getSupportFragmentManager().beginTransaction().hide(warehouseChildFragment).commitAllowingStateLoss();
                                clearWarehouseChildFragment();
                                // 3 is the Warehouse index, the same as in setSelectedTab.
                                viewModel.getResetTabAt().setValue(3);
                                bottomTabBarNavigateTo("warehouse", false);
                            } else {
                                viewModel.setCurrentTab("Warehouse");
                                showSelectedFragment(warehouseChildFragment);
                            }
                        } else if (activeFragment == warehouseLocatorFragment) {
                            // A locator that was opened from Explore is rebuilt so the Warehouse
                            // tab shows its own state. The flag is cleared first so this happens
                            // once.
                            if (toolsViewModel.isFromExploreTab().getValue()) {
                                toolsViewModel.resetBottomIsFromExploreTab();
                                recreateWarehouseLocatorFragment();
                            }
                            removeNativeChildFragments("WarehouseChild");
                            viewModel.getResetWarehouseTabAt().setValue("Warehouse");
                            hideAndShowFragmentStackForWarehouseToolsPage(tab.getNavigationItem().getTag(), true);
                        } else {
                            viewModel.getResetWarehouseTabAt().setValue("Warehouse");
                            viewModel.setCurrentTab("Warehouse");
                            if (warehouseLocatorFragment == null) {
                                launchWarehouseLocatorFragment(false, false);
                            } else {
                                showSelectedFragment(warehouseLocatorFragment);
                            }
                        }
                    }
                    // Runs for every Warehouse selection, including when the warehouse flags are
                    // off.
                    showGeofencePrompt();
                    break;
                case "Explore":
                    com.eldalix.app.common.util.SystemUtil.INSTANCE.enableScreenshot(MainActivity.this);
                    if (syncContentViewModel.isNativeSearchFlagOn()) {
                        mainWebViewFragment.checkIfNeedForceRefresh();
                        mainWebViewFragment.checkIfMembershipChanged();
                        if (mainWebViewFragment.isAdded() && mainWebViewFragment.isVisible()) {
                            mainWebViewFragment.showSearchHeaderWithBackKey();
                        }
                        if (mainWebViewFragment.isAdded() && mainWebViewFragment.checkIfPersonalizedAdvertisingIsUpdated()) {
                            mainWebViewFragment.refreshSearchPage();
                        }
                    }
                    // Any pending sync forces a full home refresh instead of just re-showing the
                    // fragment.
                    if (viewModel.shouldContentstackSync() || (mainWebViewFragment != null && mainWebViewFragment.isAdded() && mainWebViewFragment.shouldContentstackSync())) {
                        syncContentViewModel.refreshNativeHomeContent(true);
                    } else if (viewModel.isFavoriteWarehouseUpdated().getValue()) {
                        syncContentViewModel.refreshNativeHomeContent(true);
                        // Cleared after use so one favorite-warehouse change triggers exactly one
                        // refresh.
                        viewModel.isFavoriteWarehouseUpdated().setValue(false);
                    } else {
                        // Without a refresh, a hidden but attached home fragment is simply brought
                        // back.
                        if (mainWebViewFragment != null && mainWebViewFragment.isAdded() && !mainWebViewFragment.isVisible()) {
                            showSelectedFragment(mainWebViewFragment);
                        }
                    }
                    // Explore shares the default handling below, which covers the savings check
                    // and resetting to home on re-selection.
                    viewModel.setCurrentTab("Explore");
                    // falls through to the default handling

                default:
                    com.eldalix.app.common.util.SystemUtil.INSTANCE.enableScreenshot(MainActivity.this);
                    // A hidden savings fragment takes priority over the home page. The return
                    // skips the home reset so the savings screen is restored as it was.
                    Fragment savings = getSupportFragmentManager().findFragmentByTag(savingsFragmentTag);
                    if (savings != null && savings.isHidden()) {
                        viewModel.setCurrentTab("Explore");
                        showSelectedFragment(savings);
                        return;
                    }
                    // Re-selecting the home tab while it is shown resets it: child web views and
                    // native children are closed before the page goes home.
                    if (activeFragment == mainWebViewFragment) {
                        previousFragmentWasSavings = false;
                        mainWebViewFragment.closeChildWebView();
                        mainWebViewFragment.removeChildFragments();
                        removeNativeChildFragments("ExploreChild");
                        // When opened from a link, a link without a scheme or host clears the
                        // activity stack back to home. A complete link is consumed by nulling the
                        // intent data so it is not replayed.
                        if (isBackable(getIntent())) {
                            Uri uri = getIntent().getData();
                            if (uri == null || StringExt.isNullOrEmpty(uri.getScheme()) || StringExt.isNullOrEmpty(uri.getHost())) {
                                activityUtil.clearToHome(this);
                            } else {
                                getIntent().setData(null);
                            }
                        } else {
                            // Otherwise the home URL is loaded again through the redirect
                            // LiveData.
                            String homeUrl = webViewUtil.getHomeUrl(this);
                            viewModel.getRedirect().setValue(new MainViewModel.Redirect.Url(homeUrl));
                        }
                    } else {
                        viewModel.setCurrentTab("Explore");
                        showSelectedFragment(mainWebViewFragment);
                    }
                    break;
            }
        });
        // Handling ShopBrowseEvents
        FlowLiveDataConversions.asLiveData(bottomTabNavigationViewModel.getEvents()).observe(this, event -> {
            // Only BrowseUrl events are handled; any other event type is ignored.
            if (event instanceof BottomTabNavigationViewModel.Event.BrowseUrl) {
                BottomTabNavigationViewModel.Event.BrowseUrl browseUrlEvent = (BottomTabNavigationViewModel.Event.BrowseUrl) event;
                showShopChildFragment(
                        browseUrlEvent.getTitle(),
                        browseUrlEvent.getUrl(),
                        browseUrlEvent.getQueryParams(),
                        browseUrlEvent.getShouldUseStaticTitle(),
                        browseUrlEvent.getShouldPopOneEntityInBackStack(),
                        browseUrlEvent.isSearchResult(),
                        () -> {
                            // Go back to the most recent shop child that is still alive, else to the shop root
                            for (int i = shopChildFragments.size() - 1; i >= 0; i--) {
                                // Entries are removed as they are visited, so dead references and
                                // the current child are discarded for good. Going back walks the
                                // list newest first.
                                WeakReference<Fragment> prevShopChild = shopChildFragments.remove(i);

                                // Skips collected fragments and the child being closed, so back
                                // never re-shows the same fragment.
                                if (prevShopChild.get() != null && shopChildFragment != prevShopChild.get()) {
                                    shopChildFragment = prevShopChild.get();
                                    showSelectedFragment(shopChildFragment);
                                    return Unit.INSTANCE;
                                }
                            }
                            // With no live earlier child left, the shop root is shown and the
                            // current child reference is cleared.
                            clearShopChildFragment();
                            showSelectedFragment(shopFragment);
                            return Unit.INSTANCE;
                        }
                );
            }
        });
    }


    private void setupServiceNotAvailableFragment() {
        serviceNotAvailableFragment = new ServiceNotAvailableFragment();
        serviceNotAvailableFragment.tryAgainClick(() -> {
            // Retry does nothing while offline, and the not-available screen stays up until a
            // connected retry.
            if (networkUtil.isNetworkConnected()) {
                syncContentViewModel.refreshNativeHomeContent(false);
                // The field is checked again because it may be reassigned or cleared between
                // creating the callback and the tap.
                if (serviceNotAvailableFragment != null) {
                    serviceNotAvailableFragment.dismiss();
                }
            }
            return null;
        });
    }

    private void setupCartWebView() {
        cartWebView = CartWebViewExtKt.addCartWebView(this);
        // Kept out of the accessibility tree so screen readers skip it.
        cartWebView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        String blankUtilUrl = viewModel.getBlankUtilUrl();
        Log.d("DMC", "setupCartWebView : url = " + blankUtilUrl);
        // The load time is recorded before initBlankUtil starts loading.
        cookieUtil.setLastLoadedBlankUtilTime();
        blankUtil.initBlankUtil(cartWebView, blankUtilUrl);
    }


    private void setupPDPRemoteStrings() {
        // The coroutine scope is tied to this activity's lifecycle, so string collection is
        // cancelled when the activity is destroyed.
        PDPStringsUtil.Companion.setupGlobalStringsCollection(PDPLocalizedStringProvider.getInstance(), LifecycleKt.getCoroutineScope(getLifecycle()), getApplicationContext());
    }

}
