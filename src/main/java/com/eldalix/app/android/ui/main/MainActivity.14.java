package com.eldalix.app.android.ui.main;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.account.presentation.ui.PasskeyOnBoardFragment;
import com.eldalix.app.android.data.onboarding.OnboardingProcess;
import com.eldalix.app.android.nativecategorylanding.ClpFragment;
import com.eldalix.app.android.nativesearch.PlpFragment;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper;
import com.eldalix.app.android.ui.shoptab.TabWebViewFragment;
import com.eldalix.app.android.util.FragmentUtils;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCompletionFragment;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderFragment;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.common.util.OpenWarehouseAndZipcode;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.shop.presentation.ui.ShopFragment;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.WarehouseDestination;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.eldalix.app.warehouse.warehousetools.presentation.destination.WarehouseToolsScreenDestination;
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.jetbrains.annotations.NotNull;

/**
 * Hosts the main tabs and acts as the navigation and callback target for many feature screens, so
 * most overrides here only forward to a view model or a fragment.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback,
        BottomNavigationTabChangeListener, ShopNavigationEventListener,
        WarehouseNavigationEventListener, TabNavigation, HomeWarehouseEventListener, OnboardingNavigationEventListener,
        PillBarNavigationEventListener, AccountListener, SearchResultBrowse,
        FragmentManager.OnBackStackChangedListener, SplashPageState,
        InboxWebViewListener, ChangeWarehouseAndZipcode,
        AccessibilityUpdatable, SelectFragmentFromSavingsListener,
        WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper, CategoryLandingNavigation,
        ProductListingNavigation, WarehouseOfferFragmentNavigationHelper,
        PasskeyNavigation, AccountNavigationEventListener, ProductDetailPageNavigationHelper,
        BottomBar,
        GeofenceOnboardingEventListener, SignOutListener, GeofenceRepromptViewContainerable{

    private static final String TAG;
    @Inject
    Logger logger;
    @Inject
    LaunchUtil launchUtil;

    MainViewModel viewModel;
    private  NewOnboardingViewModel onboardingViewModel;
    
    private  WarehouseToolsViewModel toolsViewModel;
    @Inject
    Router router;

    @Inject
    GeneralPreferences generalPreferences;

    private WarehouseLocatorFragment warehouseLocatorFragment;
    private WebView cartWebView;
    private Fragment activeFragment;
    private Fragment shopFragment;

    private MainWebViewFragment mainWebViewFragment;

    private ConstraintLayout constraintLayout;
    private Boolean isNewBottomNavigationFlagOn;
    private AppTutorialViewModel appTutorialViewModel;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private DeeplinkHandlingViewModel deeplinkHandlingViewModel;
    private Boolean isFirstInstance;
    String savingsFragmentTag = "";

    @Override
    public void observeWarehouseResetTab(@NotNull NavHostController navHostController, @NotNull WarehouseMapViewModel viewModel) {
        // The warehouse tab is reset each time the view model emits a reset request, and only
        // while this activity is at least started.
        this.viewModel.getResetWarehouseTabAt().observe(this, resetTab -> {
            NavDestination currentDestination = navHostController.getCurrentDestination();
            // Reset when the current destination is off the warehouse start screen with the map
            // hidden, or off the tools screen when IOH is on. Visible search results force a reset
            // even when there is no current destination.
            boolean shouldReset = (currentDestination != null &&
                    ((!Objects.equals(navHostController.getCurrentDestination().getRoute(), WarehouseDestination.INSTANCE.getRoute())
                            && !viewModel.getMapViewVisibilityState()) ||
                            (viewModel.isWarehouseIOHEnabled() && !Objects.equals(navHostController.getCurrentDestination().getRoute(), WarehouseToolsScreenDestination.INSTANCE.getRoute()))))
                    || viewModel.getSearchResultVisibilityState();
            if (shouldReset) {
                NavOptions.Builder navOptions = new NavOptions.Builder();
                // With IOH on, the tools screen replaces the warehouse screen as the root to
                // return to.
                String destination = WarehouseDestination.INSTANCE.getRoute();
                if (viewModel.isWarehouseIOHEnabled()) {
                    destination = WarehouseToolsScreenDestination.INSTANCE.getRoute();
                }
                // An inclusive popUpTo removes the old copy of the destination and everything
                // above it, so the navigate below leaves exactly one instance.
                navOptions.setPopUpTo(destination, true);
                NavOptions options = navOptions.build();
                // navigate throws IllegalStateException when the graph cannot resolve the route.
                // The warehouse view state is reset only after a successful navigate.
                try {
                    navHostController.navigate(destination, options);
                    viewModel.resetWarehouseView();
                } catch (IllegalStateException e) {
                    Log.e("Navigation", "Failed to navigate: " + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Results without an Intent are dropped after super runs, so none of the request codes
            // below update any state in that case.
            if (Objects.isNull(data)) {
                return;
            }

            switch (requestCode) {
                case 108:
                    // OnboardingProcess.valueOf throws on an unknown name. The outer catch logs
                    // that and skips the rest of this result.
                    if(!Objects.isNull(data.getStringExtra("INTENT_ONBOARDING_PROCESS")) &&
                            data.getStringExtra("INTENT_ONBOARDING_PROCESS") != null &&
                            !data.getStringExtra("INTENT_ONBOARDING_PROCESS").isEmpty()) {
                        OnboardingProcess onboardingProcess = OnboardingProcess.valueOf(
                                data.getStringExtra("INTENT_ONBOARDING_PROCESS"));

                        // Only a successful app-start onboarding moves on to the
                        // feature-highlights prompt. Every other outcome marks both onboarding and
                        // feature highlights as completed.
                        if(onboardingProcess == OnboardingProcess.APP_START && resultCode == RESULT_OK) {
                            deeplinkHandlingViewModel.setOnboardStateCompleted();
                            requestFeatureHighlightsPromptState(true);
                        } else {
                            deeplinkHandlingViewModel.setOnboardStateCompleted();
                            deeplinkHandlingViewModel.setFeatureHighlightsStateCompleted();
                            // Onboarding started from the warehouse locator reopens the locator
                            // once it ends.
                            if (onboardingProcess == OnboardingProcess.WAREHOUSE_LOCATOR) {
                                launchUtil.launchWarehouseLocator(this, true);
                            }
                        }
                    }
                    break;

                case 111:
                    markRegionSelectionCompletedAndCheckDeeplinkRegion();
                    break;

                case 110:
                    deeplinkHandlingViewModel.setFeatureHighlightsStateCompleted();
                    // A cancelled feature-highlights flow marks onboarding highlights as completed
                    // only when the stored value is explicitly FALSE. A null value leaves it
                    // unchanged.
                    if (resultCode != RESULT_OK) {
                        if (Boolean.FALSE.equals(appTutorialViewModel.get_isOnboardingFHCompleted()
                                .getValue())) {
                            appTutorialViewModel.setOnboardingFHCompleted(true);
                            isFirstInstance = true;
                        }
                    }
                    break;

                case 103:
                    if (resultCode == RESULT_OK) {
                        if (isNewBottomNavigationFlagOn) {
                            // With no "newTab" extra, the new bottom navigation falls back to the
                            // "Explore" tab.
                            bottomTabNavigationViewModel.selectTabBasedOnName(data.getStringExtra("newTab") != null
                                    ? data.getStringExtra("newTab") : "Explore");
                        } else {
                            // With no "tab" extra, the old bottom navigation selects index 0.
                            viewModel.setSelectedTab(data.getIntExtra("tab", 0), false);
                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Any exception in result handling is logged and swallowed, so a failing branch leaves
            // later state unchanged.
            logger.error(TAG, "MainActivity onActivityResult Error: " , e);
        }
    }

    @NonNull
    @Override
    public Flow<CartUiState> onAddOrUpdateToCart(String parentPartNumber, String itemPartNumber, int currentQuantity, boolean isUpdateItem, boolean isCLPItem, boolean isPDPItem,boolean isPDPWarehouseBuySTW,boolean isPDPWarehouseBuyBOPIW,boolean isPDPWarehouseBuyMDO) {
        // Callers always receive a Flow. Without the main web view fragment, the Flow emits a
        // single Failure carrying the same part numbers and quantity.
        if (mainWebViewFragment != null) {
            return mainWebViewFragment.addToCartOrUpdateCart(cartWebView, parentPartNumber, itemPartNumber,
                    currentQuantity, isCLPItem, isPDPItem, isUpdateItem,isPDPWarehouseBuySTW,isPDPWarehouseBuyBOPIW,isPDPWarehouseBuyMDO);
        }
        return FlowKt.flowOf(new CartUiState.Failure(parentPartNumber, itemPartNumber, currentQuantity,
                "Unable to Add To Cart", "-1"));
    }

    @Override
    public void onBackPressed() {

        // Until app-start onboarding is completed, Back sends the task to the background instead
        // of leaving onboarding.
        if (viewModel.isOnboardingFlagEnabled() && !onboardingViewModel.isOnboardingCompleted()) {
            if (!generalPreferences.isAppStartOnboardingCompleted()) {
                moveTaskToBack(true);
                return;
            }
        }
        // The savings detail screen closes itself only while it is visible and has no child
        // entries. Otherwise its own children are left to handle Back.
        Fragment savingsDetailFragment = getSupportFragmentManager().findFragmentByTag(savingsFragmentTag);
        if (savingsDetailFragment != null && !savingsDetailFragment.isHidden() &&
                savingsDetailFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
            router.popBackStack(getSupportFragmentManager(), true, savingsFragmentTag, -1);
            return;
        }
        List<Fragment> allFragments;
        Fragment childFragment;
        Fragment fragment;

        allFragments = getSupportFragmentManager().getFragments();
        childFragment = getSupportFragmentManager()
                .findFragmentByTag("ExploreChildSavingsOfferFragment");
        // The topmost fragment decides how Back is handled.
        fragment = FragmentUtils.getTopFragmentOrNull(allFragments);
        if (fragment != null) {
            // The passkey screens pop their own parent stack and stop there, so the activity stack
            // is not touched.
            if (fragment instanceof PasskeyCreationReminderFragment) {
                fragment.getParentFragmentManager().popBackStack();
                return;
            } else if (fragment instanceof PasskeyCompletionFragment) {
                fragment.getParentFragmentManager().popBackStack();
                return;
            } else if (fragment instanceof PasskeyOnBoardFragment) {
                fragment.getParentFragmentManager().popBackStack();
                return;
            } else if (activeFragment != null && activeFragment instanceof ShopFragment) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    super.onBackPressed();
                }
            } else if (childFragment != null && fragment == getSupportFragmentManager().findFragmentByTag(
                    "ShopChildFragment")) {
                clearShopChildFragment();
                showSelectedFragment(shopFragment);
            } else if (fragment instanceof PlpFragment) {
                ((PlpFragment) fragment).onBackClick();

            } else if (fragment instanceof ClpFragment) {
                // popBackStack on a detached or removed fragment's parent manager is avoided.
                if (fragment.isAdded() && !fragment.isDetached()) {
                    fragment.getParentFragmentManager().popBackStack();
                }
            } else if (fragment instanceof ProductDetailPageLandingFragment) {
                ((ProductDetailPageLandingFragment) fragment).onBackClick();
                return;
            }
        }
        super.onBackPressed();
    }
    @Override
    public void onBackStackChanged() {
        // Runs after every back-stack change to restore the header and accessibility state of the
        // screen now on top.
        handleSavingAccessibilityBack();
        if (isBottomTabHeader()) {
            updateCustomHeaderView("");
        }
        if (activeFragment != null) {
            FragmentAccessibilityHelper.INSTANCE.removeAccessibilityWhenOpeningSameDay(activeFragment, getSupportFragmentManager());
        }
        if (viewModel != null) {
            String currentTab = viewModel.getCurrentTab();
            // Without a current tab none of the tab-specific restoration below can run, so it is
            // skipped.
            if (currentTab == null) {
                Log.w(TAG, "onBackStackChanged: currentTab is null, skipping tab-specific logic");
                return;
            }
            // An empty back stack means a tab root is showing again.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                // A Shop child left as the active fragment is cleared so the Shop tab root becomes
                // current.
                if (isFragmentInitialized(activeFragment) && activeFragment instanceof TabWebViewFragment &&
                        "ShopChildFragment".equals(this.activeFragment.getTag())) {
                    clearShopChildFragment();
                    viewModel.setCurrentTab("Shop");
                    showSelectedFragment(shopFragment);
                } else if ("Explore".equals(currentTab) && isFragmentInitialized(mainWebViewFragment)
                        && mainWebViewFragment.getView() != null) {
                    View fragmentView = mainWebViewFragment.getView();
                    // Accessibility importance and focus are changed only while the view is
                    // attached, because a detached view has no window to take focus.
                    if (fragmentView != null && fragmentView.isAttachedToWindow()) {
                        fragmentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        if (mainWebViewFragment.isAdded()) {
                            mainWebViewFragment.updateFocusForToolbar();
                        }
                        // The active fragment becomes the Explore web view only when the previous
                        // active fragment had a tag.
                        if (isFragmentInitialized(activeFragment) && activeFragment.getTag() != null) {
                            fragmentView.requestFocus();
                            activeFragment = mainWebViewFragment;
                        }
                    }
                } else {
                    if (isFragmentInitialized(activeFragment) && activeFragment.getView() != null) {
                        View activeView = activeFragment.getView();
                        if (activeView != null) {
                            activeView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                    }
                }
            } else {
                if (isFragmentInitialized(activeFragment) && activeFragment.getView() != null) {
                    View activeView = activeFragment.getView();
                    if (activeView != null && activeView.isAttachedToWindow()) {
                        // Ensure accessibility is enabled for the active fragment
                        activeView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }
                }
            }
        }
    }

    @Override
    public void onBottomTabNavigateTo(String tab) {
        bottomTabNavigationViewModel.selectTabBasedOnName(tab);
    }

    @Override
    public void onChangeWarehouse(@NonNull OpenWarehouseAndZipcode openChangeWarehouseAndZipcode) {
        openChangeWarehouseAndZipcode.openWarehouseChangeScreen();
    }

    @Override
    public void onChangeZipcode(@NonNull OpenWarehouseAndZipcode openChangeWarehouseAndZipcode) {
        openChangeWarehouseAndZipcode.openZipcodeChangeScreen();
    }

    @Override
    public void onCloseWarehouseToExplore() {
        // The tab switch happens before the tools view model flag is reset.
        bottomTabBarNavigateTo("Explore", true);
        toolsViewModel.resetBottomIsFromExploreTab();
        // The locator reference is cleared once the user leaves for Explore.
        this.warehouseLocatorFragment = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // Handle orientation changes
        if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the status bar and portrait shows it, re-evaluated on every
            // configuration change.
            hideStatusBar();
        } else {
            showStatusBar();
        }
        checkAppTutorialRotationFlag();
        // Bottom navigation views for highlighting are re-collected only for the old bottom bar.
        if (!isNewBottomNavigationFlagOn) {
            getBottomNavigationViewsForHighLight();
        }

        // post defers the work until after the layout pass triggered by the change. The extra 150
        // ms delay lets the rotated views settle before a highlight is drawn over them.
        constraintLayout.post(() -> {
            // A layout that is no longer attached gets no delayed highlight.
            if (constraintLayout.isAttachedToWindow()) {
                constraintLayout.postDelayed(() -> {
                    try {
                        appTutorialViewModel.showCurrentFeatureHighlight();

                    } catch (Exception e) {
                        // A failure to redraw the highlight after rotation is logged at debug
                        // level only and does not affect the activity.
                        Log.d(TAG, "Error showing feature highlight after rotation: " + e);
                    }
                }, 150);
            }
        });
    }

}
