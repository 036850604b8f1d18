package com.eldalix.app.android.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.categorylanding.CategoryLandingFragment;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.nativecategorylanding.ClpFragment;
import com.eldalix.app.android.nativesearch.PlpFragment;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.productlisting.ProductListingFragment;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.menu.moremenu.MoreMenuFragment;
import com.eldalix.app.android.ui.saving.SavingsFragment;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.ActivityUtil;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.android.webFragment.WebFragment;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.auth.session.SyncSession;
import com.eldalix.app.bottomtabnavigation.data.model.BottomTabNavigationItem;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.geofence.presentation.ui.PreferenceSettingsViewModel;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState;
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.ui.whselector.ui.HomeWarehouseViewModel;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raizlabs.android.coreutils.functions.Delegate;
import dagger.hilt.android.AndroidEntryPoint;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.inject.Inject;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity
        implements WebViewCallback,
        BottomNavigationTabChangeListener,
        ShopNavigationEventListener,
        WarehouseNavigationEventListener,
        TabNavigation,
        HomeWarehouseEventListener,
        OnboardingNavigationEventListener,
        PillBarNavigationEventListener,
        AccountListener,
        SearchResultBrowse,
        FragmentManager.OnBackStackChangedListener,
        SplashPageState,
        InboxWebViewListener,
        ChangeWarehouseAndZipcode,
        AccessibilityUpdatable,
        SelectFragmentFromSavingsListener,
        WarehouseSelectorDetailsHandler,
        NativeSearchNavigationHelper,
        CategoryLandingNavigation,
        ProductListingNavigation,
        WarehouseOfferFragmentNavigationHelper,
        PasskeyNavigation, AccountNavigationEventListener,
        ProductDetailPageNavigationHelper, BottomBar, GeofenceOnboardingEventListener, SignOutListener,
        GeofenceRepromptViewContainerable {

    private static final String MAIN_WEB_VIEW_FRAGMENT_TAG = "MainWebViewFragment";
    private static final String SAVINGS_FRAGMENT_TAG = "SavingsFragment";
    private static final String MORE_MENU_FRAGMENT_TAG = "MoreMenuFragment";
    private static final String SAVINGS_OFFER_FRAGMENT_TAG = "SavingsOfferFragment";
    @Inject
    CostcoDb costcoDb;
    @Inject
    SearchHistoryDb searchHistoryDb;

    @Inject
    ActivityUtil activityUtil;
    @Inject
    LaunchUtil launchUtil;
    @Inject
    SearchInterface searchInterface;

    @Inject
    WebViewUtil webViewUtil;

    @Inject
    GeneralPreferences generalPreferences;

    @Inject
    Store<GlobalAppState> store;

    @Inject
    DebugMenuButtonController debugMenuButtonController;

    @Inject
    SyncSession syncSession;

    @Inject
    NetworkUtil networkUtil;

    MainViewModel viewModel;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private BottomNavigationView bottomNavigationView;
    private HomeWarehouseViewModel homeWarehouseViewModel;
    private WarehouseDeliveryCodeSelectionViewModel warehouseSelectionViewModel;
    private PreferenceSettingsViewModel preferenceSettingsViewModel;
    private GeofenceOnboardingViewModel geofenceOnboardingViewModel;
    private GeofenceFeatureSetupViewModel geofenceFeatureSetupViewModel;
    private Fragment activeFragment;
    private MainWebViewFragment mainWebViewFragment;
    private Fragment savingsFragment;
    private MoreMenuFragment moreMenuFragment;
    private WarehouseLocatorFragment warehouseLocatorFragment;
    private Boolean previousFragmentWasSavings = false;
    private Boolean previousFragmentWasOffers = false;
    private String plpPreviousTab = "Explore";
    private Boolean isFirstInstance = true;
    private PillBarItem selectedItem = null;
    private Boolean updateBottomNav = false;

    private String roadShow = "";
    private boolean isWarehouseSelectedFromNotification = false;
    private boolean whFeatureFlag = false;
    private boolean savingFeatureFlag = false;
    private Boolean isNewBottomNavigationFlagOn = false;
    private Boolean isIaNavHeaderFlagOn = true;
    private Boolean isNoInternetFlagOn = false;
    private Boolean isOnboardingLaunched = false;
    private Fragment shopChildFragment = null;
    /**
     * Weak references keep this list from holding shop child fragments in memory after they are
     * gone.
     */
    private final List<WeakReference<Fragment>> shopChildFragments = new LinkedList<>();
    private Fragment warehouseChildFragment = null;

    /**
     * registerForActivityResult must be called before the activity is started, so the launcher is
     * created at field initialization. Search results go to searchInterface.
     */
    private final ActivityResultLauncher<Intent> searchActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> searchInterface.onSearchActivityResult(this, result.getResultCode(), result.getData())
    );

    String savingsFragmentTag = "";
    int navigationObserverID = 0;
    private boolean isFromNotification = false;
    private boolean isShowSplashPage = false;

    /**
     * Tab selection handler. It always returns true, so every tab (the card tab too) is shown as
     * selected. Tapping the tab that is already selected resets or reloads that tab instead of
     * switching.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener
            = item -> {
        // Ignore report analytics if user is still on the same tab
        if (!item.isChecked()) {
            viewModel.reportBottomBarNavClickTabAnalytics(item.getItemId());
        }

        // This must run before the branches below. It creates the home, savings and menu fragments
        // on first use, so the fields passed to showSelectedFragment are set.
        addSelectedFragmentIfNecessary(item.getItemId());

        adjustScreenBrightnessForTabs(item.getItemId());

        if (item.getItemId() == R.id.bottom_nav_home) {
            // Tapping home again while home is shown closes any child web view, then resets the
            // home screen.
            if (activeFragment == mainWebViewFragment) {
                mainWebViewFragment.closeChildWebView();

                if (isBackable(getIntent())) {
                    Uri uri = getIntent().getData();
                    if (uri != null && !StringExt.isNullOrEmpty(uri.getScheme()) && !StringExt.isNullOrEmpty(uri.getHost())) {
                        // Clearing the deep link here means the next home tap finds no data and
                        // goes back to home.
                        getIntent().setData(null);
                    } else {
                        activityUtil.clearToHome(this);
                    }

                } else {
                    // Without a backable intent, the home page is reloaded by redirecting to the
                    // home URL.
                    String url = webViewUtil.getHomeUrl(this);
                    viewModel.getRedirect().setValue(new MainViewModel.Redirect.Url(url));
                }
            } else {
                showSelectedFragment(mainWebViewFragment);
            }

            if (!networkUtil.isNetworkConnected()) {
                viewModel.reportNoInternetError();
            }
        } else if (item.getItemId() == R.id.bottom_nav_savings) {
            if (activeFragment == savingsFragment) {
                viewModel.getResetTabAt().setValue(1);
            } else {
                showSelectedFragment(savingsFragment);
            }

            if (!networkUtil.isNetworkConnected()) {
                viewModel.reportNoInternetErrorAnalyticsForSavings();
            }
        } else if (item.getItemId() == R.id.bottom_nav_card) {
            // The card tab does not switch fragments
        } else if (item.getItemId() == R.id.bottom_nav_warehouse) {
            // With the warehouse flag off, no fragment is shown here.
            // addSelectedFragmentIfNecessary has already called launchUtil.launchWarehouseLocator,
            // and the view model handles the click.
            if (!viewModel.isWarehouseFeatureFlagEnabled()) {
                showSelectedFragment(null);
                viewModel.onWarehouseTabClick();
            } else if (activeFragment == warehouseLocatorFragment) {
                viewModel.getResetTabAt().setValue(3); // Index of warehouse tab

            } else if(warehouseLocatorFragment==null){
                launchWarehouseLocatorFragment(false, false);

            }
            else {
                showSelectedFragment(warehouseLocatorFragment);
            }

        } else if (item.getItemId() == R.id.bottom_nav_menu) {
            debugMenuButtonController.onTabClicked();

            if (activeFragment == moreMenuFragment) {
                // On a reselect, a pending deep link with both scheme and host is consumed first.
                // Only a tap with no such link resets the menu tab.
                Uri uri = getIntent().getData();
                if (uri != null && !StringExt.isNullOrEmpty(uri.getScheme()) && !StringExt.isNullOrEmpty(uri.getHost())) {
                    getIntent().setData(null);
                } else {
                    viewModel.getResetTabAt().setValue(4); // index of more menu tab
                }
            } else {
                showSelectedFragment(moreMenuFragment);
            }
        }
        //noinspection WrongConstant
        setSelectedTab(item.getItemId());
        return true;
    };

    /**
     * Locale change handler. It drops everything tied to the old locale: the stored location, the
     * saved URL, search history and cached child fragments. It then redirects the web view to the
     * home URL for the new locale.
     */
    private final Delegate<String> localeChangedDelegate = (newLocale) -> {
        generalPreferences.setLucidWorksLocation("");
        viewModel.getSavedUrl().setValue("");
        // Search history is kept in one of two databases, chosen by the GRS flag. Only the one in
        // use is cleared.
        if (viewModel.isGRSEnabled()) {
            searchHistoryDb.searchHistoryDao().deleteAll();
        } else {
            costcoDb.searchHistoryDao().deleteAll();
        }
        initializeCanadaSessionIfNecessary();

        String url = webViewUtil.getHomeUrl(this);
        viewModel.getRedirect().setValue(new MainViewModel.Redirect.Url(url));
        shopChildFragment = null;
        warehouseChildFragment = null;

        // The bottom bar is rebuilt only while the activity is resumed. In any other state, the
        // tab bar is left as it is.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (isNewBottomNavigationFlagOn) {

                // The selected item is captured before loadTabBarItems so the same tab can be
                // reselected by its tag afterwards. With no selection, nothing is reloaded.
                if (bottomTabNavigationViewModel.getSelectedTab().getValue() != null && bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem() != null) {
                    BottomTabNavigationItem tabNavigationItem = bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem();
                    bottomTabNavigationViewModel.loadTabBarItems();
                    bottomTabNavigationViewModel.selectTabBasedOnName(tabNavigationItem.getTag());
                }
            } else {
                // The selected id is read before clear(), because clearing the menu drops the
                // selection. The menu is re-inflated so item titles use the new locale.
                int selectedIndex = bottomNavigationView.getSelectedItemId();
                bottomNavigationView.getMenu().clear();
                bottomNavigationView.inflateMenu(R.menu.menu_bottom_navigation);
                bottomNavigationView.setSelectedItemId(selectedIndex);
            }
        }

        // The session sync is forced after a locale change so session state matches the new
        // locale.
        syncSession.sync(MainActivity.this, true);
    };

    /**
     * A null warehouse is ignored. The favorite warehouse is always updated, but the web view,
     * geofence, home warehouse and global store updates run only once mainWebViewFragment exists.
     */
    private final Delegate<Warehouse> whsChangedDelegate = newWarehouse -> {
        if (Objects.nonNull(newWarehouse)) {
            warehouseSelectionViewModel.updateFavoriteWarehouse(newWarehouse.getWarehouseId(), newWarehouse.getName(), newWarehouse.getAddress().getTerritory(), newWarehouse.getAddress().getCountryName(), newWarehouse.isBDorHS());
            if (Objects.nonNull(mainWebViewFragment)) {
                mainWebViewFragment.webViewFragmentHelper.setHomeWarehouseToEcomm(newWarehouse);
                geofenceOnboardingViewModel.getHomeWarehouseModel().setValue(viewModel.transformData(newWarehouse));
                homeWarehouseViewModel.sethomeWarehouseModel(viewModel.transformData(newWarehouse));
                geofenceFeatureSetupViewModel.updateWarehouseModel(viewModel.transformData(newWarehouse));
                WarehouseDeliveryCodeSelectorState.HomeWarehouse homeWarehouse = viewModel.mapToHomeWarehouseState(newWarehouse);
                store.getState().setWarehouseState(homeWarehouse);
            }
        }
    };

    /**
     * Puts accessibility focus on the top bar and marks the top bar, web view container and pill
     * bar as important for accessibility. Each view may be absent from the current layout, so each
     * is null-checked.
     */
    private void HandleAccessibilityFocus() {
        View topBar = findViewById(R.id.toolbar_ll);
        View webviewContainer =
                findViewById(R.id.quick_webview_layout);
        View pillBar = findViewById(R.id.cv_pill_toolbar);

        if (topBar != null) {
            topBar.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
            topBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (webviewContainer != null) {
            webviewContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (pillBar != null) {
            pillBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Decides which fragments count as the Explore tab. With GRS on, category landing is
     * CategoryLandingFragment; otherwise it is ClpFragment. A null activeFragment gives false.
     */
    private Boolean IsExploreTabFragmentActive() {
        if (viewModel.isGRSEnabled()) {
            return (activeFragment instanceof PlpFragment
                    || activeFragment instanceof CategoryLandingFragment
                    || activeFragment instanceof MainWebViewFragment
                    || activeFragment instanceof WebFragment

            );
        } else {
            return (activeFragment instanceof PlpFragment
                    || activeFragment instanceof ClpFragment
                    || activeFragment instanceof MainWebViewFragment
                    || activeFragment instanceof WebFragment

            );
        }
    }

    /**
     * Registers a listener that reports page load analytics for the top fragment after each back
     * stack change. Each call adds another listener.
     */
    private void addBackStackChangedListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (!fragmentList.isEmpty()) {
                // The last entry of getFragments() is taken as the top fragment. Only product
                // listing and category landing pages report, and only while added and not
                // detached.
                Fragment currentFragment = fragmentList.get(fragmentList.size() - 1);
                if (currentFragment.isAdded() && !currentFragment.isDetached()) {
                    if (currentFragment instanceof ProductListingFragment) {
                        ((ProductListingFragment) currentFragment).reportPageLoadAnalytics(true);
                    } else if (currentFragment instanceof CategoryLandingFragment) {
                        ((CategoryLandingFragment) currentFragment).reportPageLoadAnalytics();
                    }
                }
            }
        });
        // These two run once, when the listener is registered, not on each back stack change.
        geofenceOnboardingViewModel.refreshPermissionState();
        preferenceSettingsViewModel.updateState();
    }

    /**
     * Creates each tab fragment lazily and only once. Fragments are added, not replaced, so every
     * tab keeps its state and showSelectedFragment only switches which one is visible.
     */
    @SuppressLint("NonConstantResourceId")
    private void addSelectedFragmentIfNecessary(int menuItemId) {
        switch (menuItemId) {
            case R.id.bottom_nav_home:
                if (mainWebViewFragment == null) {
                    mainWebViewFragment = MainWebViewFragment.newInstance();
                    // commitAllowingStateLoss keeps a tab tap made after onSaveInstanceState from
                    // throwing. The add can then be lost if the state is restored.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.main_fragment_container, mainWebViewFragment, MAIN_WEB_VIEW_FRAGMENT_TAG)
                            .commitAllowingStateLoss();
                }

                break;
            case R.id.bottom_nav_savings:
                if (savingsFragment == null) {
                    // The savings tag follows the fragment type: the offers screen when
                    // savingFeatureFlag is on, the older savings screen otherwise. The flag is
                    // read only when the fragment is first created.
                    String tag = SAVINGS_FRAGMENT_TAG;
                    if(savingFeatureFlag) {
                        savingsFragment = SavingsOfferFragment.newInstance(NavigationSource.OTHER);
                        tag = SAVINGS_OFFER_FRAGMENT_TAG;
                    } else {
                        savingsFragment = SavingsFragment.newInstance();
                    }
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.main_fragment_container, savingsFragment, tag)
                            .commitAllowingStateLoss();
                }
                break;
            case R.id.bottom_nav_warehouse:
                if (!viewModel.isWarehouseFeatureFlagEnabled()) {
                    launchUtil.launchWarehouseLocator(this, false);
                } else if (!isWarehouseSelectedFromNotification) {
                    launchWarehouseLocatorFragment(false, false);
                }
                break;
            case R.id.bottom_nav_menu:
                if (moreMenuFragment == null) {
                    moreMenuFragment = MoreMenuFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.main_fragment_container, moreMenuFragment, MORE_MENU_FRAGMENT_TAG)
                            .commitAllowingStateLoss();
                }
                break;
            // The card tab has no fragment, so nothing is added.
            case R.id.bottom_nav_card:
                break;
            default:
                // Any id not in the bottom navigation menu is rejected rather than ignored.
                throw new NoSuchElementException("bottom navigation item id not found");
        }
    }

}
