package com.eldalix.app.android.ui.main;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleKt;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.genericscaffold.GenericFeaturePageFragment;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel;
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsViewModel;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsActivity;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.featuresnavigationinfo.data.FeatureEntity;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoEventsProvider;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.inbox.presentation.ui.InboxViewModel;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.shop.presentation.ui.ShopFragment;
import com.eldalix.app.splash.presentation.ui.NativeSplashPageViewModel;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.json.JSONException;

/**
 * Main activity
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener, ShopNavigationEventListener,
        WarehouseNavigationEventListener, TabNavigation, HomeWarehouseEventListener, OnboardingNavigationEventListener,
        PillBarNavigationEventListener, AccountListener, SearchResultBrowse, FragmentManager.OnBackStackChangedListener,
        SplashPageState, InboxWebViewListener, ChangeWarehouseAndZipcode, AccessibilityUpdatable, SelectFragmentFromSavingsListener,
        WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper, CategoryLandingNavigation, ProductListingNavigation,
        WarehouseOfferFragmentNavigationHelper, PasskeyNavigation, AccountNavigationEventListener, ProductDetailPageNavigationHelper,
        BottomBar, GeofenceOnboardingEventListener, SignOutListener, GeofenceRepromptViewContainerable {

    private static final String TAG;

    @Inject
    GeneralPreferences generalPreferences;
    private BottomNavigationView bottomNavigationView;
    private ComposeView newBottomNavigationView;
    private Fragment activeFragment;
    private Fragment shopFragment;
    private PillBarItem selectedItem;
    private Boolean previousFragmentWasSavings;
    private Boolean isNewBottomNavigationFlagOn;
    @Inject
    FeaturesNavigationInfoEventsProvider featuresNavigationInfoEventsProvider;

    private final BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener;

    @Inject
    WarehouseManager warehouseManager;
    @Inject
    CookieUtil cookieUtil;
    MainViewModel viewModel;
    MainWebViewViewModel mainWebViewViewModel;
    private MainWebViewFragment mainWebViewFragment;
    private InboxViewModel inboxViewModel;
    private WarehouseLocatorFragment warehouseLocatorFragment;

    @Inject
    Router router;

    private WarehouseToolsViewModel toolsViewModel;
    private SplashPageViewModel splashPageViewModel;
    private NativeSplashPageViewModel nativeSplashPageViewModel;
    private NewOnboardingViewModel onboardingViewModel;
    private AppTutorialViewModel appTutorialViewModel;
    private EnterToShoppingContextFlowViewModel enterToShoppingContextFlowViewModel;
    private DeeplinkHandlingViewModel deeplinkHandlingViewModel;
    private FeatureHighlightsViewModel featureHighlightsViewModel;
    private MainActivityFeatureNavigationDelegate mainActivityFeatureNavigationDelegate;
    private SyncContentViewModel syncContentViewModel;

    /**
     * Callback invoked once the gas price lookup has finished.
     */
    @FunctionalInterface
    public interface GasPriceViewDelegate {
        /**
         * The returned int is ignored by setGasPriceView.
         */
        int complete();
    }

    /**
     * Reloads the blank page when {@code shouldReloadBlankPage} is true and the time elapsed
     * since the last reload is over the configured threshold.
     */
    private void reloadBlankUtilIfTimeElapsed() {
        // The blank page is reloaded only when both the reload flag is on and the last load is
        // older than the threshold in hours.
        int utilReloadThresholdInHours = viewModel.getBlankUtilReload();
        boolean shouldReloadBlankPage = viewModel.shouldReloadBlankPage();
        boolean timeElapsedOverThreshold = DateUtil.isTimeElapsedOverThreshold(
                cookieUtil.getLastLoadedBlankUtilTime(),
                utilReloadThresholdInHours
        );
        if (shouldReloadBlankPage && timeElapsedOverThreshold) {
            setupCartWebView();
        }
    }

    /**
     * Reload MainWebViewFragment
     */
    private void reloadMainWebViewFragment(@NonNull String url) {
        // reloadActivity runs first, then a new MainWebViewFragment is added under the
        // "MainWebViewFragment" tag. commit() throws if called after the state is saved, unlike
        // the removal helpers.
        reloadActivity();

        mainWebViewFragment = MainWebViewFragment.newInstance(url, 1);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_fragment_container, mainWebViewFragment, "MainWebViewFragment")
                .commit();


    }

    private void removeFragment(Fragment fragment) {
        // Skips null fragments, ones not added, and ones without a view. commitAllowingStateLoss
        // lets this run after state is saved, at the cost of the removal possibly being lost on
        // restore.
        if (fragment != null && fragment.isAdded() && fragment.getView() != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Remove all the native child fragments from stack
     */
    private void removeNativeChildFragments(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Does nothing when the back stack is empty. Fragments match when their tag contains the
        // argument; untagged fragments are kept.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.getTag() != null && fragment.getTag().contains(tag)) {
                    transaction.remove(fragment);
                }
            }
            // Plain commit(), so this throws if called after state is saved.
            transaction.commit();
        }
    }

    /**
     * Remove all the child fragments from stack
     */
    private void removeShopChildFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();

        for (Fragment fragment : fragments) {
            // Exact tag match, unlike the substring match in removeNativeChildFragments.
            if (Objects.equals(fragment.getTag(), "ShopChildFragment")) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private void removeWareHouseLocatorFragments() {
        // previousFragmentWasSavings is unboxed here, so it must be set before
        // warehouseLocatorFragment is non-null.
        if (warehouseLocatorFragment != null && previousFragmentWasSavings) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<Fragment> fragments = fragmentManager.getFragments();

            for (Fragment fragment : fragments) {
                if (Objects.equals(fragment.getTag(), "WarehouseLocatorFragment")) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private void removeWarehouseOffersFragment() {
        // Pops only when a WarehouseOffersFragment is present.
        if (getSupportFragmentManager().findFragmentByTag("WarehouseOffersFragment") != null) {
            router.popBackStack(getSupportFragmentManager(), true, "WarehouseOffersFragment", 1);
        }
    }

    /*
    * Reports the native home deep link page load when the native home flag is on
    * */
    private void reportNAHPageLoadWhenDeepLink(Intent intent) {
        // String.valueOf turns a missing URI into the text "null", which is what gets reported.
        String deepLinkUrl = String.valueOf(intent.getData());
        if (syncContentViewModel.isNativeHomeFlagOn()) {
            mainWebViewViewModel.reportNativeHomeDeepLinkPageLoad(deepLinkUrl);
        }
    }

    private void requestFeatureHighlightsPromptState(boolean isFeatureHighlightsNeedToDisplay) {
        featureHighlightsViewModel.requestFeatureHighlightsPromptState(isFeatureHighlightsNeedToDisplay);
    }

    // set clean session if first launch
    private void resetFirstLaunch() {
        try {
            // Session cookies are removed asynchronously. The first-launch flag is cleared only
            // inside the callback, and the Canada session is set up after the removal so the
            // cleared cookies don't include it. Only AndroidRuntimeException is caught; other
            // exceptions propagate.
            if (generalPreferences.isFirstLaunch() && viewModel.getCookieManager() != null) {
                viewModel.getCookieManager().removeSessionCookies(value -> {
                    initializeCanadaSessionIfNecessary();
                    //reset the shared preference on user launch itself
                    generalPreferences.setFirstLaunch(false);
                });
            }
        } catch (AndroidRuntimeException be) {
            Log.e(TAG, "reset first launch exception: " + be);
        }
    }

    private void resetShopTab(boolean isFromChildFragment) {
        // Rebuilds the shop tab unless it is already on its first page and the call did not come
        // from a child fragment. shopFragment must be a non-null ShopFragment here.
        if (!(((ShopFragment) shopFragment).isFirstPage() && !isFromChildFragment)) {
            removeFragment(shopFragment);
            final String selectedRegion = generalPreferences.getSelectedRegion();
            String lucidWorksLocation = generalPreferences.getLucidWorksLocation();
            // With no selectedItem, all three values are empty strings and the last newInstance
            // argument is false.
            String identifier = selectedItem == null ? "" : selectedItem.getIdentifier();
            String targetUrl = selectedItem == null ? "" : selectedItem.getTargetUrl();
            String title = selectedItem == null ? "" : selectedItem.getTitle();

            shopFragment = ShopFragment.newInstance(selectedRegion, lucidWorksLocation, identifier, targetUrl, title, selectedItem != null);
            // Cleared so a pill bar selection is applied to one rebuild only.
            selectedItem = null;

            router.addFragment(getSupportFragmentManager(), shopFragment, R.id.main_fragment_container, null,
                    "NewShopFragment", true, false);

            showSelectedFragment(shopFragment);
        }
    }

    private void routeToGenericFeaturePageFragment() {
        GenericFeaturePageFragment featurePageFragment = GenericFeaturePageFragment.newInstance(viewModel.getOfferId().getValue(), null);
        router.addFragment(getSupportFragmentManager(), featurePageFragment, R.id.main_fragment_container, null, "GenericFeaturePageFragment", false, true);
    }

    private void selectedTab(int selectedTabIndex) {
        // The tab is both persisted and pushed to the view model.
        generalPreferences.setSelectedTab(selectedTabIndex);
        viewModel.setSelectedTab(selectedTabIndex, true);
    }

    private void setAccessibilityForBottomNavigation(int important) {
        // isNewBottomNavigationFlagOn is unboxed and must be set. Falls back to the old bar when
        // the new view is absent.
        if (isNewBottomNavigationFlagOn && newBottomNavigationView != null) {
            newBottomNavigationView.setImportantForAccessibility(important);
            return;
        }
        if (bottomNavigationView != null) {
            bottomNavigationView.setImportantForAccessibility(important);
        }
    }

    private void setAccessibilityInitState() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // handleFocus runs each time accessibility services turn on. Each call adds another
        // listener.
        AccessibilityManager.AccessibilityStateChangeListener accessibilityStateChangeListener = enabled -> {
            if (enabled) {
                handleFocus();
            }
        };
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityStateChangeListener);
        if (activeFragment != null) {
            // Posted so it runs after the pending layout pass. A fragment with no view yet gets no
            // focus listener.
            getWindow().getDecorView().post(() -> {
                View root = activeFragment.getView();
                if (root != null)
                    root.getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(
                            (oldFocus, newFocus) -> {
                                if (newFocus != null) {
                                    handleFocus();
                                }
                            });
            });
        }
    }

    private void setActiveFragmentAcessibility(int important) {
        // requireView throws without a view, hence the getView check.
        if (activeFragment != null && activeFragment.getView() != null) {
            activeFragment.requireView().setImportantForAccessibility(important);
        }
    }

    private void setBottomNavigationView(Bundle savedInstanceState) {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Starts hidden.
        setBottomNavigationVisibility(false);
        // A null tint list keeps the icons' own colors instead of tinting them.
        bottomNavigationView.setItemIconTintList(null);
        // Attach a listener to handle tab selections
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavListener);
        // Rebuild the bottom navigation menu
        bottomNavigationView.getMenu().clear();
        // Clearing first keeps repeated calls from duplicating menu items.
        bottomNavigationView.inflateMenu(R.menu.menu_bottom_navigation);

        updateWHTabIcon();

        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the restored selection is kept.
            // setSelectedItemId also runs bottomNavListener, so the listener must already be
            // attached.
            bottomNavigationView.setSelectedItemId(R.id.bottom_nav_home);

        }

    }

    private void setBottomTabNavigationVisibility(int visibility) {
        // Same flag rule as setAccessibilityForBottomNavigation: the new bar is used only when it
        // exists.
        if (isNewBottomNavigationFlagOn && newBottomNavigationView != null) {
            newBottomNavigationView.setVisibility(visibility);
            return;
        }
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(visibility);
        }
    }

    private void setDeferredIntentHandling() {
        // Any intent extras count as deep linking.
        appTutorialViewModel.setDeepLinking(getIntent().getExtras() != null);

        // Either completed onboarding flag is enough to mark both prompts completed.
        if (onboardingViewModel.isOnboardingCompleted() || generalPreferences.isAppStartOnboardingCompleted()) {
            // mark highlights prompt as completed
            deeplinkHandlingViewModel.setFeatureHighlightsStateCompleted();
            // mark in app onboarding prompt as completed
            deeplinkHandlingViewModel.setOnboardStateCompleted();
        }

        handleSpecialEventNotification();

        // VM sends back a success, a feature navigation success or an error state; the error msg is shown here
        deeplinkHandlingViewModel.getHandleDeferredIntent().observe(this, result -> {
            if (result instanceof DeferredIntentResultState.DeferredIntentResultSuccess) {
                Intent newIntent = ((DeferredIntentResultState.DeferredIntentResultSuccess) result).getIntent();
                setIntent(newIntent);
                handleIntent(newIntent);
            } else if (result instanceof DeferredIntentResultState.DeferredIntentResultFeatureNavigationSuccess) {
                FeatureEntity featureEntity = ((DeferredIntentResultState.DeferredIntentResultFeatureNavigationSuccess) result).getFeatureEntity();
                Intent intent = ((DeferredIntentResultState.DeferredIntentResultFeatureNavigationSuccess) result).getIntent();
                // A pharmacy feature (name matched case-insensitively) is skipped under the
                // safe-pharmacy setting unless the intent explicitly asked for it. The intent is
                // then left unchanged and nothing navigates.
                if (viewModel.isSafePharmacyNavigation()
                        && "pharmacy".equalsIgnoreCase(featureEntity.getName())
                        && !mainActivityFeatureNavigationDelegate.wasPharmacyExplicitlyRequested(intent)) {
                    Log.d("MainActivity", "Skipping Pharmacy launch: not explicitly requested.");
                    return;
                }
                // setIntent happens before navigation so getIntent returns the deferred intent
                // from now on.
                setIntent(((DeferredIntentResultState.DeferredIntentResultFeatureNavigationSuccess) result).getIntent());
                // Runs navigateToFeature on the main dispatcher in the lifecycle scope, so it is
                // cancelled when the lifecycle is destroyed. The Boolean result is not used.
                BuildersKt.launch(
                        LifecycleKt.getCoroutineScope(getLifecycle()),
                        Dispatchers.getMain(),
                        CoroutineStart.DEFAULT,
                        (coroutineScope, coroutineContinuation) -> featuresNavigationInfoEventsProvider.navigateToFeature(featureEntity,
                                (Continuation<? super Boolean>) (Continuation) coroutineContinuation)
                );
            } else if (result instanceof DeferredIntentResultState.DeferredIntentResultError) {
                deeplinkHandlingViewModel.showErrorDialog(this);
            }
        });

        // Evaluated once, at setup time, and passed to deferIntentHandling.
        boolean isShoppingContextOpened = enterToShoppingContextFlowViewModel.isShoppingContextOpened(getSupportFragmentManager());

        deeplinkHandlingViewModel.deferIntentHandling(getIntent(), this, isShoppingContextOpened);

        // observe splash animation state - once animation completes we handle "unconfirmed" deepLink
        splashPageViewModel.isAnimationCompleted().observe(this, $ -> handleDeferredIntentAfterSplashScreen());

        nativeSplashPageViewModel.getFinishSplashScreen().observe(this, ($ -> handleDeferredIntentAfterSplashScreen()));
    }

    private void setGasPriceView(String warehouseId, GasPriceViewDelegate delegate) {
        // A null or empty warehouseId returns without calling delegate.complete(). complete() is
        // also skipped on a JSON error or a network error.
        if (StringExt.isNullOrEmpty(warehouseId)) {
            return;
        }

        String gasPriceUrl = "";

        // getGasPriceUtil is looked up twice; the URL stays empty when it returns null.
        if (getGasPriceUtil(this) != null) {
            gasPriceUrl = getGasPriceUtil(this).getGasPriceUrl(warehouseId);
        }

        if (!StringExt.isNullOrEmpty(gasPriceUrl)) {
            getVolleyManager(this).callJsonObject(gasPriceUrl, response -> {
                if (response != null) {
                    try {
                        // getString throws JSONException when the response has no entry for
                        // warehouseId, which skips complete().
                        String gasPriceData = response.getString(warehouseId);
                        if (!StringExt.isNullOrEmpty(gasPriceData)) {
                            warehouseManager.setGasPriceInfo(gasPriceData);
                            Intent warehouseDetailsIntent = new Intent(this, WarehouseDetailsActivity.class);
                            // The warehouse number comes from the home warehouse in the tools UI
                            // state, not from the warehouseId argument. That state value must be
                            // set.
                            warehouseDetailsIntent.putExtra(
                                    "WHDAWarehouseNumber",
                                    toolsViewModel.getUiStateWarehouseTab().getValue().getHomeWarehouse().getWarehouseId());
                            warehouseDetailsIntent.putExtra(
                                    "WHDAFromLocation", "");
                            warehouseDetailsIntent.putExtra(
                                    "WHDAGasPriceData", warehouseManager.getGasPriceInfo());
                            startActivity(warehouseDetailsIntent);
                        }
                        // Called whenever parsing succeeds, even if the gas data was empty and no
                        // screen opened.
                        delegate.complete();
                    } catch (JSONException e) {
                        Log.d(TAG, e.getMessage());
                    }

                }
            }, error -> Log.e(TAG, error.toString()));
        } else {
            // An empty gas price URL still completes the delegate, so the caller is never left
            // waiting on this path.
            delegate.complete();
            Log.e(TAG, "Gas price URL is null for warehouseId: " + warehouseId);
        }
    }

    private void setInboxScreenVisibility(String host) {
        // The inbox host tab always hides the compose view. Other hosts hide it unless they are in
        // the launched-from list, which must be non-null.
        if (host.equals(getInboxHostTab())) {
            hideInboxComposeView(true);
        } else {
            hideInboxComposeView(!inboxViewModel.getLaunchedFromList().getValue().contains(host));
        }
    }
}
