package com.eldalix.app.android.ui.main;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountFragment;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.categorylanding.CategoryLandingFragment;
import com.eldalix.app.android.nativecategorylanding.ClpFragment;
import com.eldalix.app.android.nativesearch.PlpFragment;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment;
import com.eldalix.app.android.productlisting.ProductListingFragment;
import com.eldalix.app.android.transformation.splash.ui.SplashPageFragment;
import com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel;
import com.eldalix.app.android.ui.cart.CartFragment;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper;
import com.eldalix.app.android.ui.onboarding.OnboardingViewModel;
import com.eldalix.app.android.util.ActivityExt;
import com.eldalix.app.android.webFragment.WebFragment;
import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient;
import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClientWebviewExtKt;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.component.GeofenceOnboardingComponent;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel;
import com.eldalix.app.geofence.presentation.ui.PreferenceSettingsViewModel;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.navheader.presentation.NavHeaderViewModel;
import com.eldalix.app.navheader.presentation.components.PlaceHolder;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.splash.presentation.ui.NativeSplashPageFragment;
import com.eldalix.app.splash.presentation.ui.NativeSplashPageViewModel;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.inbox.InboxAction;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.warehouse.storeselector.presentation.component.WarehousePopupBDComponentKt;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;
import kotlin.Unit;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback,
        BottomNavigationTabChangeListener, ShopNavigationEventListener,
        WarehouseNavigationEventListener, TabNavigation, HomeWarehouseEventListener, OnboardingNavigationEventListener,
        PillBarNavigationEventListener, AccountListener, SearchResultBrowse, FragmentManager.OnBackStackChangedListener,
        SplashPageState, InboxWebViewListener, ChangeWarehouseAndZipcode, AccessibilityUpdatable, SelectFragmentFromSavingsListener, WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper, CategoryLandingNavigation, ProductListingNavigation, WarehouseOfferFragmentNavigationHelper, PasskeyNavigation, AccountNavigationEventListener, ProductDetailPageNavigationHelper, BottomBar, GeofenceOnboardingEventListener, SignOutListener, GeofenceRepromptViewContainerable {
    private static final String NATIVE_SPLASH_FRAGMENT_TAG = "NativeSplashPageFragment";
    private static final String SPLASH_PAGE_FRAGMENT_TAG = "SplashPageFragment";

    @Inject
    Store<GlobalAppState> store;
    MainViewModel viewModel;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private NavHeaderViewModel navHeaderViewModel;
    private Fragment activeFragment;
    private Fragment previousFragment;
    private MainWebViewFragment mainWebViewFragment;
    private CartFragment cartFragment;
    private AccountFragment accountFragment;
    private SplashPageFragment splashPageFragment;
    private View containerView;
    private ComposeView newBottomNavigationView;
    private BottomNavigationView bottomNavigationView;
    private LinearLayout bottomNavs;
    private Boolean isFirstInstance; // Used to identify first instance of app
    private DeeplinkHandlingViewModel deeplinkHandlingViewModel;
    private NativeSplashPageViewModel nativeSplashPageViewModel;
    private SyncContentViewModel syncContentViewModel;
    private OnboardingViewModel legacyOnboardingViewModel;
    private Boolean isNewBottomNavigationFlagOn;

    private GeofenceViewModel geofenceViewModel;
    private GeofenceOnboardingViewModel geofenceOnboardingViewModel;
    private PreferenceSettingsViewModel preferenceSettingsViewModel;
    @Inject
    DesignToken designToken;
    @Inject
    NetworkUtil networkUtil;

    private NativeSplashPageFragment nativeSplashPageFragment;

    private WarehouseToolsViewModel toolsViewModel;
    private SplashPageViewModel splashPageViewModel;
    private WebView webNetworkClientWebView;
    private NewOnboardingViewModel onboardingViewModel;

    @Inject
    AnalyticsDataHelper analyticsDataHelper;

    @Inject
    WebNetworkClient webNetworkClient;

    private void setupWebNetworkClientWebView() {
        webNetworkClientWebView = WebNetworkClientWebviewExtKt.addWebNetworkClientWebView(this);
        // The helper WebView is excluded from accessibility so screen readers do not land on it.
        webNetworkClientWebView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        webNetworkClient.initWebOidcWebView(webNetworkClientWebView);
    }

    private String plpPreviousTab;

    private Boolean previousFragmentWasSavings;
    private Boolean previousFragmentWasOffers;

    private boolean isShowSplashPage = false;

    /**
     * Returns true only when the active fragment is added and visible and the incoming fragment is
     * one of the listed kinds: a WebFragment while the active fragment has a view, a WebFragment
     * not launched on a child fragment manager, or one of the native listing, detail or category
     * fragments. With no visible active fragment it always returns false.
     */
    private boolean shouldLoadMainWebFragmentTransaction(Fragment fragment, boolean isLaunchOnChildFragmentManager) {
        if (activeFragment != null && activeFragment.isAdded() && activeFragment.isVisible()) {
            boolean isFragmentTransactionNotValid =
                    ((activeFragment.getView() != null) && fragment instanceof WebFragment) ||
                            (!isLaunchOnChildFragmentManager && fragment instanceof WebFragment) ||
                            fragment instanceof PlpFragment ||
                            fragment instanceof ProductListingFragment ||
                            fragment instanceof ProductDetailPageLandingFragment || fragment instanceof ClpFragment || fragment instanceof CategoryLandingFragment;

            return isFragmentTransactionNotValid;
        }

        return false;
    }

    private boolean shouldShowSplashPage() {
        // Equivalent to: the onboarding flag is off, or onboarding is completed.
        return (!viewModel.isOnboardingFlagEnabled() || (viewModel.isOnboardingFlagEnabled() && onboardingViewModel.isOnboardingCompleted()));
    }

    private void showBDScreenPopup() {
        final ComposeView view = findViewById(R.id.bdComposeView);
        view.setVisibility(View.VISIBLE);
        WarehouseMapViewModel warehouseMapViewModel = new ViewModelProvider(this).get(WarehouseMapViewModel.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The dismiss callback hides the popup before starting the change-warehouse flow from
            // the onboarding.
            WarehousePopupBDComponentKt.setupBDPopupComposeView(view, () -> {
                view.setVisibility(View.GONE);
                toolsViewModel.navigateToChangeWarehouseFromExistingBDOnboarding();
                return Unit.INSTANCE;
            }, warehouseMapViewModel);
        }
    }

    private void showBadge() {
        BadgeDrawable badgeDrawable = bottomNavigationView.getOrCreateBadge(R.id.bottom_nav_menu);
        badgeDrawable.setBackgroundColor(getColor(R.color.bottom_nav_selected_color));
        // The offset is in pixels and shifts the badge sideways from its default spot on the menu
        // item.
        badgeDrawable.setHorizontalOffset(5);
        badgeDrawable.setVisible(true);
    }

    private void showGeofenceOnboarding() {
        geofenceOnboardingViewModel.triggerBottomSheet();
        ComposeView composeView = findViewById(R.id.geofenceOnboardingComposeView);
        // Disposing first drops any earlier composition, so a repeated call starts the bottom
        // sheet content fresh.
        composeView.disposeComposition();
        composeView.setVisibility(View.VISIBLE);
        // The onboarding component is only loaded on API 33 and above. The view is made visible
        // either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            GeofenceOnboardingComponent.Companion.loadGeoFencingComponent(composeView, designToken,
                    geofenceOnboardingViewModel, geofenceViewModel, this);
        }
    }

    private void showGeofencePrompt() {
        // The prompt is skipped while new onboarding is about to launch and when there is no
        // network connection.
        if (!isNewOnboardingToBeLaunched() && networkUtil.isNetworkConnected()) {
            geofenceOnboardingViewModel.onTabSelected();
        }
    }

    /**
     * Any count of zero or less, including a negative one, hides the badge.
     */
    private void showHideBadge(int count) {
        if (count > 0) {
            // Unboxing the Boolean throws if the flag has not been assigned before the first badge
            // update.
            if (isNewBottomNavigationFlagOn) {
                store.dispatch(new InboxAction.CountChange(count));
            } else {
                showBadge();
            }
        } else {
            hideBadge();
        }
    }

    private void showOnboardingOrFeatureHighlights() {

        // With the onboarding flag on, this method does nothing.
        if (!viewModel.isOnboardingFlagEnabled()) {
            if (legacyOnboardingViewModel.shouldAppStartOnboardingStartUp(this)) {
                // Records that this launch showed the app-start onboarding.
                isFirstInstance = true;
                ActivityExt.showAppStartOnboarding(this);
            } else {
                deeplinkHandlingViewModel.setOnboardStateCompleted();
                // When onboarding is not needed, it is marked completed so deeplink handling can
                // go on, and feature highlights are requested.
                requestFeatureHighlightsPromptState(false);
            }
        }
    }

    /**
     * The return value is read when the method exits. In the last branch the LiveData observer may
     * run after that, so a splash shown there is not reflected in what this call returns.
     */
    private boolean showSplashPage() {
        isShowSplashPage = false;
        // When legacy onboarding will start, the splash is skipped and marked completed so that
        // onboarding is not covered by a dialog.
        if (!viewModel.isOnboardingFlagEnabled() && legacyOnboardingViewModel.shouldAppStartOnboardingStartUp(this)) {
            deeplinkHandlingViewModel.markSplashCompleted();
            markRegionSelectionCompletedAndCheckDeeplinkRegion();
        } else if (syncContentViewModel.isNativeSplashFlagOn()) {

                if (syncContentViewModel.isPortraitMode()) {
                    // The null check keeps a repeated call from showing a second splash dialog.
                    if (nativeSplashPageFragment == null) {
                        nativeSplashPageFragment = NativeSplashPageFragment.newInstance();
                        // Not cancelable, so back or an outside touch cannot dismiss the splash
                        // before it finishes.
                        nativeSplashPageFragment.setCancelable(false);
                        nativeSplashPageFragment.show(getSupportFragmentManager().beginTransaction(), NATIVE_SPLASH_FRAGMENT_TAG);
                        isShowSplashPage = true;
                        analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_SPLASH);
                    }
                } else {
                    nativeSplashPageViewModel.finishSplashScreen();
                }

        } else {
            splashPageViewModel.getSplashDuration().observe(this, integer -> {
                // Comparing the Integer to 0 unboxes it, so the observed duration must not be
                // null.
                if (integer == 0) {
                    // zero means no duration is configured for the splash. So finish the splash screen
                    deeplinkHandlingViewModel.markSplashCompleted();
                    markRegionSelectionCompletedAndCheckDeeplinkRegion();
                } else {

                    // The observer fires again for each new duration value, and this guard keeps a
                    // second splash fragment from being created.
                    if (splashPageFragment != null) {
                        return;
                    }
                    if (!syncContentViewModel.isNativeHomeFlagOn() && syncContentViewModel.isNativeSplashFlagOn()) {
                        splashPageFragment = SplashPageFragment.newInstance();
                        splashPageFragment.setCancelable(false);
                        splashPageFragment.show(getSupportFragmentManager().beginTransaction(), SPLASH_PAGE_FRAGMENT_TAG);
                        isShowSplashPage = true;
                        analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_SPLASH);
                    } else {
                        splashPageViewModel.setAnimationCompleted(true);
                    }
                }
            });
        }
        return isShowSplashPage;
    }

    private void showStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private void updateCustomHeaderView(String tabName) {
        navHeaderViewModel.updateHeaderTitle(tabName);
        if (!viewModel.isIANavHeaderFeatureFlagOn()) {
            PlaceHolder placeHolder = new PlaceHolder(getApplicationContext(), this, tabName);
            placeHolder.displayCustomView(tabName, navHeaderViewModel, false);
        }
    }

    private void updateWHTabIcon() {
        if (bottomNavigationView != null) {
            if (viewModel.isWarehouseFeatureFlagEnabled()) {
                // Index 3 requires the menu to have at least four items, with the warehouse tab
                // fourth. A shorter menu throws IndexOutOfBoundsException.
                bottomNavigationView.getMenu().getItem(3).setIcon(R.drawable.bottom_nav_new_warehouse_icon_selector);
            } else {
                bottomNavigationView.getMenu().getItem(3).setIcon(R.drawable.bottom_nav_warehouse_icon_selector);
            }
        }
    }

    @Override
    public void addBackAccessibilityForMainWebViewFragment() {
        FragmentAccessibilityHelper.INSTANCE.togglePreviousFragmentAccessibility(false, getSupportFragmentManager());
    }

    @Override
    public boolean checkActiveFragmentIsAccount() {
        // This is a reference comparison, so it is true only for this activity's own account
        // fragment instance.
        return activeFragment == accountFragment;
    }

    @Override
    public boolean checkIfTabHasNativeChild(@NonNull String key) {
        boolean hasNativeChild = false;
        FragmentManager fm = getSupportFragmentManager();
        // With an empty back stack this always returns false, even if a matching fragment exists.
        if (fm.getBackStackEntryCount() > 0) {
            for (Fragment fragment : fm.getFragments()) {
                // Matching is by substring, so any tag that contains the key counts as a match.
                if (fragment.getTag() != null && fragment.getTag().contains(key)) {
                    hasNativeChild = true;
                    break;
                }
            }
        }
        return hasNativeChild;
    }

    @Override
    @NonNull
    public View getBottomBar() {
        return newBottomNavigationView;
    }

    @Override
    @NonNull
    public ComposeView getBottomTabNavigationView() {
        return newBottomNavigationView;
    }

    @Override
    public BottomTabNavigationViewModel getBottomTabNavigationViewModel() {
        return bottomTabNavigationViewModel;
    }

    @NonNull
    String getCurrentTab() {
        // Falls back to "Explore" when no tab has been selected yet.
        if (bottomTabNavigationViewModel.getSelectedTab().getValue() != null) {
            return bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTag();
        } else {
            return "Explore";
        }
    }

    @Override
    public ComposeView getGeofenceContainer() {
        ComposeView container = findViewById(R.id.geofenceOnboardingComposeView);
        // Background accessibility is only disabled when the container view exists. Otherwise null
        // is returned and nothing else changes.
        if (container != null) {
            preferenceSettingsViewModel.initializeBackgroundAccessibilityHelper(containerView, bottomNavs);
            if (preferenceSettingsViewModel.getBackgroundAccessibilityHelper() != null) {
                preferenceSettingsViewModel.getBackgroundAccessibilityHelper().disableBackgroundAccessibility();
            }
        }
        return container;
    }

    @Override
    public String getInboxHostTab() {
        // Returns an empty string instead of null when no tab is set.
        if (viewModel.getCurrentTab() != null) {
            return viewModel.getCurrentTab();
        } else {
            return "";
        }
    }

    public MainWebViewFragment getMainWebViewFragment() {
        return mainWebViewFragment;
    }

    public String getPlpPreviousTab() {
        return plpPreviousTab;
    }

    public Fragment getPreviousFragment() {
        return previousFragment;
    }

    public Boolean getPreviousFragmentWasOffers() {
        return previousFragmentWasOffers;
    }

    public Boolean getPreviousFragmentWasSavings() {
        return previousFragmentWasSavings;
    }

    @NonNull
    @Override
    public String getWarehouseOfferFragmentTab() {
        return getCurrentTab();
    }

    void handleCartUrl(@NonNull String itemUrl) {
        cartFragment.navigateToUrl(itemUrl);
    }

    @Override
    public boolean handleCrossLinkStateIfNeeded(@NonNull String url, @Nullable String deepLinkQuery, @NonNull NavigationSource navigationSource) {
        return handleCrossLinkRedirectionState(url, deepLinkQuery, navigationSource);
    }
}
