package com.eldalix.app.android.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountFragment;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.transformation.splash.ui.SplashPageFragment;
import com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel;
import com.eldalix.app.android.ui.cart.CartFragment;
import com.eldalix.app.android.ui.main.costid.CostIdProvider;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.menu.moremenu.MoreMenuFragment;
import com.eldalix.app.android.ui.setting.regionselect.ProvinceSelectActivity;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectionViewModel;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel;
import com.eldalix.app.apptutorial.util.AppTutorialUtil;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.inbox.presentation.ui.InboxViewModel;
import com.eldalix.app.model.warehouse.WarehouseModel;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.pallet.dialogfonts.DialogFonts;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.shop.presentation.ui.ShopFragment;
import com.eldalix.app.splash.presentation.ui.NativeSplashPageFragment;
import com.eldalix.app.splash.presentation.ui.NativeSplashPageViewModel;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.UiUtils;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import dagger.hilt.android.AndroidEntryPoint;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener,
        ShopNavigationEventListener, WarehouseNavigationEventListener, TabNavigation,
        HomeWarehouseEventListener,
        OnboardingNavigationEventListener, PillBarNavigationEventListener, AccountListener,
        SearchResultBrowse,
        FragmentManager.OnBackStackChangedListener, SplashPageState, InboxWebViewListener,
        ChangeWarehouseAndZipcode, AccessibilityUpdatable,
        SelectFragmentFromSavingsListener, WarehouseSelectorDetailsHandler,
        NativeSearchNavigationHelper, CategoryLandingNavigation, ProductListingNavigation,
        WarehouseOfferFragmentNavigationHelper, PasskeyNavigation, AccountNavigationEventListener,
        ProductDetailPageNavigationHelper, BottomBar, GeofenceOnboardingEventListener,
        SignOutListener, GeofenceRepromptViewContainerable {
    /**
     * Selects which address field getCoordinateOrDefault reads.
     */
    enum Coordinate {LATITUDE, LONGITUDE}

    @Inject
    UiUtils uiUtils;
    @Inject
    LocaleUtil localeUtil;
    @Inject
    WarehouseManager warehouseManager;
    @Inject
    CostIdProvider costIdProvider;
    @Inject
    LaunchUtil launchUtil;
    @Inject
    AnalyticsDataHelper analyticsDataHelper;
    MainViewModel viewModel;
    private InboxViewModel inboxViewModel;
    private SplashPageViewModel splashPageViewModel;
    private NativeSplashPageViewModel nativeSplashPageViewModel;
    private ReviewRegionViewModel reviewRegionViewModel;
    private RegionSelectionViewModel regionSelectionViewModel;
    private SyncContentViewModel syncContentViewModel;
    private boolean isCheckPhysicalRegionGoingToBeCalled;
    private SplashPageFragment splashPageFragment;
    private AlertDialog alertDialog;
    private Fragment activeFragment;
    private WarehouseLocatorFragment warehouseLocatorFragment;
    private MainWebViewFragment mainWebViewFragment;
    private Fragment shopFragment;
    private Fragment savingsFragment;
    private AccountFragment accountFragment;
    private CartFragment cartFragment;
    private MoreMenuFragment moreMenuFragment;
    private Boolean updateBottomNav;
    private PillBarItem selectedItem;
    private AppTutorialViewModel appTutorialViewModel;
    private boolean savingFeatureFlag;
    private NativeSplashPageFragment nativeSplashPageFragment;
    /**
     * Weak references, so this list does not keep shop child fragments from being collected.
     */
    private final List<WeakReference<Fragment>> shopChildFragments;
    @Inject
    LocaleManager localeManager;
    @Inject
    GeneralPreferences generalPreferences;
    @Inject
    VolleyManager volleyManager;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private Boolean isNewBottomNavigationFlagOn;
    private Fragment shopChildFragment;
    private Fragment warehouseChildFragment;
    @Inject
    SystemUtil systemUtil;
    private BottomNavigationView bottomNavigationView;
    private ConstraintLayout constraintLayout;
    private DeeplinkHandlingViewModel deeplinkHandlingViewModel;

    @Inject
    Router router;

    @Inject
    DMCModernizationRemoteConfig dmcModernizationRemoteConfig;


    /**
     * Adds each tab's fragment once and reuses it afterwards. The tags passed to
     * router.addFragment must match the lookups in findFragments. An unknown tag only updates the
     * header. Explore is the only tab that turns its video status on.
     */
    private void addSelectedFragmentIfNecessaryNew(String tag) {
        updateCustomHeaderView(tag);
        switch (tag) {
            case "Cart":
                initializeCartFragment();
                viewModel.setVideoStatusForExploreTab(false);
                break;
            case "Shop":
                // A selected pill bar item always recreates the shop fragment for that item
                if (shopFragment == null || selectedItem != null) {
                    String selectedRegion = generalPreferences.getSelectedRegion();
                    String lucidWorksLocation = generalPreferences.getLucidWorksLocation();
                    boolean hasSelectedItem = selectedItem != null;
                    shopFragment = ShopFragment.newInstance(selectedRegion, lucidWorksLocation,
                            hasSelectedItem ? selectedItem.getIdentifier() : "",
                            hasSelectedItem ? selectedItem.getTargetUrl() : "",
                            hasSelectedItem ? selectedItem.getTitle() : "",
                            hasSelectedItem);
                    // activeFragment is switched here only for a pill bar selection.
                    if (hasSelectedItem) {
                        activeFragment = shopFragment;
                    }
                    router.addFragment(getSupportFragmentManager(), shopFragment,
                            R.id.main_fragment_container, null, "NewShopFragment", true, false);
                }
                viewModel.setVideoStatusForExploreTab(false);
                break;
            case "Warehouse":
                // With both warehouse flags off, the locator is launched through launchUtil
                // instead of being hosted as a fragment.
                if (!viewModel.isWarehouseFeatureFlagEnabled() && !viewModel.isWarehouseIOHEnabled()) {
                    launchUtil.launchWarehouseLocator(this, false);
                } else if (warehouseLocatorFragment == null) {
                    launchWarehouseLocatorFragment(false, false);
                }
                viewModel.setVideoStatusForExploreTab(false);
                break;
            case "Explore":
                ComposeView navHeader = findViewById(R.id.nav_header);
                if (navHeader != null) {
                    navHeader.setVisibility(View.VISIBLE);
                }
                if (mainWebViewFragment == null) {
                    mainWebViewFragment = MainWebViewFragment.newInstance();
                    router.addFragment(getSupportFragmentManager(), mainWebViewFragment,
                            R.id.main_fragment_container, null, "MainWebViewFragment", true, false);
                } else {
                    // An existing web view is reused, and only accessibility focus is moved.
                    HandleAccessibilityFocus();
                }
                viewModel.setVideoStatusForExploreTab(true);
                break;
            case "Account":
                if (accountFragment == null) {
                    accountFragment = AccountFragment.newInstance();
                    router.addFragment(getSupportFragmentManager(), accountFragment,
                            R.id.main_fragment_container, null, "AccountFragment", true, false);
                }
                viewModel.setVideoStatusForExploreTab(false);
                break;
            default:
                break;
        }
    }

    private void adjustScreenBrightnessForTabs(int itemId) {
        StringExt.isNullOrEmpty(generalPreferences.getMemberCardNumber());
    }

    private String appendAdbutlerId(String url) {
        if (!analyticsDataHelper.getAdButlerId().isEmpty()) {
            return url + (url.contains("?") ? "&" : "?") + "ADBUTLERID" + "="
                    + analyticsDataHelper.getAdButlerId();
        }
        return url;
    }

    /**
     * The container gets only the top inset, and the content root gets left, right and bottom.
     * Because ime() is included, an open keyboard's height becomes bottom padding. Returning
     * CONSUMED stops the insets from reaching the container's children.
     */
    private void applyEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_fragment_container), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.ime());
            view.setPadding(0, insets.top, 0, 0);
            findViewById(android.R.id.content).setPadding(insets.left, 0, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        uiUtils.applySystemBarWindowInsets(findViewById(R.id.overlay_fragment_container), null, true, false);
    }

    /**
     * Runs on every global layout of the root view and treats the gap below the visible frame as
     * keyboard height. updateBottomNav must be assigned before the first layout pass, because
     * unboxing a null Boolean throws. While it is true, the tab bar visibility is left alone.
     */
    private void bottomNavigationKeyboardListener() {
        constraintLayout = findViewById(R.id.rootView);
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            constraintLayout.getWindowVisibleDisplayFrame(rect);
            int screenHeight = constraintLayout.getRootView().getHeight();
            // rect.bottom is the position above softKeyboard or device bottom.
            //If keyboard is visible, the rect.bottom is less than window visible height
            int keypadHeight = screenHeight - rect.bottom;

            if (!updateBottomNav) {
                // The keyboard counts as open only above 15% of the root height. For example, with
                // a root of 2000 px and rect.bottom at 1200, the gap is 800 > 300, so the bar
                // hides. A 100 px system bar gap stays under the threshold and counts as closed.
                if (keypadHeight > screenHeight * 0.15) {
                    // keyboard is opened
                    setBottomTabNavigationVisibility(View.GONE);
                } else {
                    // keyboard is closed
                    setBottomTabNavigationVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The new navigation maps the name and falls back to the name itself. The old navigation
     * silently ignores names missing from its mapping. isNewBottomNavigationFlagOn must be
     * non-null before the first call.
     */
    private void bottomTabBarNavigateTo(String tabName, boolean isTabClicked) {
        if (isNewBottomNavigationFlagOn) {
            bottomTabNavigationViewModel.selectTabBasedOnName(
                    Constants.NEW_BOTTOM_NAVIGATION_MAPPING.getOrDefault(tabName, tabName), isTabClicked);
            return;
        }
        Map<String, Integer> oldMapping = Constants.OLD_BOTTOM_NAVIGATION_MAPPING;
        if (oldMapping.containsKey(tabName)) {
            viewModel.setSelectedTab(oldMapping.get(tabName), isTabClicked);
        }
    }

    /**
     * Guarded so the splash observers are registered only once. Selection is marked not completed
     * first, so deeplink handling waits for the region check.
     */
    private void checkAnimationCompleted() {
        if (isCheckPhysicalRegionGoingToBeCalled) {
            return;
        }
        deeplinkHandlingViewModel.markRegionSelectionNotCompleted();
        isCheckPhysicalRegionGoingToBeCalled = true;
        if (syncContentViewModel.isNativeSplashFlagOn()) {
            // With no splash fragment, selection is marked completed straight away, but the
            // observer below is still registered.
            if (nativeSplashPageFragment == null) {
                markRegionSelectionCompletedAndCheckDeeplinkRegion();
            }
            nativeSplashPageViewModel.getFinishSplashScreen().observe(this, isFinished -> {
                if (isFinished) {
                    checkPhysicalRegion();
                }
            });
            return;
        }
        if (splashPageFragment == null) {
            markRegionSelectionCompletedAndCheckDeeplinkRegion();
        }
        splashPageViewModel.isAnimationCompleted().observe(this, isCompleted -> {
            if (viewModel.isNewBottomNavigationFlagOn()) {
                if (isCompleted) {
                    checkPhysicalRegion();
                }
            } else if (isCompleted && bottomNavigationView.getSelectedItemId() == R.id.bottom_nav_home) {
                checkPhysicalRegion();
            }
        });
    }

    /**
     * A missing navigation_mode setting reads as 0, meaning not gesture navigation.
     */
    private void checkAppTutorialRotationFlag() {
        int navigationMode = Settings.Secure.getInt(getContentResolver(), "navigation_mode", 0);
        boolean gestureNavEnabled = navigationMode == 2;

        int rotation = getDisplay().getRotation();
        // Only ROTATION_270 counts as landscape here; ROTATION_90 leaves the flag false.
        boolean isLandscape = rotation == Surface.ROTATION_270;
        boolean rotationFlag = isLandscape && systemUtil.isLandscapeMode() && !gestureNavEnabled
                && !AppTutorialUtil.getIsTablet(this);

        appTutorialViewModel.setRotationFlag(rotationFlag);
    }

    /**
     * A null intent leaves the cost id unchanged. Otherwise the deeplink value is used only for an
     * ACTION_VIEW with valid data that did not come from inside the app, and the default value in
     * every other case.
     */
    private void checkIsFromDeeplink(Intent intent) {
        if (intent == null) {
            return;
        }
        String costIdValue = getString(R.string.CostcoUrlTrackerDefaultValue);
        if (isActionView(intent.getAction()) && isValidIntentData(intent.getData()) && !isCallWithInApp()) {
            costIdValue = getString(R.string.CostcoUrlTrackerDeeplinksValue);
        }
        costIdProvider.setCostIdValue(costIdValue);
    }

    private void checkPhysicalRegion() {

        // With compose navigation enabled, this method does nothing, including never marking
        // region selection completed.
        if(!dmcModernizationRemoteConfig.isComposeNavigationEnabled()) {
            boolean isDifferentRegion =
                    reviewRegionViewModel.isDifferentRegion();

            if (isDifferentRegion) {
                // The dialog appears only while the activity is alive, the Explore web view is the
                // active fragment, and no dialog was created before. In any other case selection
                // is marked completed at once. Nothing in this class sets alertDialog back to
                // null, so the prompt shows at most once per activity instance.
                if (!isFinishing() && !isDestroyed() && activeFragment == mainWebViewFragment
                        && alertDialog == null) {
                    deeplinkHandlingViewModel.markRegionSelectionNotCompleted();
                    // Not cancelable, so the user must pick a button. Only the negative button
                    // marks selection completed here.
                    alertDialog = new DialogFonts(this).getAlertDialog(getString(R.string.Region_Message,
                                    localeManager.getRegion()))
                            .setTitle(R.string.Region_Title).setCancelable(false)
                            .setPositiveButton(R.string.Region_Positive, (dialogInterface, i) -> {
                                reviewRegionViewModel.reportReviewRegionActionAnalytics(
                                        getString(
                                                R.string.Region_Analytics_Positive));
                                regionSelectionViewModel.updateLocaleUserRegion();
                                if (regionSelectionViewModel.isRegionCA()) {
                                    // Request code 111 identifies the province result when it
                                    // comes back to this activity.
                                    startActivityForResult(new Intent(MainActivity.this,
                                            ProvinceSelectActivity.class), 111);
                                }
                            }).setNegativeButton(R.string.Region_Negative, (dialogInterface, i) -> {
                                reviewRegionViewModel.reportReviewRegionActionAnalytics(
                                        getString(
                                                R.string.Region_Analytics_Negative));
                                markRegionSelectionCompletedAndCheckDeeplinkRegion();
                                dialogInterface.dismiss();
                            }).show();
                    reviewRegionViewModel.reportReviewRegionPopUpLoadAnalytics();
                } else {
                    markRegionSelectionCompletedAndCheckDeeplinkRegion();
                }
            } else {
                markRegionSelectionCompletedAndCheckDeeplinkRegion();
            }
        }
    }


    private void cleanupInboxMessages() {
        inboxViewModel.deleteExpiredInboxMessages();
    }

    /**
     * Resets both the single shop child and the list so neither keeps a stale fragment.
     */
    private void clearShopChildFragment() {
        shopChildFragment = null;
        shopChildFragments.clear();
    }

    private void clearVolleyManagerCache() {
        // Only a cleared cache drops the in-memory home warehouse, so the next read reloads it
        // before the relocation prompt runs.
        volleyManager.clearLocatorCacheIfChanged(new VolleyManager.LocatorCacheListener() {
            @Override
            public void onCacheCleared() {
                // Caches cleared, invalidate in-memory warehouse
                warehouseManager.invalidateHomeWarehouseInMemory();
                warehouseManager.showRelocationPromptIfNecessary(getApplicationContext());
            }

            @Override
            public void onCacheStillValid() {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void clearWarehouseChildFragment() {
        warehouseChildFragment = null;
    }

    /**
     * Only on restore: the fragment manager has already recreated the fragments, and these fields
     * are re-linked by tag. The tags must match those passed to router.addFragment.
     * savingFeatureFlag must be set before this call, since it picks the savings tag. The casts
     * throw if a tag is held by another fragment type.
     */
    private void findFragments(Bundle savedInstanceState)
    {
        if(savedInstanceState == null)
        {
            return;
        }

        // The fragment currently shown in the main container, not one looked up by tag.
        activeFragment = getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_container);

        mainWebViewFragment = (MainWebViewFragment) getSupportFragmentManager()
                .findFragmentByTag("MainWebViewFragment");

        if(!savingFeatureFlag){
            savingsFragment = getSupportFragmentManager()
                    .findFragmentByTag("SavingsFragment");
        }else {
            savingsFragment = getSupportFragmentManager()
                    .findFragmentByTag("SavingsOfferFragment");
        }

        shopFragment = getSupportFragmentManager()
                .findFragmentByTag("NewShopFragment");

        cartFragment = (CartFragment) getSupportFragmentManager()
                .findFragmentByTag("CartFragment");

        moreMenuFragment = (MoreMenuFragment) getSupportFragmentManager()
                .findFragmentByTag("MoreMenuFragment");

        splashPageFragment = (SplashPageFragment) getSupportFragmentManager()
                .findFragmentByTag("SplashPageFragment");

        accountFragment = (AccountFragment) getSupportFragmentManager()
                .findFragmentByTag("AccountFragment");
        warehouseLocatorFragment = (WarehouseLocatorFragment) getSupportFragmentManager()
                .findFragmentByTag("WarehouseLocatorFragment");
    }

    @NonNull
    private Fragment getBlankFragment() {
        return new Fragment();
    }

    /**
     * Uses Material's internal menu view classes, hence the lint suppression. It returns early
     * before layout, because the tagged views are measured by position. Matching is by the
     * localized menu title, so a title that differs from the string resource gets no tag.
     */
    @SuppressLint("RestrictedApi")
    private void getBottomNavigationViewsForHighLight() {

            /*
                The bottom navigation view is implemented by a MenuView. You can get references
                to the child views using the following code.  Right now, we just want a reference to
                the icon view.
             */

        if (bottomNavigationView == null || !bottomNavigationView.isLaidOut()) {
            return;
        }

        View bottomNavigationMenuView = bottomNavigationView.getChildAt(0);
        if (bottomNavigationMenuView instanceof BottomNavigationMenuView) {
            final ViewGroup menuView =
                    (BottomNavigationMenuView) bottomNavigationMenuView;
            final Menu menu = bottomNavigationView.getMenu();
            // Bounded by both counts so a menu item without a matching child view is never
            // indexed.
            final int size = Math.min(menu.size(), menuView.getChildCount());

            for (int i = 0; i < size; i++) {
                final MenuItem menuItem = menu.getItem(i);
                final View targetView = menuView.getChildAt(i);

                if (targetView instanceof BottomNavigationItemView) {
                    final BottomNavigationItemView itemView =
                            (BottomNavigationItemView) targetView;
                    // Here, itemView is the wrapper View which holds the icon View as one of
                    // its children. Below, you'll see how we get this icon View
                    final View largeLabel = itemView.getChildAt(0);
                    if (largeLabel != null) {
                        if (menuItem.getTitle().equals(getString(R.string.warehouse_title))) {
                            largeLabel.setTag("warehouse");
                            invalidateViewsForCoordinates(largeLabel);
                        } else if (menuItem.getTitle().equals(getString(R.string.card_title))) {
                            largeLabel.setTag("myaccount");
                            invalidateViewsForCoordinates(largeLabel);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0.0 when the model, its address or the coordinate is null, so a missing value cannot
     * be told apart from a real zero.
     */
    private double getCoordinateOrDefault(WarehouseModel warehouseModel, Coordinate type) {
        double defaultCoordinateValue = 0.0;
        if (warehouseModel != null && warehouseModel.getAddress() != null) {
            Double result;
            if (type == Coordinate.LATITUDE) {
                result = warehouseModel.getAddress().getLatitude();
            } else {
                result = warehouseModel.getAddress().getLongitude();
            }
            if (result != null) {
                defaultCoordinateValue = result;
            }
        }

        return defaultCoordinateValue;
    }

    private String getCurrentLocale() {
        return localeUtil.getDeviceLocale();
    }

    /**
     * Only the exact tags "en-CA" and "fr-CA" pick the Canadian domain; any other tag, such as
     * "fr-FR", gets the US one.
     */
    private String getDomainUrl() {
        String baseUrl;
        if (getCurrentLocale().equals(Locale.CANADA.toLanguageTag()) || getCurrentLocale()
                .equals(Locale.CANADA_FRENCH.toLanguageTag())) {
            baseUrl = "https://www.shop-ca.example/";
        } else {
            baseUrl = "https://www.shop-us.example/";
        }

        return baseUrl;
    }

}
