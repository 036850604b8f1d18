package com.eldalix.app.android.ui.main;
import android.util.Log;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountFragment;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.account.presentation.ui.PasskeyOnBoardFragment;
import com.eldalix.app.android.R;
import com.eldalix.app.android.nativecategorylanding.ClpFragment;
import com.eldalix.app.android.nativesearch.PlpFragment;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment;
import com.eldalix.app.android.productlisting.ProductListingFragment;
import com.eldalix.app.android.ui.main.costid.CostIdProvider;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentVisibilityHelper;
import com.eldalix.app.android.ui.search.SearchInterceptor;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.NewBottomNavigationUtil;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCompletionFragment;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyCreationReminderFragment;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.shop.presentation.ui.ShopFragment;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.topbar.presentation.utils.SearchSourceCaptured;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import dagger.hilt.android.AndroidEntryPoint;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener,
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
        PasskeyNavigation,
        AccountNavigationEventListener,
    ProductDetailPageNavigationHelper,
    BottomBar,
    GeofenceOnboardingEventListener, SignOutListener, GeofenceRepromptViewContainerable {

    private static final String TAG;

    @Inject
    CrossLinkHelper crossLinkHelper;

    @Inject
    KeyboardUtil keyboardUtil;

    @Inject
    NewBottomNavigationUtil newBottomNavigationUtil;

    @Inject
    SearchInterceptor searchInterceptor;

    @Inject
    CostIdProvider costIdProvider;

    MainViewModel viewModel;

    private MainWebViewFragment mainWebViewFragment;
    /**
     * Weak references let removed shop child fragments be collected. Entries may come back
     * cleared.
     */
    private final List<WeakReference<Fragment>> shopChildFragments;
    private Fragment shopChildFragment;
    private Fragment warehouseOffersFragment;
    private Fragment activeFragment;
    private PasskeyViewModel passkeyViewModel;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;


    MainWebViewViewModel mainWebViewViewModel;
    /**
     * Static, so the value is shared by every instance of this activity.
     */
    private static boolean isConnectedToNetwork;

    /**
     * Every fragment loaded here is added, not replaced, and goes on the back stack under the same
     * tag, so Back pops it and the fragment below stays alive.
     */
    public void loadFragment(FragmentManager fragmentManager, int viewId, Fragment fragment, String tag) {
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .add(viewId, fragment, tag)
                    .addToBackStack(tag);
            // commit() throws IllegalStateException once the state has been saved. Here the
            // transaction still runs, but it can be lost if the activity is recreated.
            if(fragmentManager.isStateSaved()){
                transaction.commitAllowingStateLoss();
            }else{
                transaction.commit();
            }
    }

    @Override
    public void loadProductListingFragment(@Nullable String searchKey, boolean shouldShowDefaultHeader, boolean shouldAddToSearchHistory, boolean isCrossLinkSearch, @Nullable String crossLinkFilterQuery, @Nullable String crossLinkSortQuery,
                                           @Nullable String crossLinkNavigationKey, @Nullable String criteoFilterString, @Nullable Boolean isCrossLinkNavigation,
                                           @Nullable String categoryTitle, @Nullable String deeplinkQuery, @Nullable Map<String, String> grsFilters,
                                           boolean isPrivacyEnabled, @Nullable List<String> filterQuery, @Nullable String categoryHierarchy,
                                           @NonNull NavigationSource navigationSource, @Nullable String searchSourceType) {
        // Callers without the isFromSearch flag reach the full overload with it set to false.
        loadProductListingFragment(searchKey, shouldShowDefaultHeader, shouldAddToSearchHistory, isCrossLinkSearch,
                crossLinkFilterQuery, crossLinkSortQuery, crossLinkNavigationKey, criteoFilterString, isCrossLinkNavigation,
                categoryTitle, deeplinkQuery, grsFilters, isPrivacyEnabled, filterQuery,
                categoryHierarchy, navigationSource, false, searchSourceType);
    }

    @Override
    public void updateCartCount(@NonNull String cartCount) {
        bottomTabNavigationViewModel.setCartCount(cartCount);
    }

    /**
     * The steps run in a fixed order: hide the old fragment, update visibility, hide the keyboard,
     * commit, and only then record the new active fragment. A null fragment records the blank
     * fragment as active without showing it.
     */
    private void showSelectedFragment(@Nullable Fragment fragment, boolean hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is hidden only if it is attached and has a view, because hide() on one that
        // has not yet been created has no effect on screen.
        if (activeFragment != null && hideFragment && activeFragment.isAdded() && activeFragment.getView() != null) {
            transaction.hide(activeFragment);
        }
        FragmentVisibilityHelper fragmentVisibilityHelper = FragmentVisibilityHelper.INSTANCE;
        fragmentVisibilityHelper.updateFragmentVisibility(getSupportFragmentManager(), transaction, fragment, hideFragment);

        // A failure while reading the selected tab is logged and ignored, so switching tabs still
        // commits.
        try {
            BottomTabNavigationViewModel.SelectedTab selectedTab = bottomTabNavigationViewModel.getSelectedTab().getValue();
            if (selectedTab != null) {
                // Leaving the savings offers screen keeps the sign-in page; any other active
                // fragment has it hidden for the new tab.
                if (!(activeFragment instanceof SavingsOfferFragment)) {
                    fragmentVisibilityHelper.hideSignInPageForDifferentTab(getSupportFragmentManager(), transaction, selectedTab.getNavigationItem().getTitle());
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e);
        }

        // Returning to the web view tab makes it reachable by accessibility services again after
        // earlier loads marked it hidden. This needs mainWebViewFragment to be set whenever the
        // target is the explore tab.
        if (isGoingToExplore(fragment) && mainWebViewFragment.getView() != null && keyboardUtil != null) {
            mainWebViewFragment.setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        if (fragment != null) {
            if (fragment.isAdded() && fragment.getView() != null) {
                transaction.show(fragment);
            }
        } else {
            fragment = getBlankFragment();
        }

        keyboardUtil.hideSoftKeyBoard(this);
        transaction.commitAllowingStateLoss();
        activeFragment = fragment;
        // While offline the new active fragment is made accessible explicitly.
        if (!isConnectedToNetwork) {
            setActiveFragmentAcessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    private void showShopChildFragment(
            @NonNull String title,
            @NonNull String url,
            @Nullable Map<String, String> queryParams,
            boolean useStaticTitle,
            boolean popOneEntityInBackStack,
            boolean isSearchResult,
            Function0<Unit> onBackAction
    ) {
        // The child fragment is registered before it is loaded and shown, so it is tracked even if
        // loading returns early.
        shopChildFragment = newBottomNavigationUtil.createTabWebViewFragment(this, url, queryParams, title, false, useStaticTitle, popOneEntityInBackStack, isSearchResult, onBackAction);
        shopChildFragments.add(new WeakReference<>(shopChildFragment));

        loadChildFragment("ShopChildFragment");
        showSelectedFragment(shopChildFragment);
    }

    @Override
    public void loadProductListingFragment(@Nullable String searchKey, boolean shouldShowDefaultHeader,
                                           boolean shouldAddToSearchHistory, boolean isCrossLinkSearch,
                                           @Nullable String crossLinkFilterQuery, @Nullable String crossLinkSortQuery,
                                           @Nullable String crossLinkNavigationKey, @Nullable String criteoFilterString,
                                           @Nullable Boolean isCrossLinkNavigation, @Nullable String categoryTitle,
                                           @Nullable String deeplinkQuery, @Nullable Map<String, String> grsFilters,
                                           boolean isPrivacyEnabled, @Nullable List<String> filterQuery,
                                           @Nullable String categoryHierarchy, @NonNull NavigationSource navigationSource,
                                           boolean isFromSearch, @Nullable String searchSourceType) {

        // An intercepted search consumes the request, so nothing is loaded and the ad state is not
        // touched.
        if (searchInterceptor.isIntercepted(searchKey, this)) {
            return;
        }

        if(mainWebViewFragment != null) {
            mainWebViewFragment.isWebViewAdHidden();
        }

        // A cross-link filter on location, program eligibility, rating or any "_attr" attribute
        // forces the PlpFragment path even when GRS is enabled.
        boolean isBasicCrossLinkSearch = false;
        // A blocked keyword skips both native screens and opens the web search page. For "tv" the
        // URL is getDomainUrl() + "s?keyword=tv".
        if (!crossLinkHelper.isBlockedSearchKeyword(searchKey)) {
            if (crossLinkFilterQuery != null && (crossLinkFilterQuery.contains("item_location_") || crossLinkFilterQuery.contains("item_program_eligibility")
                    || crossLinkFilterQuery.contains("Brand_attr") || crossLinkFilterQuery.contains("item_rating_value") || crossLinkFilterQuery.contains("_attr"))) {

                isBasicCrossLinkSearch = true;

            }

            if (viewModel.isGRSEnabled() && !isBasicCrossLinkSearch) {
                // The GRS screen receives grsFilters and filterQuery but not deeplinkQuery. It
                // also takes its search source from SearchSourceCaptured rather than from
                // searchSourceType. A null isCrossLinkNavigation counts as false.
                ProductListingFragment fragment = ProductListingFragment.Companion.newInstance(
                        null,
                        searchKey,
                        shouldShowDefaultHeader,
                        shouldAddToSearchHistory,
                        isCrossLinkSearch,
                        crossLinkFilterQuery,
                        crossLinkSortQuery,
                        crossLinkNavigationKey,
                        criteoFilterString,
                        Boolean.TRUE.equals(isCrossLinkNavigation),
                        categoryTitle,
                        isPrivacyEnabled,
                        grsFilters,
                        filterQuery,
                        categoryHierarchy,
                        navigationSource,
                        isFromSearch,
                        SearchSourceCaptured.getSearchSource()
                );
                // Passing false makes the MainWebViewFragment branch judge whether to use the
                // activity's fragment manager.
                loadFragment(fragment, true, false);
            } else {
                // This path always shows the default header, whatever shouldShowDefaultHeader
                // says, and it ignores grsFilters and filterQuery.
                PlpFragment fragment = PlpFragment.Companion.newInstance(
                        null,
                        searchKey,
                        true,
                        shouldAddToSearchHistory,
                        isCrossLinkSearch,
                        crossLinkFilterQuery,
                        crossLinkSortQuery,
                        crossLinkNavigationKey,
                        criteoFilterString,
                        Boolean.TRUE.equals(isCrossLinkNavigation),
                        categoryTitle,
                        deeplinkQuery,
                        isPrivacyEnabled,
                        categoryHierarchy,
                        navigationSource,
                        isFromSearch,
                        searchSourceType
                );
                loadFragment(fragment, true, false);
            }


        } else {
            String plpSearchKey = getDomainUrl() + "s?keyword=" + searchKey;
            loadWebFragment(plpSearchKey, true, false, "", NavigationSource.OTHER);
        }

    }

    @Override
    public void updateCartCount() {
        mainWebViewViewModel.updateCartCount(this);
    }


    /**
     * Without an explicit flag, loading defaults to the child fragment manager of the current
     * host.
     */
    private void loadFragment(Fragment fragment, boolean showAnimations) {
        loadFragment(fragment, showAnimations, true);
    }

    /**
     * Fragment types that need their own container are routed first. After that, the type of the
     * active fragment decides which host gets the new fragment.
     */
    private void loadFragment(Fragment fragment, boolean showAnimations, boolean isLaunchOnChildFragmentManager) {
        // A finishing or destroyed activity must not start transactions.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Background accessibility is turned off before the passkey screen replaces the contents
        // of its own container, so screen readers reach only that screen.
        if (fragment instanceof PasskeyCreationReminderFragment || fragment instanceof PasskeyOnBoardFragment) {

            passkeyViewModel.getBackgroundAccessibilityHelper().disableBackgroundAccessibility();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.passkey_fragment_container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else if (fragment instanceof PasskeyCompletionFragment) {
            // The completion screen is stacked on the main container and leaves activeFragment
            // unchanged.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_fragment_container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else if (activeFragment instanceof ShopFragment) {
            ((ShopFragment) activeFragment).loadFragment(fragment, showAnimations);
        } else if (activeFragment instanceof MainWebViewFragment) {

            try {
                // A cost id carrying the deeplink marker always falls through to the web view
                // fragment's own loader.
                if (shouldLoadMainWebFragmentTransaction(fragment, isLaunchOnChildFragmentManager) && !costIdProvider.getVersionedCostIdValue().contains("androidapp_deeplink")) {

                    // The web view is hidden from accessibility services while a fragment covers
                    // it. When a product detail page is involved, every visible fragment is hidden
                    // too.
                    activeFragment.requireView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                    for (Fragment childFragment : getSupportFragmentManager().getFragments()) {
                        if (childFragment != null && childFragment.isAdded() && childFragment.isVisible() && (fragment instanceof ProductDetailPageLandingFragment || childFragment instanceof ProductDetailPageLandingFragment)) {
                            childFragment.requireView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        }
                    }
                    transaction.add(R.id.main_fragment_container, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {
                    ((MainWebViewFragment) activeFragment).loadFragment(fragment, showAnimations);
                }
                // Keeps mainWebViewFragment in step with the active web view, because the savings
                // path below relies on it.
                mainWebViewFragment = (MainWebViewFragment) activeFragment;
            } catch (Exception e) {
                Log.e(TAG, "Error loading fragment: " + e.getMessage());
            }
        } else if (activeFragment instanceof AccountFragment && warehouseOffersFragment != null) {
            loadFragmentForAccountAndWarehouse(fragment);
        } else if (activeFragment instanceof WarehouseLocatorFragment && warehouseOffersFragment != null) {
            loadFragmentForAccountAndWarehouse(fragment);
        } else if (activeFragment instanceof SavingsOfferFragment) {
            // A category landing page opens inside the web view fragment. Any other fragment is
            // stacked on the main container.
            if (fragment instanceof ClpFragment) {
                mainWebViewFragment.loadFragment(fragment, showAnimations);
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.main_fragment_container, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                // activeFragment becomes the web view fragment rather than the new one, so later
                // loads are routed through the web view branch.
                activeFragment = mainWebViewFragment;
            }
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_fragment_container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            // The new fragment becomes active, so the next load is routed by its type.
            activeFragment = fragment;
        }
    }
}
