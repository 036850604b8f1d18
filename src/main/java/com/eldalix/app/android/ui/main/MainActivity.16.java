package com.eldalix.app.android.ui.main;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.KeyboardShortcutInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.URLUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.R;
import com.eldalix.app.android.categorylanding.CategoryLandingFragment;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.nativecategorylanding.ClpFragment;
import com.eldalix.app.android.nativesearch.PlpFragment;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.productlisting.ProductListingFragment;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.BundleExt;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.NewBottomNavigationUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.security.ui.TmxViewModel;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.shop.presentation.ui.ShopFragment;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.ui.util.file.FileUtil;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raizlabs.android.coreutils.functions.Delegate;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import kotlin.Unit;

import timber.log.Timber;

/**
 * This activity hosts the bottom-tab fragments and receives navigation callbacks from the feature
 * modules through the interfaces it implements.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener,
    ShopNavigationEventListener, WarehouseNavigationEventListener, TabNavigation, HomeWarehouseEventListener,
    OnboardingNavigationEventListener, PillBarNavigationEventListener, AccountListener, SearchResultBrowse,
    FragmentManager.OnBackStackChangedListener, SplashPageState, InboxWebViewListener, ChangeWarehouseAndZipcode,
    AccessibilityUpdatable, SelectFragmentFromSavingsListener, WarehouseSelectorDetailsHandler,
    NativeSearchNavigationHelper, CategoryLandingNavigation, ProductListingNavigation,
    WarehouseOfferFragmentNavigationHelper, PasskeyNavigation, AccountNavigationEventListener,
    ProductDetailPageNavigationHelper, BottomBar, GeofenceOnboardingEventListener,
    SignOutListener, GeofenceRepromptViewContainerable {

    private static final String TAG;

    /**
     * This static flag is shared by every instance and lasts as long as the process. While it is
     * false, each resume reinitialises accessibility state.
     */
    private static boolean isConnectedToNetwork = false;

    MainViewModel viewModel;
    private Fragment activeFragment;
    private BottomNavigationView bottomNavigationView;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private GeofenceViewModel geofenceViewModel;
    private MainActivityFeatureNavigationDelegate mainActivityFeatureNavigationDelegate;

    private MainWebViewFragment mainWebViewFragment;
    private Fragment shopFragment;
    private WarehouseLocatorFragment warehouseLocatorFragment;
    /**
     * This Boolean stays null until first set, so readers must handle null.
     */
    private Boolean previousFragmentWasSavings;
    private boolean isWarehouseSelectedFromNotification;


    @Inject
    CostcoDb costcoDb;

    @Inject
    FileUtil fileUtil;

    @Inject
    KeyboardUtil keyboardUtil;

    @Inject
    LocaleManager localeManager;

    @Inject
    Logger logger;

    @Inject
    PrintReceiptHelper printReceiptHelper;

    @Inject
    PushNotificationManager pushNotificationManager;

    @Inject
    Router router;

    @Inject
    VolleyManager volleyManager;

    @Inject
    WarehouseManager warehouseManager;

    @Inject
    WebViewUtil webViewUtil;

    @Inject
    SearchHistoryDb searchHistoryDb;

    @Inject
    NewBottomNavigationUtil newBottomNavigationUtil;

    private SyncContentViewModel syncContentViewModel;
    private TmxViewModel tmxViewModel;

    private Boolean isNewBottomNavigationFlagOn;
    private ComposeView newBottomNavigationView;
    private ComposeView appTutorialPopUp;

    @Inject
    Store<GlobalAppState> store;
    int navigationObserverID;
    private Observer<String> resetAccountTabObserver;
    MainWebViewViewModel mainWebViewViewModel;

    private final Delegate<String> localeChangedDelegate;
    private final Delegate<Warehouse> whsChangedDelegate;


    @Override
    protected void onDestroy() {
        // Each cleanup step can throw. Failures are logged and the rest are skipped, but
        // super.onDestroy always runs in finally.
        try {
            // Compositions are disposed only while attached to a window; a detached view is left
            // alone.
            if (appTutorialPopUp != null && appTutorialPopUp.isAttachedToWindow()) {
                appTutorialPopUp.disposeComposition();
            }
            if (newBottomNavigationView != null && newBottomNavigationView.isAttachedToWindow()) {
                newBottomNavigationView.disposeComposition();
            }

            mainActivityFeatureNavigationDelegate.onDestroy();
            localeManager.getRegionChangedEvent().removeListener(localeChangedDelegate);
            warehouseManager.removeHomeWarehouseEventListener(whsChangedDelegate);
            volleyManager.cancelProductSearchRequest();
            getSupportFragmentManager().removeOnBackStackChangedListener(this);

            // Zero is the field's default, meaning no store observer was registered.
            if (navigationObserverID != 0) {
                store.getState().removeObserver(navigationObserverID);
            }
        } catch (Exception exception) {
            logger.error(TAG, "onDestroy: Exception occurred", exception);
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void onHomeTabSelected(@NonNull String url, @NonNull String feature) {
        // A string that is not a full URL is combined with the home navigation URL. The Adobe
        // parameter is then added to every URL.
        if(!URLUtil.isValidUrl(url)){
            String appendedUrl = viewModel.getNavigationItemUrlFromCostcoHome();
            url = webViewUtil.appendURL(appendedUrl, url);
        }

        url = webViewUtil.appendAdobeMc(url);
        // This Boolean is unboxed, so it must be assigned before any tab callback arrives or this
        // line throws NullPointerException.
        if (!isNewBottomNavigationFlagOn) {
            bottomTabBarNavigateTo("home", false);
            // The fragment is reused only when it and an active fragment both exist; otherwise it
            // is reloaded.
            if(mainWebViewFragment != null && activeFragment != null) {
                launchMainWebViewFragment(url);
            } else {
                reloadMainWebViewFragment(url);
            }
        }else {
            // Same-day loads into the existing web view without switching tabs. If that fragment
            // is not added yet, the request is dropped and only a debug line is logged.
            if("sameday".equals(feature)) {
                if (mainWebViewFragment != null && mainWebViewFragment.isAdded()) {
                    mainWebViewFragment.navigateToUrl(url);
                } else {
                    Timber.tag(TAG).d("MainWebViewFragment not initialized yet.");
                }
                return;
            }
            // The lambda is the close action: it pops and clears the shop child, then shows the
            // shop tab. If shopFragment is not a ShopFragment, closing only logs an error.
            showShopChildFragment(getString(R.string.Shop), url, false, false,
                    () -> {
                        if (shopFragment instanceof ShopFragment) {
                            popChildFragment("ShopChildFragment");
                            clearShopChildFragment();
                            showSelectedFragment(shopFragment);
                        } else {
                            String fragmentType = shopFragment != null ? shopFragment.getClass().getSimpleName() : "null";
                            Log.e("FragmentTypeError", "Expected ShopFragment but got " + fragmentType);
                        }
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    @Override
    public void onLoadCategoryLanding(@NonNull String id,
                                      @NonNull String name,
                                      @NonNull boolean isChaFsdItem,
                                      @NonNull boolean isCrossLinkSearch,
                                      @NonNull Map<String, String> categoryPageData,
                                      boolean isPrivacyEnabled,
                                      List<String> categoryHierarchy, boolean clearBackstack) {
        loadCategoryLandingFragment(id, name, isChaFsdItem, isCrossLinkSearch,
                categoryPageData, isPrivacyEnabled, true, categoryHierarchy, Collections.emptyMap(), clearBackstack, NavigationSource.OTHER);
    }

    @Override
    public void onMenuTabSelected(@NonNull String menuName, @NonNull String menuFeature, @NonNull String url, @NonNull boolean menuType) {
        if(!isNewBottomNavigationFlagOn){
            // When the shop tab is active, its back stack is unwound before the menu tab opens.
            if(activeFragment != null && activeFragment instanceof ShopFragment){
                router.popBackStack(getSupportFragmentManager(), true, ShopFragment.class.getName(), 0);
            }
            // This checks keyboardUtil but calls into mainWebViewFragment, so that fragment must
            // already exist on this path.
            if (keyboardUtil != null) {
                mainWebViewFragment.setAccessibilityMode(1);
            }
            bottomTabBarNavigateTo("menu", false);
            viewModel.updateAncillaryData(menuName, menuFeature, url);
        }else{
            // The exact spellings match case-sensitively; only the French spelling ignores case.
            if(menuFeature.equals("same-day") || menuFeature.equals("same day") || menuFeature.equals("sameday") || menuFeature.equalsIgnoreCase("même jour")){
                if (mainWebViewFragment != null && mainWebViewFragment.isAdded()) {
                    mainWebViewFragment.navigateToUrl(url);
                    FragmentAccessibilityHelper.INSTANCE.addAccessibilityWhenClosingSameDay(getSupportFragmentManager());
                } else {
                    Timber.tag(TAG).d("MainWebViewFragment not initialized yet.");
                }
            }else if(Constants.ANCILLARY_SERVICES.contains(menuFeature) || Constants.ANCILLARY_GRS_SERVICES.contains(menuFeature)) {
                url = webViewUtil.appendAdobeMc(url);

                newBottomNavigationUtil.navigateToNativeDestination(this, menuName, url, menuFeature, menuType, getSupportFragmentManager());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The checks run in order: pharmacy, passkey reminder, geofence deep link (only while the
        // feature is enabled), then general handling. Only the first match runs.
        if (isPharmacyWarehouse(intent)) {
            // Dropping the cached locator makes the warehouse tab build a fresh one for the
            // pharmacy flow.
            warehouseLocatorFragment = null;
            bottomTabBarNavigateTo("warehouse", false);
            launchWarehouseLocatorFragment(true /*isFromPharmacy*/, false /*isFromNotifications*/);
        } else if (isInAppPasskeyReminderNotificationFeature(intent)) {
            handlePasskeyReminder(intent);
        } else if (geofenceViewModel.isGeofenceFeatureEnabled() && geofenceViewModel.isGeofenceDeeplink(intent)) {
                // The geofence intent replaces the stored one, so later getIntent() calls see this
                // deep link.
                setIntent(intent);
                geofenceViewModel.callGeofenceAnalytics(intent);
                navigateToDmc();
                handleGeofenceNavigateToAccountHome();
        } else {
            processNewIntent(intent);
        }
    }

    @Override
    public void onNotificationPermissionChanged(boolean isNotificationEnable) {
        pushNotificationManager.setAppNotificationEnabled(isNotificationEnable);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Highlight lookup needs measured views, so it waits until the bar has been laid out.
        if (bottomNavigationView != null && bottomNavigationView.isLaidOut()) {
            getBottomNavigationViewsForHighLight();
        }
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        // There are four shift+D-pad shortcuts, added in the order up, down, left, right, and
        // grouped under one heading.
        List<KeyboardShortcutInfo> shortcuts = new ArrayList<>();
        shortcuts.add(new KeyboardShortcutInfo("Pan Up", KeyEvent.KEYCODE_DPAD_UP, KeyEvent.META_SHIFT_ON));
        shortcuts.add(new KeyboardShortcutInfo("Pan Down", KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.META_SHIFT_ON));
        shortcuts.add(new KeyboardShortcutInfo("Pan Left", KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.META_SHIFT_ON));
        shortcuts.add(new KeyboardShortcutInfo("Pan Right", KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.META_SHIFT_ON));

        KeyboardShortcutGroup panImageKeyboardShortcutGroup = new KeyboardShortcutGroup("Pan Image Navigation Shortcuts");
        panImageKeyboardShortcutGroup.addItem(shortcuts.get(0));
        panImageKeyboardShortcutGroup.addItem(shortcuts.get(1));
        panImageKeyboardShortcutGroup.addItem(shortcuts.get(2));
        panImageKeyboardShortcutGroup.addItem(shortcuts.get(3));
        data.add(panImageKeyboardShortcutGroup);
    }

    @Override
    public void onResetAppDeleteSearchData() {
        // The GRS flag selects which database holds search history, and only that one is cleared.
        if (viewModel.isGRSEnabled()) {
            searchHistoryDb.searchHistoryDao().deleteAll();
        } else {
            costcoDb.searchHistoryDao().deleteAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isConnectedToNetwork) {
            setAccessibilityInitState();
        }

        reloadBlankUtilIfTimeElapsed();
        addBackStackChangedListener();
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        try {
            // The superclass writes state first so BundleExt can then check and trim the full
            // bundle. Any exception, including one from super, is logged and not rethrown.
            super.onSaveInstanceState(outState);
            BundleExt.clearIfNeeded(outState, logger, TAG);
        } catch (Exception exception) {
            logger.error(getClass().getSimpleName(), "onSaveInstanceState : Error calculating Bundle size.", exception);
        }
    }

    @Override
    public void onSavingsTabSelected() {
        viewModel.setSelectedTab(1, false);
    }

    @Override
    public void onSignOut() {
        // Screenshots are re-enabled and the cache is deleted before the cart badge is cleared. An
        // empty string clears the badge, not "0".
        com.eldalix.app.common.util.SystemUtil.INSTANCE.enableScreenshot(this);
        fileUtil.deleteCache(MainActivity.this);

        bottomTabNavigationViewModel.setCartCount("");

        mainWebViewViewModel.deleteSearchHistory(viewModel.isGRSEnabled());

        Log.i(TAG, "onSignOut: Cache deleted on sign out");
    }

    @Override
    public void onSignedOut() {
        // clear cart count
        bottomTabNavigationViewModel.setCartCount("");

        // Posting the logout URL to the redirect LiveData lets the observer load it in the web
        // view.
        viewModel.getRedirect().setValue(new MainViewModel.Redirect.Url(webViewUtil.logoutUrl()));

    }

    @Override
    public void onSplashPageResumed() {
        syncContentViewModel.completedSync();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "Security-MainActivity onStart");
        if (tmxViewModel != null) tmxViewModel.startProfiling();
    }

    @Override
    protected void onStop() {
        super.onStop();

        printReceiptHelper.cleanupPrintJob();
    }

    @Override
    public void onWarehouseBackClicked(boolean isFromAccountSetting, boolean isFromNotifications) {
        // From account settings or notifications the locator was pushed onto the back stack. It is
        // popped here and the bottom bar is shown again.
        if (isFromAccountSetting || isFromNotifications) {
            getSupportFragmentManager().popBackStackImmediate();
            setBottomNavigationVisibility(true);

            // From notifications, the cached locator is cleared and the tab is re-entered, so a
            // new locator replaces the popped one.
            if (isFromNotifications) {
                isWarehouseSelectedFromNotification = false;
                warehouseLocatorFragment = null;
                bottomTabBarNavigateTo("warehouse", false);
            }
        } else {
            bottomTabBarNavigateTo("home", false);
        }
    }

    @Override
    public void onWarehouseBackPress() {
        finish();
    }

    @Override
    public void onWarehouseTabSelected() {
        bottomTabBarNavigateTo("warehouse", false);
    }

    @Override
    public void openWarehouseDetail(Map<String, String> warehouseDetail) {

        String storeID = warehouseDetail.get("storenumber");
        // The value "-1" takes the Warehouse tab path instead of the gas price view. Both paths
        // show the home page 1000 ms later.
        if ("-1".equals(warehouseDetail.get("storenumber"))) {
            switchTab("Warehouse");
            // A no-argument Handler posts to the calling thread's looper, which is the main thread
            // for this callback.
            Handler handler = new Handler();
            handler.postDelayed(() -> mainWebViewFragment.showHomePage(), 1000);
        } else {
            // The lambda returns 0 only to satisfy the callback's return type. The delayed call
            // reads mainWebViewFragment when it fires, not when it is posted.
            MainActivity activity = this;
            setGasPriceView(storeID, () -> {
                Handler handler = new Handler();
                handler.postDelayed(() -> activity.mainWebViewFragment.showHomePage(), 1000);
                return 0;
            });
        }
    }

    @Override
    public void popFragment(@NonNull final Fragment entity) {
        // Pop requests are ignored while the active fragment is missing, detached or past
        // onSaveInstanceState, because a back stack change after state is saved makes
        // FragmentManager throw IllegalStateException.
        if (activeFragment == null || !activeFragment.isAdded() || activeFragment.isDetached() || activeFragment.isStateSaved()) return;

        FragmentManager childFragmentManager = activeFragment.getChildFragmentManager();

        FragmentManager parentFragmentCpw = activeFragment.getParentFragmentManager();


        List<Fragment> childList = childFragmentManager.getFragments();
        List<Fragment> parentFragmentCpwList = parentFragmentCpw.getFragments();

        // Only the topmost fragment counts, compared by identity. The child manager is tried
        // before the parent; if neither top is the entity, default back handling runs instead.
        if (!childList.isEmpty() && childFragmentManager.getFragments().get(childList.size() - 1) == entity) {
            childFragmentManager.popBackStack();
        } else if (!parentFragmentCpwList.isEmpty() && parentFragmentCpw.getFragments().get(parentFragmentCpwList.size() - 1) == entity) {
            parentFragmentCpw.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void removeAccountTabResetObserver() {
        if (resetAccountTabObserver != null) {
            // The observer field is cleared after removal, so repeated calls do nothing.
            viewModel.getResetAccountTabAt().removeObserver(resetAccountTabObserver);
            resetAccountTabObserver = null;
        }
    }

    @Override
    public void reportHomePageLoadAnalytics() {
        reportHomepageAnalytics();
    }


    @Override
    public void reportHomepageAnalytics() {
        if (activeFragment instanceof MainWebViewFragment) {
            ((MainWebViewFragment) activeFragment).reportHomepageAnalytics();
        }
    }

    @Override
    public void reportLoadAnalyticsEvent(@NonNull Fragment Entity) {
        // The GRS flag decides which fragment classes report analytics. Any other fragment type
        // reports nothing.
        if (viewModel.isGRSEnabled()) {
            if (Entity instanceof ProductListingFragment) {
                ((ProductListingFragment) Entity).reportPageLoadAnalytics();
            } else if (Entity instanceof CategoryLandingFragment) {
                ((CategoryLandingFragment) Entity).reportPageLoadAnalytics();
            }
        } else {
            if (Entity instanceof PlpFragment) {
                ((PlpFragment) Entity).triggerPageLoadEvent();
            } else if (Entity instanceof ClpFragment) {
                ((ClpFragment) Entity).triggerPageLoadEvent();
            }
        }
    }

    @Override
    public void selectHomeTab() {
        bottomTabNavigationViewModel.selectTabBasedOnName("Explore");
    }

    @Override
    public void selectMainWebViewFragmentFromSavings(@NonNull final Map<String, String> deals) {
        // This does nothing until the main web view fragment exists.
        if (mainWebViewFragment == null) return;
        if (!getCurrentTab().equals("Explore")) {
            switchTab("Explore");
        }

        // The savings flag is set only when the view actually switches away from another fragment.
        if (!(activeFragment instanceof MainWebViewFragment)) {
            previousFragmentWasSavings = true;
            showSelectedFragment(mainWebViewFragment, false);
        }

        // An empty deals map shows the web view without loading a product list.
        if (!deals.isEmpty()) {
            loadPlpFromSearchMap(deals, null, NavigationSource.OTHER);
        }

        if (keyboardUtil != null) {
            mainWebViewFragment.setAccessibilityMode(1);
        }
    }

    @Override
    public void selectTab(@Nullable String navTag, int navId) {
        // A non-empty tag takes precedence. Otherwise navId is a menu position, not an item id,
        // and -1 skips selection; any other value must be a valid position.
        if (navTag != null && !navTag.isEmpty()) {
            bottomTabNavigationViewModel.selectTabBasedOnName(navTag);
        } else if (navId != -1) {
            MenuItem menuItem = bottomNavigationView.getMenu().getItem(navId);
            bottomNavigationView.setSelectedItemId(menuItem.getItemId());
        }

    }

    @Override
    public void selectWareHouseTab() {
        bottomTabNavigationViewModel.selectTabBasedOnName("Warehouse");
    }

}
