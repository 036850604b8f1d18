package com.eldalix.app.android.ui.main;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.navigation.NavHostController;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountFragment;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.account.presentation.ui.PasskeyOnBoardFragment;
import com.eldalix.app.android.R;
import com.eldalix.app.android.categorylanding.CategoryLandingFragment;
import com.eldalix.app.android.nativecategorylanding.ClpFragment;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper;
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentVisibilityHelper;
import com.eldalix.app.android.ui.saving.SavingsFragment;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.ExcludedBundleProductListUtil;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.NewBottomNavigationUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.android.webFragment.WebFragment;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCompletionFragment;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderFragment;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.analytics.NativeSearchAnalyticsAction;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.destination.InboxScreenDestination;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.model.warehouse.WarehouseModel;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel;
import com.eldalix.app.onboarding.presentation.ui.OnboardingFragment;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment;
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.shop.presentation.ui.ShopFragment;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.ui.whselector.ui.HomeWarehouseViewModel;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Main activity holding the tab, fragment and navigation handling:
 * it opens screens for shop, inbox, savings, category, product, search and web
 * content, moves between bottom tabs, and drives the passkey, onboarding and
 * warehouse flows.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener,
    ShopNavigationEventListener, WarehouseNavigationEventListener, TabNavigation,
    HomeWarehouseEventListener, OnboardingNavigationEventListener, PillBarNavigationEventListener,
    AccountListener, SearchResultBrowse, FragmentManager.OnBackStackChangedListener,
    SplashPageState, InboxWebViewListener, ChangeWarehouseAndZipcode,
    AccessibilityUpdatable, SelectFragmentFromSavingsListener,
    WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper, CategoryLandingNavigation,
    ProductListingNavigation, WarehouseOfferFragmentNavigationHelper,
    PasskeyNavigation, AccountNavigationEventListener,
    ProductDetailPageNavigationHelper,
    BottomBar, GeofenceOnboardingEventListener, SignOutListener,
    GeofenceRepromptViewContainerable {
    private static final String TAG;
    @Inject
    WarehouseManager warehouseManager;

    private DeeplinkHandlingViewModel deeplinkHandlingViewModel;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private NewOnboardingViewModel onboardingViewModel;
    private GeofenceOnboardingViewModel geofenceOnboardingViewModel;
    private GeofenceFeatureSetupViewModel geofenceFeatureSetupViewModel;
    private MainWebViewFragment mainWebViewFragment;
    private OnboardingFragment onboardingFragment;
    private WarehouseLocatorFragment warehouseLocatorFragment;
    private AccountFragment accountFragment;
    private Fragment passkeyOnBoardFragment;
    private Fragment passkeyCreationReminderFragment;
    private Fragment passkeyCompletionFragment;
    private View containerView;
    private LinearLayout bottomNavs;
    MainViewModel viewModel;
    private Fragment activeFragment;
    String savingsFragmentTag;
    private boolean savingFeatureFlag;

    private Fragment warehouseChildFragment;
    private Observer<String> resetAccountTabObserver;
    private HomeWarehouseViewModel homeWarehouseViewModel;
    @Inject
    Configuration configuration;
    @Inject
    LocaleManager localeManager;
    @Inject
    NewBottomNavigationUtil newBottomNavigationUtil;
    private Boolean isNewBottomNavigationFlagOn;
    @Inject
    DMCModernizationRemoteConfig dmcModernizationRemoteConfig;
    @Inject
    ExcludedBundleProductListUtil excludedBundleProductListUtil;
    @Inject
    KeyboardUtil keyboardUtil;
    @Inject
    GeneralPreferences generalPreferences;
    @Inject
    PdpRemoteConfigProvider pdpRemoteConfigProvider;
    @Inject
    WebViewUtil webViewUtil;
    @Inject
    Router router;

    @Override
    public void loadServicesInTab(String tab,
                                  String feature,
                                  String name,
                                  String url,
                                  boolean isFromWarehouseSelector,
                                  boolean useNative) {
        // The back stack is popped down to the warehouse locator before any tab is chosen. An
        // unrecognised tab value therefore does only this pop. tab must not be null.
        router.popBackStack(getSupportFragmentManager(),
            true,
            "WarehouseLocatorFragment", 1);
        if (tab.equals("home")) {
            // isNewBottomNavigationFlagOn is a boxed Boolean. It must be set before this runs,
            // because unboxing null throws.
            if (isNewBottomNavigationFlagOn) {
                String adobeAppendedURL = url;
                // A relative or otherwise invalid URL is resolved against the home navigation item
                // URL.
                if (!URLUtil.isValidUrl(url)) {
                    adobeAppendedURL = webViewUtil.appendURL(viewModel.getNavigationItemUrlFromCostcoHome(), url);
                }
                // When the call comes from the warehouse selector, no new child fragment is built.
                // loadWarehouseChildFragment then works with the existing warehouseChildFragment.
                if (!isFromWarehouseSelector) {
                    warehouseChildFragment = newBottomNavigationUtil.createTabWebViewFragment(this, adobeAppendedURL,
                        null, getString(R.string.Warehouse),
                        isFromWarehouseSelector, false, false, false, () -> {
                            popChildFragment("WarehouseChildFragment");
                            clearWarehouseChildFragment();
                            showSelectedFragment(warehouseLocatorFragment);
                            return null;
                        });
                }
                loadWarehouseChildFragment(isFromWarehouseSelector, adobeAppendedURL, name, feature);
            } else {
                onHomeTabSelected(url, feature);
            }
        } else if (tab.equals("warehouse")) {
            onWarehouseTabSelected();
        } else if (tab.equals("menu")) {
            onMenuTabSelected(name, feature, url, useNative);
        }
    }
    @Override
    public boolean isExcludedBundleProducts(String url) {
        return excludedBundleProductListUtil.shouldIgnoreUrl(url);
    }

    /**
     * Returns the product ID as a string, or "" when native PDP should not be used. It never
     * returns null. ".../item.product.12345.html" gives "12345". ".../p/some-item-12345?x=1" also
     * gives "12345".
     */
    @Override
    public String isExcludedFromNativePdp(String url) {
        List<String> excludedProductsFromPDP = pdpRemoteConfigProvider.getExcludedProducts();
        String productId = null;

        if (url.contains(".product.")) {
            Pattern pattern = Pattern.compile("\\.product\\.(\\d+)\\.html");
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                productId = matcher.group(1);
            }
        } else if (url.contains("/p/")) {
            // The greedy ".*" picks the last run of digits that follows "/" or "-" and ends at the
            // end of the URL, "?" or "/". For "/p/pack-6-98765", this gives "98765", not "6".
            Pattern pattern = Pattern.compile("/p/.*[/-](\\d+)(?:$|\\?|/)");
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                productId = matcher.group(1);
            }
        }

        // An excluded ID returns "" before the region check, so exclusion applies in every region.
        if (productId != null
            && excludedProductsFromPDP != null
            && excludedProductsFromPDP.contains(productId)) {
            return "";
        }

        // Return the product ID if found and the region is US/PR, otherwise return an empty string
        return (productId != null && localeManager.currentRegionIsUSorPR()) ? productId : "";
    }

    @Override
    public void launchCart() {
        bottomTabBarNavigateTo("Cart", true);
    }


    /**
     * When the web view fragment exists, it is hidden from accessibility services together with
     * its descendants. This keeps screen readers on the shop fragment added on top of it.
     */
    @Override
    public void launchDeptList() {
        if (mainWebViewFragment != null) {
            if (keyboardUtil != null) {
                mainWebViewFragment.setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
        activeFragment = ShopFragment.newInstance(generalPreferences.getSelectedRegion(),
            generalPreferences.getLucidWorksLocation(), null, null,
            null, false);
        router.addFragment(getSupportFragmentManager(), activeFragment,
            R.id.main_fragment_container, null, ShopFragment.class.getName(), false, true);
    }

    @Override
    public void launchInbox() {
        FragmentAccessibilityHelper.INSTANCE.togglePreviousFragmentAccessibility(true, getSupportFragmentManager());
        launchInboxRoute(InboxScreenDestination.INSTANCE.getRoute());
    }

    public void launchPharmacyViaAncillaryService(String title, String name, String url, boolean useNative,
                                                  boolean userInitiated) {
        // A null title defaults to "Pharmacy".
        String pharmacyTitle = (title != null) ? title : "Pharmacy";

        // Launches that are not user initiated are only logged and open nothing.
        if (userInitiated) {
            onMenuTabSelected(pharmacyTitle, name, url, useNative);
        } else {
            Log.d("PharmacyLaunch", "Launch blocked: not user initiated");
        }
    }


    @Override
    public void launchSavings(@NonNull NavigationSource isNavigationFrom) {
        bottomTabNavigationViewModel.reportSavingsHeaderItemClickEvent();
        if (keyboardUtil != null) {
            if (mainWebViewFragment != null) {
                mainWebViewFragment.setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
        // The feature flag decides which savings screen is opened. savingsFragmentTag records the
        // tag that was used, so the fragment can be found by that tag later.
        if (savingFeatureFlag) {
            activeFragment = SavingsOfferFragment.newInstance(isNavigationFrom);
            savingsFragmentTag = "SavingsOfferFragment";
        } else {
            activeFragment = SavingsFragment.newInstance();
            savingsFragmentTag = "SavingsFragment";
        }

        router.addFragment(getSupportFragmentManager(), activeFragment,
            R.id.main_fragment_container, null, savingsFragmentTag, false, true);
    }

    @Override
    public void launchSavingsScreen(@NonNull NavigationSource isNavigationFrom) {
        // The Explore tab is selected first, so the savings fragment is added on that tab. The
        // inbox compose view is hidden after that.
        switchTab("Explore");
        launchSavings(isNavigationFrom);
        hideInboxComposeView(true);
    }

    @Override
    public void loadFeaturePageFragment(@NonNull String featureLink) {
        loadFeaturePageId(featureLink);
    }

    @Override
    public void loadGenericPage(@NonNull String featureLink) {
        loadFeaturePageId(featureLink);
    }

    @Override
    public void loadGenericPageFromShopMenu(@NonNull String featureLink) {
        loadPageId(featureLink);
    }

    @Override
    public void loadCategoryLandingFragment(@NonNull String url,
                                            @Nullable String filterCategory,
                                            boolean isChaFsdItem,
                                            boolean isCrossLinkSearch,
                                            Map<String, String> grsSearchFiltersMap,
                                            boolean isPrivacyEnabled,
                                            boolean isLaunchOnChildFragment,
                                            List<String> categoryParentList,
                                            Map<String, String> crossLinkSearchFilters,
                                            boolean isCategoryClicked,
                                            @NonNull NavigationSource isNavigationFrom) {

        // Both GRS flags must be on for the GRS category page. Otherwise the ClpFragment path is
        // used. Only that path appends Adobe parameters to the URL and uses isPrivacyEnabled. Only
        // the GRS path uses crossLinkSearchFilters.
        if (viewModel.isGRSEnabled() && viewModel.isGRSCLPEnabled()) {
            loadFragment(CategoryLandingFragment.Companion.newInstance(
                    url,
                    filterCategory,
                    isChaFsdItem,
                    isCrossLinkSearch,
                    grsSearchFiltersMap,
                    categoryParentList,
                    crossLinkSearchFilters,
                    isCategoryClicked,
                    isNavigationFrom
                ),
                true,
                isLaunchOnChildFragment);
        } else {
            String finalUrl = webViewUtil.appendAdobeMc(url);
            loadFragment(ClpFragment.Companion.newInstance(
                finalUrl,
                filterCategory,
                isChaFsdItem,
                isCrossLinkSearch,
                grsSearchFiltersMap,
                isPrivacyEnabled,
                categoryParentList,
                isCategoryClicked,
                isNavigationFrom),
                true,
                isLaunchOnChildFragment);
        }
    }

    @Override
    public void loadNativePdpFragment(String url, boolean isPrivacyUrl, String trackingId, String productId, String requestId) {
        // A null URL opens nothing.
        if (url != null) {
            // An empty result means no ID was found, the ID is excluded, or the region is not
            // US/PR. Any of these falls back to the web fragment below.
            String productDetailsUrl = isExcludedFromNativePdp(url);
            if (productDetailsUrl != null && !productDetailsUrl.isEmpty() && viewModel.isNativePDPEnabled()) {
                // The tracking, experience and request IDs are passed on only when GRS is enabled.
                // Otherwise they are null.
                String attributionToken = viewModel.isGRSEnabled() ? trackingId : null;
                String experienceId = viewModel.isGRSEnabled() ? productId : null;
                String entity = viewModel.isGRSEnabled() ? requestId : null;
                loadFragment(getProductDetailPageLandingFragment(url, attributionToken, experienceId, entity), isPrivacyUrl, false);
            } else {
                loadWebFragment(url, true, false, "", NavigationSource.OTHER);
            }
        }
    }


    @Override
    public void loadWebFragment(String url, boolean isPrivacyUrl, boolean isSearch, @NonNull String webTitle,
                                @NonNull NavigationSource isNavigationFrom) {
        // URLs that contain "costconext" are passed through unchanged. All other URLs get the
        // Adobe visitor parameters appended. url must not be null.
        String finalUrl = !url.contains("costconext") ? webViewUtil.appendAdobeMc(url) : url;
        loadFragment(WebFragment.Companion.newInstance(finalUrl, webTitle, isNavigationFrom, null), isPrivacyUrl);
    }


    @Override
    public void loadSearchWebFragment(String url, boolean isPrivacyUrl, boolean isSearch, @NonNull String webTitle,
                                @NonNull NavigationSource isNavigationFrom,
                                NativeSearchAnalyticsAction nativeSearchAnalyticsAction) {
        // The same costconext rule as loadWebFragment applies here. The search analytics action is
        // also forwarded to the fragment.
        String finalUrl = !url.contains("costconext") ? webViewUtil.appendAdobeMc(url) : url;
        loadFragment(WebFragment.Companion.newInstance(finalUrl, webTitle, isNavigationFrom, nativeSearchAnalyticsAction), isPrivacyUrl);
    }

    public void loadPlpFromSearchList(Map<String, String> searchMap, String keyword,
                                      NavigationSource isNavigationFrom,
                                      String url) {
        // The sort comes from "sortBy" and defaults to "". searchMap must not be null.
        loadProductListingFragment(keyword, true, false
        , true, "",
            searchMap.getOrDefault("sortBy",""), url, null, false, null, "",
            searchMap, false, null, null, isNavigationFrom, null);
    }

    @Override
    public void loadPlpFromSearchMap(Map<String, String> nativeSearchMap,
                                     @Nullable String deepLinkQuery,
                                     NavigationSource isNavigationFrom) {
        // Missing "keyword", "filter", "sort" or "htmlpath" entries are passed on as null.
        loadProductListingFragment(nativeSearchMap.get("keyword"), false, false
            , true, nativeSearchMap.get("filter"),
            nativeSearchMap.get("sort"), nativeSearchMap.get("htmlpath"), null, false, null,
            deepLinkQuery, nativeSearchMap, false, null, null, isNavigationFrom, null);
    }

    @NonNull
    @Override
    public MutableStateFlow<Boolean> loadFsaBottomSheet(@NonNull ArrayList<FaqItemModel> fsaFaqList, boolean bottomSheetInterFace) {
        // mainWebViewFragment must be set before this is called.
        return mainWebViewFragment.loadFsaComposeView(fsaFaqList, bottomSheetInterFace);
    }

    @Override
    public void navigateToCart() {
        bottomTabBarNavigateTo("Cart", true);
    }

    @Override
    public void navigateToExploreTab() {
        // Switching happens only when another tab is showing. Re-selecting Explore does not re-run
        // the tab switch.
        if (!getCurrentTab().equals("Explore")) {
            switchTab("Explore");
        }
    }

    @Override
    public void navigateToAccountFragment() {
        // The account screen is added only while accountFragment is null. The top back stack entry
        // is popped before it is added.
        if (accountFragment == null) {
            getSupportFragmentManager().popBackStack();
            loadFragment(AccountFragment.Companion.newInstance(), true);
        }
    }

    @Override
    public void navigateToPasskeyOnBoarding() {
        Log.i("PasskeyProcess-MainActivity", "navigateToPasskeyOnBoarding)+");
        passkeyOnBoardFragment = PasskeyOnBoardFragment.Companion.newInstance();
        loadFragment(passkeyOnBoardFragment, true);
    }

    @Override
    public void navigateToPasskeyCreationReminder() {
        Log.i("PasskeyProcess-MainActivity", "navigateToPasskeyCreationReminder)+");
        // The null check keeps more than one reminder from being added.
        // navigateBackFromPasskeyCreationReminder clears the field so the reminder can be shown
        // again.
        if (passkeyCreationReminderFragment == null) {
            passkeyCreationReminderFragment = PasskeyCreationReminderFragment.Companion.newInstance();
            loadFragment(passkeyCreationReminderFragment, true);
        }
    }

    @Override
    public void navigateToPasskeyCompletion() {
        Log.i("PasskeyProcess-MainActivity", "navigateToPasskeyCompletion)+");
        // The reminder is removed before the completion screen is added, so both are never on
        // screen together.
        navigateBackFromPasskeyCreationReminder();
        // The completion screen is added once. navigateBackFromPasskeyCompletion clears the field.
        if (passkeyCompletionFragment == null) {
            passkeyCompletionFragment = PasskeyCompletionFragment.Companion.newInstance();
            loadFragment(passkeyCompletionFragment, true);
        }
    }

    @Override
    public void navigateBackFromPasskeyCreationReminder() {
        Log.d(TAG, "navigateBackFromPasskeyCreationReminder");
        if (passkeyCreationReminderFragment != null) {
            Log.d(TAG, "navigateBackFromPasskeyCreationReminder : remove passkeyCreationReminderFragment");
            // commitAllowingStateLoss lets the removal happen after onSaveInstanceState. The
            // removal can be lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction().remove(passkeyCreationReminderFragment).commitAllowingStateLoss();
            passkeyCreationReminderFragment = null;
        }
    }

    @Override
    public void navigateBackFromPasskeyCompletion() {
        if (passkeyCompletionFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(passkeyCompletionFragment).commitAllowingStateLoss();
            passkeyCompletionFragment = null;
        }
    }

    @Override
    public void observeAccountTabResetTab(@NonNull NavHostController navController) {
        // Any earlier observer is removed first. Otherwise each call would stack another observer,
        // and each one would pop the back stack on every reset.
        if (resetAccountTabObserver != null) {
            viewModel.getResetAccountTabAt().removeObserver(resetAccountTabObserver);
            resetAccountTabObserver = null;
        }
        resetAccountTabObserver = value -> {
            // The fragment back stack is popped only when Compose navigation is off. The nav
            // controller reset runs in both cases.
            if (!dmcModernizationRemoteConfig.isComposeNavigationEnabled()) {
                getSupportFragmentManager().popBackStack();
            }
            FragmentVisibilityHelper.INSTANCE.accountTabReset(navController);
        };
        // The observer is tied to this activity's lifecycle, so it stops receiving updates when
        // the activity is destroyed.
        viewModel.getResetAccountTabAt().observe(this, resetAccountTabObserver);
    }

    @Override
    public void navigateBackToMainActivity(@NonNull WarehouseModel activatedWarehouse) {
        // The locale is applied before any warehouse state is stored. The rest of this method
        // depends on the onboarding result being recorded first.
        configuration.setLocale(localeManager.getLocaleForConfig().toString());
        viewModel.setOnboardingHomeWarehouseObject(activatedWarehouse);
        viewModel.setCanadaProvince(activatedWarehouse);
        onboardingViewModel.setOnboardingCompleted(true);
        onboardingViewModel.resetAppUpdated();
        viewModel.getDeliveryCodeUpdated().setValue(false);
        deeplinkHandlingViewModel.setOnboardStateCompleted();
        if (onboardingFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity state is
            // saved, for example when onboarding finishes while the app is in the background.
            getSupportFragmentManager().beginTransaction().remove(onboardingFragment).commitAllowingStateLoss();
        }
        showSplashPage();
        loadWarehouseBottomSheet();
        containerView.setVisibility(View.VISIBLE);
        setupBottomNavigation(null);
        deeplinkHandlingViewModel.setFeatureHighlightsStateCompleted();
        geofenceOnboardingViewModel.getHomeWarehouseModel().setValue(activatedWarehouse);
        homeWarehouseViewModel.sethomeWarehouseModel(activatedWarehouse);
        geofenceFeatureSetupViewModel.updateWarehouseModel(activatedWarehouse);
        // These steps run 1000 ms after the setup above. onboardingFragment keeps pointing at the
        // removed fragment until then. The second argument to setHomeWarehouse is the inverse of
        // the IOH flag.
        new Handler().postDelayed(() -> {
            setBottomNavigationVisibility(true);
            bottomNavs.setVisibility(View.VISIBLE);
            warehouseManager.setHomeWarehouse(viewModel.transformData(activatedWarehouse), !viewModel.isWarehouseIOHEnabled());
            viewModel.dispatchSelectedWarehouseAndDeliveryCodeState(activatedWarehouse);
            onboardingFragment = null;
        }, 1000);
    }
}
