package com.eldalix.app.android.ui.main;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.eldalix.app.account.config.ValidationConfigProvider;
import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper;
import com.eldalix.app.android.ui.saving.SavingsFragment;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment;
import com.eldalix.app.android.ui.saving.shoppinglist.LandingListFragment;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.NewBottomNavigationUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.nativesearch.presentation.PillBarHistoryHandler;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.navigation.NavigationState;
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Hosts the main fragment container and implements the feature navigation interfaces, so feature
 * screens route their navigation through this activity.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener,
        ShopNavigationEventListener, WarehouseNavigationEventListener,
        TabNavigation, HomeWarehouseEventListener, OnboardingNavigationEventListener, PillBarNavigationEventListener,
        AccountListener, SearchResultBrowse, FragmentManager.OnBackStackChangedListener, SplashPageState,
        InboxWebViewListener, ChangeWarehouseAndZipcode, AccessibilityUpdatable, SelectFragmentFromSavingsListener,
        WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper, CategoryLandingNavigation,
        ProductListingNavigation, WarehouseOfferFragmentNavigationHelper, PasskeyNavigation,
        AccountNavigationEventListener, ProductDetailPageNavigationHelper, BottomBar, GeofenceOnboardingEventListener,
        SignOutListener, GeofenceRepromptViewContainerable {

    private static final String TAG = MainActivity.class.getSimpleName();
    // Main view model
    MainViewModel viewModel;

    MainWebViewViewModel mainWebViewViewModel;
    @Inject
    Router router;

    @Inject
    CrossLinkHelper crossLinkHelper;

    @Inject
    NavigationUtil navigationUtil;
    @Inject
    AccountNavigation accountNavigation;

    @Inject
    ValidationConfigProvider validationConfigProvider;

    // General preferences
    @Inject
    GeneralPreferences generalPreferences;

    @Inject
    Store<GlobalAppState> store;

    private WarehouseLocatorFragment warehouseLocatorFragment;
    private WarehouseToolsViewModel toolsViewModel;

    private Fragment warehouseOffersFragment;

    private Fragment activeFragment;
    private String roadShow;
    private boolean isWarehouseSelectedFromNotification;
    private WarehouseDeliveryCodeSelectionViewModel warehouseSelectionViewModel;

    private WarehouseMapViewModel warehouseMapViewModel;

    private boolean savingFeatureFlag;

    private GenericPageViewModel genericPageViewModel;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;

    @Inject
    LocaleManager localeManager;

    @Inject
    NewBottomNavigationUtil newBottomNavigationUtil;

    /**
     * Holds the id returned by addObserver in handleNavigation. Each call to handleNavigation
     * registers a new observer and overwrites this value.
     */
    int navigationObserverID;

    @Inject LaunchUtil launchUtil;
    private ConstraintLayout constraintLayout;

    /**
     * Asks the web view model for URL information, then subscribes to the global store. Every
     * state change reaches the observer, but only NavigationState.NavigateTo is acted on.
     */
    public void handleNavigation(){
        mainWebViewViewModel.getURLInformation();
        navigationObserverID = store.getState().addObserver(state -> {
            // Most destinations below are added to the main container. The account savings case
            // uses the account container instead.
            int id = R.id.main_fragment_container;
            if (state instanceof NavigationState.NavigateTo) {
                NavigationState.NavigateTo navigateTo = ((NavigationState.NavigateTo) state);
                String name = navigateTo.getName();
                Map map = navigateTo.getData();

                // Entries in the data map are cast to String. An absent key gives null, which the
                // checks below treat as false. A value of another type would throw
                // ClassCastException.
                String from = (String) map.get("from");
                String bdWarehouseSelected = (String) map.get("is_bd_warehouse_selected");

                boolean isDMCValidationConfigEnabled = validationConfigProvider.isDmcValidationConfigEnabled();

                // A name that matches no case is ignored.
                switch (name) {
                    case "signIn":
                        // Building or routing the sign-in screen can fail, for example if the
                        // selected tab has no value yet. Any exception is logged at debug level
                        // and the navigation is dropped.
                        try {
                            Fragment f = ChildWebViewFragment.Companion.newInstance(accountNavigation.getSignInUrl(isDMCValidationConfigEnabled), getString(R.string.DigitalMembership_Login), true, true, null);
                            navigationUtil.handleAuthNavigation(getSupportFragmentManager(), f, bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTitle());
                        }catch (Exception e){
                            Log.d(TAG, "Exception: " + e);
                        }
                        break;

                    case "warehouse_tools_close_dmc_login":
                    case "closeSignIn":
                        // Closing sign-in does not pop the back stack while the product detail
                        // page is the current fragment in the main container, so that page stays
                        // on screen.
                        if(!(getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof ProductDetailPageLandingFragment)) {
                            router.popBackStack(getSupportFragmentManager(), true);
                        }
                        break;

                    case "inventory_nearby_locator_to_change_warehouse":
                        // True only when "from" equals "search", ignoring case. A null value gives
                        // false.
                        warehouseMapViewModel.setIsFromInvSearch(from != null && from.equalsIgnoreCase("search"));
                        // True only for the string "true" in any case. Null, empty or any other
                        // value gives false.
                        warehouseMapViewModel.setIsBDWarehouseSelected(bdWarehouseSelected != null && !bdWarehouseSelected.isEmpty() && bdWarehouseSelected.equalsIgnoreCase("true"));
                        // The previous search results and screen state are cleared before the
                        // bottom sheet opens, so it does not show results from an earlier search.
                        // The three change-warehouse cases differ only in the flags passed to
                        // showBottomSheetFromWarehouseTools.
                        warehouseMapViewModel.clearSearchWarehouseResultList();
                        warehouseMapViewModel.resetChangeWarehouseScreen();
                        warehouseSelectionViewModel.showBottomSheetFromWarehouseTools(true, false, false);
                        warehouseMapViewModel.setFilterVisibility(false);
                        break;

                    case "existing_customer_bd_onboarding_to_change_warehouse":
                        warehouseMapViewModel.setIsFromInvSearch(from != null && from.equalsIgnoreCase("search"));
                        warehouseMapViewModel.setIsBDWarehouseSelected(bdWarehouseSelected != null && !bdWarehouseSelected.isEmpty() && bdWarehouseSelected.equalsIgnoreCase("true"));
                        warehouseMapViewModel.clearSearchWarehouseResultList();
                        warehouseMapViewModel.resetChangeWarehouseScreen();
                        // Flags differ from the warehouse tools case: (false, false, true) here,
                        // against (false, false, false) there and (true, false, false) for the
                        // inventory case.
                        warehouseSelectionViewModel.showBottomSheetFromWarehouseTools(false, false, true);
                        warehouseMapViewModel.setFilterVisibility(false);
                        break;

                    case "home_to_warehouse_tools_savings":
                        warehouseLocatorFragment =
                                WarehouseLocatorFragment.newInstance(
                                        generalPreferences.getSelectedRegion(),
                                        generalPreferences.getProvince(),
                                        false,
                                        false,
                                        isWarehouseSelectedFromNotification,
                                        null,
                                        roadShow,
                                        R.id.new_bottom_navigation);
                        // The locator fragment is added under the "WarehouseLocatorFragment" tag
                        // and shown before toolsViewModel is told to switch to the savings screen.
                        router.addFragment(getSupportFragmentManager(), warehouseLocatorFragment, id, null, "WarehouseLocatorFragment", false, false);
                        showSelectedFragment(warehouseLocatorFragment);
                        toolsViewModel.navigateToToolsSavingsScreen();
                        break;

                    case "warehouse_tools_to_legacy_warehouse_locator":
                        launchUtil.startLegacyWarehouseLocator(this);
                        break;

                    case "warehouse_tools_to_change_warehouse":
                        warehouseMapViewModel.setIsFromInvSearch(from != null && from.equalsIgnoreCase("search"));
                        warehouseMapViewModel.setIsBDWarehouseSelected(bdWarehouseSelected != null && !bdWarehouseSelected.isEmpty() && bdWarehouseSelected.equalsIgnoreCase("true"));
                        warehouseMapViewModel.clearSearchWarehouseResultList();
                        warehouseMapViewModel.resetChangeWarehouseScreen();
                        warehouseSelectionViewModel.showBottomSheetFromWarehouseTools(false, false, false);
                        warehouseMapViewModel.setFilterVisibility(false);
                        break;

                    case "warehouse_tools_to_warehouse_details":
                        // The warehouse id comes straight from the data map and may be null.
                        setGasPriceView(((String) map.get("warehouseId")), () -> 0);
                        break;
                    case "warehouse_tools_to_login":
                        navigationUtil.handleWarehouseToolsNavigation(getSupportFragmentManager(),
                                ChildWebViewFragment.Companion.newInstance(accountNavigation.getSignInUrl(isDMCValidationConfigEnabled), getString(R.string.DigitalMembership_Login), true, true, null), name);
                        // After opening sign-in, this watches the current URL for the activity's
                        // lifetime. When the URL becomes null or empty while the product detail
                        // page is on screen, it loads the home category landing page and shows the
                        // tabs again.
                        viewModel.getCurrentUrl().observe(this, currentUrl -> {
                            if (currentUrl == null || currentUrl.isEmpty()) {
                                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
                                if (fragment instanceof ProductDetailPageLandingFragment) {
                                    loadCategoryLandingFragment(Constants.HOME_PAGE, "", false, true, Collections.EMPTY_MAP, false, true, Collections.EMPTY_LIST, Collections.EMPTY_MAP, false, NavigationSource.OTHER);
                                    handleShowTabsAnimations(true, true, false);
                                }
                            }
                        });
                        break;
                    case "account_to_warehouse_savings":
                        // Offer id and date are the view model's current values at the moment of
                        // navigation and may be null.
                        warehouseOffersFragment = WarehouseOffersFragment.newInstance(viewModel.getOfferId().getValue(), null, viewModel.getOfferDate().getValue());
                        router.addFragment(this.getSupportFragmentManager(), warehouseOffersFragment, R.id.account_fragment_container_view, null, "WarehouseOffersFragment", false, true);
                        // Account and savings entry points toggle the previous fragment's
                        // accessibility after adding the offers fragment. The generic_page case
                        // does not.
                        FragmentAccessibilityHelper.INSTANCE.togglePreviousFragmentAccessibility(true, getSupportFragmentManager());
                        break;
                    case "warehouse_to_warehouse_savings":
                        warehouseOffersFragment = WarehouseOffersFragment.newInstance(viewModel.getOfferId().getValue(), null, viewModel.getOfferDate().getValue());
                        navigationUtil.handleWarehouseToolsNavigation(getSupportFragmentManager(), warehouseOffersFragment, name);
                        break;
                    case "savings_to_warehouse_savings":
                        warehouseOffersFragment = WarehouseOffersFragment.newInstance(viewModel.getOfferId().getValue(), null, viewModel.getOfferDate().getValue());
                        router.addFragment(this.getSupportFragmentManager(), warehouseOffersFragment, id, null, "WarehouseOffersFragment", false, true);
                        FragmentAccessibilityHelper.INSTANCE.togglePreviousFragmentAccessibility(true, getSupportFragmentManager());
                        break;
                    case "generic_page":
                        warehouseOffersFragment = WarehouseOffersFragment.newInstance(viewModel.getOfferId().getValue(), null, viewModel.getOfferDate().getValue());
                        router.addFragment(this.getSupportFragmentManager(), warehouseOffersFragment, id, null, "WarehouseOffersFragment", false, true);
                        break;
                    case "warehouse_tools_to_account_new_savings":
                        // Declared in this case, but the variable is in scope for the later cases
                        // of the switch. The legacy savings case below assigns it before use.
                        Fragment savingsFragment = SavingsOfferFragment.newInstance(NavigationSource.OTHER);
                        navigationUtil.handleWarehouseToolsNavigation(getSupportFragmentManager(), savingsFragment, name);
                        break;
                    case "warehouse_tools_to_account_my_orders":
                        navigationUtil.handleWarehouseToolsNavigation(getSupportFragmentManager(),
                                ChildWebViewFragment.Companion.newInstance(accountNavigation.getCompleteUrl(mainWebViewViewModel.getMyOrderInfo().getTargetUrl()), mainWebViewViewModel.getMyOrderInfo().getTitle(), true, true, null), name);
                        break;
                    case "warehouse_tools_to_account_legacy_savings":
                        // Reuses the savingsFragment variable declared in the new-savings case.
                        savingsFragment = SavingsFragment.newInstance();
                        navigationUtil.handleWarehouseToolsNavigation(getSupportFragmentManager(), savingsFragment, name);
                        break;
                    case "warehouse_tools_to_all_special_events":
                        navigationUtil.handleWarehouseToolsNavigation(getSupportFragmentManager(),
                                ChildWebViewFragment.Companion.newInstance(mainWebViewViewModel.getAllSpecialEventsUrl(), getString(R.string.SpecialEvents_Title), true, true, null), name);
                        break;
                    case "warehouse_tools_to_account_list":
                        navigationUtil.handleWarehouseToolsNavigation(getSupportFragmentManager(), LandingListFragment.newInstance(getString(R.string.Settings_List), "Warehouse"), name);
                        break;
                    case "warehouse_tools_to_dmc_login":
                        navigationUtil.handleWarehouseToolsNavigation(getSupportFragmentManager(),
                                ChildWebViewFragment.Companion.newInstance(accountNavigation.getSignInUrl(isDMCValidationConfigEnabled), getString(R.string.DigitalMembership_Login), true, true, null), name);
                        break;
                    case "warehouse_tools_to_accounts_tab":
                        // The second argument passed here differs from the one-argument call used
                        // for pill bar items.
                        bottomTabNavigationViewModel.selectTabBasedOnName("Account", true);
                        break;
                    case "cake_order_to_change_warehouse":
                        warehouseMapViewModel.resetChangeWarehouseScreen();
                        warehouseSelectionViewModel.showBottomSheetFromWarehouseTools(false, true, false);
                        break;
                    case "cookie_order_to_change_warehouse":
                        warehouseMapViewModel.resetChangeWarehouseScreen();
                        warehouseSelectionViewModel.showBottomSheetFromWarehouseTools(false, false, true);
                        break;
                    case "refresh_cake_selection":
                        warehouseSelectionViewModel.setCakeOrderSelectedWarehouse(-1);
                        break;
                    case "warehouse_tools_to_services":
                        // An empty data map makes this a no-op.
                        if (!map.isEmpty()) {
                            String serviceName = (String) map.get("name");
                            String serviceUrl = (String) map.get("url");
                            // The title defaults to "Pharmacy" when the map has no title.
                            String serviceTitle = map.get("title") != null ? (String) map.get("title") : "Pharmacy";

                            boolean userLocatedInCanada = localeManager.userRegionIsCA();

                            // Pharmacy outside Canada goes through the ancillary launch. Canadian
                            // users and every other service go to the native destination with the
                            // map's name and URL.
                            if (serviceName != null && serviceName.equalsIgnoreCase("pharmacy") && !userLocatedInCanada) {
                                launchPharmacyViaAncillaryService(serviceTitle, "pharmacy", "https://rx.example", false, true);
                            } else {
                                newBottomNavigationUtil.navigateToNativeDestination(this, serviceName, serviceUrl, "warehouseService", true, getSupportFragmentManager());
                            }
                        }
                        break;
                    case "generic_feature_page":
                        String featureId = viewModel.getGenericFeaturePageId().getValue();
                        // A null or empty feature id skips the fetch.
                        if (featureId != null && !featureId.isEmpty()) {
                            genericPageViewModel.fetchGenericPageSelected(viewModel.getGenericFeaturePageId().getValue());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void handlePillBarNavigation(@NonNull PillBarItem item) {
        // The clicked URL is recorded before routing, whichever branch handles the item.
        PillBarHistoryHandler.INSTANCE.addLastClickedURLPillBarItem(item.getTargetUrl());
        // A target tab missing from the map falls back to "Explore". requireNonNull still fails
        // fast if the map holds a null value for a present key, since getOrDefault returns that
        // null.
        String tabName = Constants.TARGET_TAB_STRING_TO_TAB_MAP.getOrDefault(item.getTargetTab(), "Explore");
        String fragmentTag = "";
        Objects.requireNonNull(tabName);
        Fragment fragment = null;
        // Branch order decides precedence: ancillary services, then "sameday", then native items,
        // then cross-link redirects, then the native home flag, and finally the web view.
        if (Constants.ANCILLARY_SERVICES.contains(item.getIdentifier())) {
            bottomTabNavigationViewModel.selectTabBasedOnName(tabName);
            // The last argument is true only when the item's target URL is the empty string.
            newBottomNavigationUtil.navigateToNativeDestination(this, item.getTitle(), item.getTargetUrl(), item.getIdentifier(), item.getTargetUrl().equals(""), (getSupportFragmentManager()));
        } else if ("sameday".equals(item.getIdentifier())) {
            bottomTabNavigationViewModel.selectTabBasedOnName(tabName);
            this.mainWebViewFragment.navigateToUrl(item.getTargetUrl());
        } else if (item.getUseNative()) {
            // Only the "savings" identifier builds a fragment. Any other native item reaches
            // launchNativeDestination with a null fragment and an empty tag.
            if(item.getIdentifier().equals("savings")){
                if(savingFeatureFlag){
                    fragment = SavingsOfferFragment.newInstance(NavigationSource.OTHER);
                    // Only the new savings fragment is recorded as activeFragment. The legacy one
                    // is not.
                    activeFragment = fragment;
                    fragmentTag = "SavingsOfferFragment";
                }else {
                    fragment = SavingsFragment.newInstance();
                    fragmentTag = "SavingsFragment";
                }
            }
            launchNativeDestination(fragment, fragmentTag, tabName);
        } else if(crossLinkHelper.shouldRedirectNativeState(item.getTargetUrl()) instanceof CrossLinkRedirectState.RedirectStateToCLP){
                // Without a main web view fragment the redirect does nothing: no tab change and no
                // page load.
                if (mainWebViewFragment != null) {
                    // The bottom bar is switched to home before the category landing page loads.
                    bottomTabBarNavigateTo("home", false);
                    CrossLinkRedirectState.RedirectStateToCLP redirectStateToCLP  = (CrossLinkRedirectState.RedirectStateToCLP)crossLinkHelper.shouldRedirectNativeState(item.getTargetUrl());
                    loadCategoryLandingFragment(redirectStateToCLP.getPageId(), "", false, true,
                            Collections.EMPTY_MAP, false, true, Collections.EMPTY_LIST, redirectStateToCLP.getFiltersMap(),false, NavigationSource.OTHER);
                }
        } else if (syncContentViewModel.isNativeHomeFlagOn()) {
            // With the native home flag on, the URL opens in the web fragment instead of the
            // tab-specific web view destination.
            loadWebFragment(item.getTargetUrl(),true,false,"", NavigationSource.OTHER);
        } else{
            launchWebViewDestination(item.getTargetUrl(), item.getTitle(), item.getIdentifier(), tabName);
        }
    }

    @Override
    public void initAccountAppTutorial() {
        initAppTutorial();
    }

    private ComposeView appTutorialPopUp;

    public void invalidateView() {
        // Removal is posted to the popup's message queue. It only happens if the popup is still
        // attached when the message runs, and any exception from removeView is logged instead of
        // thrown.
        appTutorialPopUp.post(()->{
            if (appTutorialPopUp.isAttachedToWindow()) {
                try {
                    constraintLayout.removeView(appTutorialPopUp);
                } catch (Exception e) {
                    Log.d(TAG, "Error removing app tutorial popup: " + e);
                }
            }
        });
    }

    @Override
    public boolean isBottomSheetVisible() {
      // Delegates to the warehouse selection view model, which owns the bottom sheet state.
      return   warehouseSelectionViewModel.isBottomSheetVisible();
    }

    private MainWebViewFragment mainWebViewFragment;
    private SyncContentViewModel syncContentViewModel;
}
