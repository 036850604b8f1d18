package com.eldalix.app.android.ui.main;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectionViewModel;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceUtil;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.ExcludedBundleProductListUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.notification.AdobeEventServiceListener;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.model.warehouse.WarehouseModel;
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.notification.adobe.util.AdobeNotificationUtilKt;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseCoordinatesChange;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.ui.whselector.ui.HomeWarehouseViewModel;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel;
import com.google.android.gms.maps.model.LatLng;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.components.SingletonComponent;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"KotlinInternalInJava", "checkstyle:abbreviationaswordinname", "checkstyle:linelength"})
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener,
        ShopNavigationEventListener, WarehouseNavigationEventListener, TabNavigation, HomeWarehouseEventListener,
        OnboardingNavigationEventListener, PillBarNavigationEventListener, AccountListener, SearchResultBrowse,
        FragmentManager.OnBackStackChangedListener, SplashPageState, InboxWebViewListener,
        ChangeWarehouseAndZipcode, AccessibilityUpdatable, SelectFragmentFromSavingsListener,
        WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper, CategoryLandingNavigation,
        ProductListingNavigation, WarehouseOfferFragmentNavigationHelper, PasskeyNavigation,
        AccountNavigationEventListener, ProductDetailPageNavigationHelper, BottomBar,
        GeofenceOnboardingEventListener, SignOutListener, GeofenceRepromptViewContainerable {
    // "" means no previous tab is recorded. It is set by showSearchResult.
    public String previousTab = "";

    private Fragment activeFragment;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private HomeWarehouseViewModel homeWarehouseViewModel;
    private NativeSearchViewModel nativeSearchViewModel;
    private GeofenceOnboardingViewModel geofenceOnboardingViewModel;
    private GeofenceFeatureSetupViewModel geofenceFeatureSetupViewModel;
    private RegionSelectionViewModel regionSelectionViewModel;
    private SyncContentViewModel syncContentViewModel;
    private EnterToShoppingContextFlowViewModel enterToShoppingContextFlowViewModel;
    private WarehouseDeliveryCodeSelectionViewModel warehouseSelectionViewModel;
    private WarehouseToolsViewModel toolsViewModel;
    private MainWebViewFragment mainWebViewFragment;
    private WarehouseLocatorFragment warehouseLocatorFragment;
    // These are boxed and stay null until first assigned, so unboxing them before then throws.
    private Boolean previousFragmentWasSavings;
    private Boolean previousFragmentWasOffers;
    private Boolean updateBottomNav;
    private ComposeView newBottomNavigationView;

    MainViewModel viewModel;

    @Inject
    Logger logger;

    @Inject
    VolleyManager volleyManager;

    @Inject
    GeneralPreferences generalPreferences;

    @Inject
    Store<GlobalAppState> store;

    @Inject
    WarehouseManager warehouseManager;

    @Inject
    WebViewUtil webViewUtil;

    @Inject
    AdobeEventServiceListener adobeEventServiceListener;

    @Inject
    ExcludedBundleProductListUtil excludedBundleProductListUtil;

    // Selects which value getCoordinateOrDefault reads from a warehouse.
    enum Coordinate {
        LATITUDE,
        LONGITUDE
    };

    @Override
    public void sendPushTrackingDetails(@NonNull String messageId, @NonNull String data) {
        // The tracking details are added to the activity's own launch intent, which is then handed
        // to the notification handler.
        Intent intent = getIntent();
        AdobeNotificationUtilKt.addPushTrackingDetails(intent, messageId, data);
        adobeEventServiceListener.handleNotificationResponse(intent);
    }

    /**
     * To set the accessibility mode of the bottom navigation view.
     *
     * @param mode new mode of accessibility: e.g. {@link View#IMPORTANT_FOR_ACCESSIBILITY_YES} or {@link View#IMPORTANT_FOR_ACCESSIBILITY_NO}
     */
    @Override
    public void setAccessibilityMode(int mode) {
        // If the view is missing or detached, the request is dropped, not queued. post() defers
        // the change to the view's message queue so both views update together on the UI thread.
        if (newBottomNavigationView != null && newBottomNavigationView.isAttachedToWindow()) {  // Act depending whether it can be updated or not.
            newBottomNavigationView.post(() -> {
                newBottomNavigationView.setImportantForAccessibility(mode);
                setActiveFragmentAcessibility(mode);
            });
        }
    }

    @Override
    public void setAccountScreenAccessibility(boolean isAccessibility) {
    }

    @Override
    public void setBottomNavigationVisibility(boolean shouldShow) {
        // updateBottomNav is true while the bottom bar is hidden through this call and false once
        // it is shown again.
        if (!shouldShow) {
            updateBottomNav = true;
            setBottomTabNavigationVisibility(View.GONE);
        } else {
            updateBottomNav = false;
            setBottomTabNavigationVisibility(View.VISIBLE);
        }
    }

    /**
     * sets the previousFragmentWasOffers variable value to be false
     */
    public void setPreviousFragmentWasOffersFalse() {
        previousFragmentWasOffers = false;
    }

    /**
     * sets the previousFragmentWasSavings variable value to be false
     */
    public void setPreviousFragmentWasSavingsFalse() {
        previousFragmentWasSavings = false;
    }

    @Override
    public void setSavingsOfferValues(@NonNull String offerId, @NonNull String offerDate) {
        // A blank or "-" date is skipped, so the previous date stays in both the view model and
        // preferences. The offer id is always stored, even if empty.
        if (!(offerDate.isBlank()) && !(offerDate.equals("-"))) {
            viewModel.getOfferDate().setValue(offerDate);
            generalPreferences.setSavingOffersSaleDate(offerDate);
        }
        viewModel.getOfferId().setValue(offerId);
        generalPreferences.setSavingOffersPageId(offerId);
    }

    @Override
    public void setWarehouseDetails(@NotNull String region, @NotNull String province) {
        viewModel.setRegionAndProvince(region, province);
    }

    @Override
    public void showDeptLinkingItem(@NonNull String url) {
        // Both the fragment and an active fragment must exist to launch directly. Otherwise the
        // main web fragment is reloaded with the URL.
        if (mainWebViewFragment != null && activeFragment != null) {
            launchMainWebViewFragment(url);
        } else {
            reloadMainWebViewFragment(url);
        }
    }

    @Override
    public void showSearchResult(@NonNull String url, @NonNull String title, boolean loadUrl, @NonNull Map<String, String> queryParams, @Nullable String deepLinkParameter, @Nullable String searchSourceType) {
        boolean nativeSearchFlagOn = syncContentViewModel.isNativeSearchFlagOn();
        if (nativeSearchFlagOn) {
            // The current tab is captured before switchTab below changes it.
            previousTab = getCurrentTab();

            // Stay on the Shop tab when coming from it; any other tab falls back to Explore.
            if (previousTab.equals("Shop")) {
                switchTab("Shop");
            } else {
                switchTab("Explore");
            }

            if (loadUrl) {
                // The native PDP opens only when the flag is on, the bundle util does not ignore
                // the URL, and isExcludedFromNativePdp returns a non-empty value. Otherwise the
                // URL loads in a web fragment.
                if (viewModel.isNativePDPEnabled() && !excludedBundleProductListUtil.shouldIgnoreUrl(url) && !isExcludedFromNativePdp(url).isEmpty()) {
                    // Go to PDP landing page
                    loadFragment(getProductDetailPageLandingFragment(url, null, null, null), true, false);
                } else {
                    loadWebFragment(url, true, false, "", NavigationSource.OTHER);
                }
            } else {
                loadProductListingFragment(
                        title,
                        true,
                        true,
                        false,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        deepLinkParameter,
                        null,
                        false,
                        null,
                        null,
                        NavigationSource.OTHER,
                        true,
                        searchSourceType
                );
            }
        } else {
            // "" marks that no previous tab applies. nativeSearchFlagOn is always false on this
            // branch.
            previousTab = "";
            nativeSearchViewModel.reportNativeSearchPageFailureEvent(nativeSearchFlagOn);
            viewModel.onSearchResult(url, title, queryParams, bottomTabNavigationViewModel);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every activity launch passes through here. Intents the view model classifies as an
        // external log-off browser launch are dropped without starting anything.
        if (!viewModel.isStartExternalLogOffWebBrowser(intent)) {
            super.startActivity(intent);
        }
    }

    public void switchTab(@NotNull String targetTab) {
        // Known tabs are selected by name; other names go through the new bottom navigation mapping.
        if (bottomTabNavigationViewModel.isNewBottomNavigationFlagOn()) {
            switch (targetTab) {
                case "Cart":
                case "Shop":
                case "Warehouse":
                case "Explore":
                case "Account":
                    // Selecting the tab that is already current is skipped.
                    if (!getCurrentTab().equals(targetTab)) {
                        bottomTabNavigationViewModel.selectTabBasedOnName(targetTab);
                    }
                    break;
                default:
                    // Constants.NEW_BOTTOM_NAVIGATION_MAPPING is looked up before the warning is
                    // logged. An unmapped name makes requireNonNull throw NullPointerException, so
                    // the warning is logged only for names that mapping resolves.
                    bottomTabNavigationViewModel.selectTabBasedOnName(Objects.requireNonNull(Constants.NEW_BOTTOM_NAVIGATION_MAPPING.get(targetTab)));
                    logger.warning("switchTab", "Unknown tab=`" + targetTab + "` for switching in new bottom navigation");
                    break;
            }
        } else {
            // With the old navigation, every name, including the five known tabs, must be a key in
            // the mapping. Otherwise requireNonNull throws.
            bottomTabNavigationViewModel.selectTabBasedOnName(Objects.requireNonNull(Constants.NEW_BOTTOM_NAVIGATION_MAPPING.get(targetTab)));
        }
    }

    @Override
    public boolean tryToNavigateToShoppingContext(String url) {
        String navigationUrl = url;
        // A value that is not a full URL, such as a relative path, is appended to the home
        // navigation URL before the shopping-context check.
        if (!URLUtil.isValidUrl(navigationUrl)) {
            navigationUrl = webViewUtil.appendURL(viewModel.getNavigationItemUrlFromCostcoHome(), navigationUrl);
        }
        // Any shopping-context screen is placed in the overlay container.
        return enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(
                navigationUrl,
                R.id.overlay_fragment_container,
                getSupportFragmentManager());
    }

    @Override
    public void updateBDHomeWarehouse(@NonNull WarehouseModel favouriteWarehouse) {
        toolsViewModel.setSelectedBDWarehouse(favouriteWarehouse);
    }

    @Override
    public void updateHomeWarehouse(@NonNull WarehouseModel favouriteWarehouse) {
        // An incomplete warehouse (no name, address, postal code or id) is ignored entirely,
        // including the province sync.
        if (favouriteWarehouse.getName() == null || favouriteWarehouse.getAddress() == null || favouriteWarehouse.getAddress().getPostalCode() == null
            || favouriteWarehouse.getWarehouseId() == null) {
            return;
        }
        // This runs ahead of the web-fragment check, so the BD warehouse is cleared even when the
        // updates below are skipped.
        toolsViewModel.clearBDWarehouse(favouriteWarehouse.getWarehouseId());

        // The state, manager and view-model updates below run only once the main web fragment and
        // its helper exist. Before that, only the BD clear and the province sync take effect.
        if (mainWebViewFragment != null && mainWebViewFragment.webViewFragmentHelper != null) {
            store.getState().setHomeWarehouseCoordinates(
                new HomeWarehouseCoordinatesChange(new LatLng(getCoordinateOrDefault(favouriteWarehouse, Coordinate.LATITUDE),
                    getCoordinateOrDefault(favouriteWarehouse, Coordinate.LONGITUDE))));

            // The second argument is the inverse of the IOH flag.
            warehouseManager.setHomeWarehouse(viewModel.transformData(favouriteWarehouse), !viewModel.isWarehouseIOHEnabled());
            geofenceOnboardingViewModel.getHomeWarehouseModel().setValue(favouriteWarehouse);
            homeWarehouseViewModel.sethomeWarehouseModel(favouriteWarehouse);
            geofenceFeatureSetupViewModel.updateWarehouseModel(favouriteWarehouse);

            // This is set only after every model above holds the new warehouse.
            viewModel.isFavoriteWarehouseUpdated().setValue(true);

            // When IOH is off, the cached locator fragment is released after a home warehouse
            // change unless it is the visible one. The visible instance is kept so it stays valid
            // on screen.
            if (activeFragment != warehouseLocatorFragment && !viewModel.isWarehouseIOHEnabled()) {
                warehouseLocatorFragment = null;
            }
        }

        // Keep the selected province in step with the home warehouse
        if (regionSelectionViewModel != null) {
            regionSelectionViewModel.syncProvinceFromWarehouse(favouriteWarehouse);
        }
    }

    @Override
    @NonNull
    public Function0<Unit> warehouseSelectorClick() {
        // Kotlin's Function0 needs a return value, so Unit.INSTANCE is returned after the click is
        // forwarded.
        return () -> {
            warehouseSelectionViewModel.warehouseSelectorClick();
            return Unit.INSTANCE;
        };
    }

    // Lets code without field injection fetch these singletons from the Hilt singleton component.
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        VolleyManager volleyManager();

        GasPriceUtil gasPriceUtil();
    }

    @FunctionalInterface
    public interface GasPriceViewDelegate {
        int complete();
    }
}
