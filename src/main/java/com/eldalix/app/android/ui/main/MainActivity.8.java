package com.eldalix.app.android.ui.main;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountFragment;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsPromptState;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEvents;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.ui.cart.CartFragment;
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsViewModel;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.noservice.ServiceNotAvailableFragment;
import com.eldalix.app.android.ui.upgrade.ForcedUpgradeDialog;
import com.eldalix.app.android.ui.upgrade.UpgradeViewModel;
import com.eldalix.app.android.util.ActivityExt;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.auth.analytics.ScreenName;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.NavigationSource;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.core.notification.AdobeEventServiceListener;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceUiEvent;
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.shop.presentation.ui.ShopFragment;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState;
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.ui.whselector.ui.HomeWarehouseViewModel;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseLocatorFragment;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * The activity for Main.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity
    implements WebViewCallback, BottomNavigationTabChangeListener, ShopNavigationEventListener,
    WarehouseNavigationEventListener, TabNavigation, HomeWarehouseEventListener,
    OnboardingNavigationEventListener, PillBarNavigationEventListener, AccountListener,
    SearchResultBrowse, FragmentManager.OnBackStackChangedListener, SplashPageState,
    InboxWebViewListener, ChangeWarehouseAndZipcode, AccessibilityUpdatable, SelectFragmentFromSavingsListener,
    WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper, CategoryLandingNavigation,
    ProductListingNavigation, WarehouseOfferFragmentNavigationHelper,
    PasskeyNavigation, AccountNavigationEventListener, ProductDetailPageNavigationHelper, BottomBar,
    GeofenceOnboardingEventListener, SignOutListener, GeofenceRepromptViewContainerable {

    private CartFragment cartFragment;
    private Fragment shopFragment;

    private BottomNavigationView bottomNavigationView;
    private ServiceNotAvailableFragment serviceNotAvailableFragment;

    private WarehouseLocatorFragment warehouseLocatorFragment;
    private ComposeView newBottomNavigationView;
    private MainWebViewFragment mainWebViewFragment;

    private ChildWebViewFragment childWebViewFragment;

    // Track the current fragment
    private Fragment activeFragment;

    private AccountFragment accountFragment;

    MainViewModel viewModel;
    private DeeplinkHandlingViewModel deeplinkHandlingViewModel;
    private NewOnboardingViewModel onboardingViewModel;
    private UpgradeViewModel upgradeViewModel;
    private ConnectivityViewModel connectivityViewModel;
    private HomeWarehouseViewModel homeWarehouseViewModel;

    private GenericPageViewModel genericPageViewModel;

    @Inject
    GeneralPreferences generalPreferences;

    @Inject
    AdobeEventServiceListener adobeEventServiceListener;

    @Inject
    Store<GlobalAppState> store;

    @Inject
    NavigationUtil navigationUtil;

    @Inject
    Router router;

    @Inject
    SessionManager sessionManager;

    private PasskeyViewModel passkeyViewModel;

    private GeofenceOnboardingViewModel geofenceOnboardingViewModel;

    private GeofenceFeatureSetupViewModel geofenceFeatureSetupViewModel;

    private WarehouseDeliveryCodeSelectionViewModel warehouseSelectionViewModel;

    private EnterToShoppingContextFlowViewModel enterToShoppingContextFlowViewModel;

    private FeatureHighlightsViewModel featureHighlightsViewModel;

    private Boolean isOnboardingLaunched;

    private PillBarItem selectedItem;

    private String roadShow;

    private boolean isWarehouseSelectedFromNotification;

    private boolean isFromNotification;

    /**
     * The flag is static, so it is shared by all instances and keeps its value across
     * reloadActivity() and any other recreation within the same process.
     */
    private static boolean isConnectedToNetwork = false;

    private void observeIsInbox() {
        observeBottomNavigationMenuBadge();
    }

    private void observePageTypeForGenericPage() {
        genericPageViewModel.getPageType().observe(this, pageType -> {
            // A null or empty page type does nothing. "feature" (any case) opens the native
            // generic page, and any other type loads the stored URL in the web view only if that
            // URL is set.
            if (pageType != null && !pageType.isEmpty()) {
                if (pageType.equalsIgnoreCase("feature")) {
                    routeToGenericFeaturePageFragment();
                } else {
                    String url = viewModel.getGenericFeaturePageUrl().getValue();
                    if (url != null && !url.isEmpty()) {
                        loadWebFragment(url, false, false, viewModel.getGenericFeaturePageId().getValue(), NavigationSource.OTHER);
                    }
                }
            }
        });
    }

    private void observeSelectedTab() {
        viewModel.getSelectedTab().observe(this,
            selectedTab -> {
                // Only tab changes that did not come from a click move the bottom bar. A clicked
                // tab is already selected, and selecting it again would raise another selection
                // event.
                if (!selectedTab.isTabClicked()) {
                    int menuItemId;
                    switch (selectedTab.getTab()) {
                        // The default branch comes first, but any tab value other than 1 to 4,
                        // including 0 or an out-of-range value, still selects home.
                        default:
                            menuItemId = R.id.bottom_nav_home;
                            break;
                        case 1:
                            menuItemId = R.id.bottom_nav_savings;
                            break;
                        case 2:
                            menuItemId = R.id.bottom_nav_card;
                            break;
                        case 3:
                            menuItemId = R.id.bottom_nav_warehouse;
                            break;
                        case 4:
                            menuItemId = R.id.bottom_nav_menu;
                            break;
                    }
                    bottomNavigationView.setSelectedItemId(menuItemId);
                }
            });
    }

    private void observeDeliveryCodeState() {
        viewModel.getDeliveryCodeState().observe(this,
            distributionCenter -> {
                if (this.mainWebViewFragment != null && this.mainWebViewFragment.webViewFragmentHelper != null) {
                    this.mainWebViewFragment.webViewFragmentHelper.setDeliveryCodeToEcomm(distributionCenter);
                }
            });
        warehouseSelectionViewModel.getHomeWarehouseChange().observe(this, warehouseModel -> {
            // -1 is the "no warehouse" value. The home warehouse is pushed only when a real
            // warehouse arrives while the onboarding warehouse is still unset. The other view
            // models are updated only when the web view helper exists, so without it nothing
            // changes.
            if (warehouseModel.getWarehouseId() != -1 && viewModel.getOnboardingMyWarehouse().getValue().getWarehouseId() == -1){
                if (mainWebViewFragment != null  && mainWebViewFragment.webViewFragmentHelper != null) {
                    mainWebViewFragment.webViewFragmentHelper.setHomeWarehouseToEcomm(
                            warehouseModel.getName(),
                            warehouseModel.getAddress().getPostalCode(),
                            warehouseModel.getWarehouseId()
                    );
                    geofenceOnboardingViewModel.getHomeWarehouseModel().setValue(warehouseModel);
                    homeWarehouseViewModel.sethomeWarehouseModel(warehouseModel);
                    geofenceFeatureSetupViewModel.updateWarehouseModel(warehouseModel);
                }
            }
        });

        warehouseSelectionViewModel.isWarehouseSelectorSessionForAccessibility()
            .observe(this, isWarehouseSelectorSession -> {
                if (newBottomNavigationView != null && activeFragment != null) {
                    // While a warehouse selector session is open, everything else is hidden from
                    // accessibility services. When it closes, focus goes back to the active
                    // fragment and then to its own selector.
                    if (isWarehouseSelectorSession) {
                        setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    } else {
                        setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                        // Return focus to the active fragment, then to its warehouse selector
                        if (!(activeFragment.getView() == null) && activeFragment.requireView().isAttachedToWindow()) {
                            activeFragment.requireView().requestFocus();
                        }

                        if (activeFragment instanceof CartFragment) {
                            cartFragment.focusWarehouseSelector();
                        } else if (activeFragment instanceof MainWebViewFragment) {
                            mainWebViewFragment.focusWarehouseSelector();
                        } else if (activeFragment instanceof ChildWebViewFragment) {
                            if (childWebViewFragment != null) {
                                childWebViewFragment.focusWarehouseSelector();
                            }
                        }
                    }
                }
            });
    }

    private void observeWarehouseSelectorState() {
        store.getState().addObserver(state -> {
            // Home warehouse states update the analytics warehouse config with the selected
            // region. Default delivery code states update the distribution center. Other states
            // are ignored.
            if (state instanceof WarehouseDeliveryCodeSelectorState.HomeWarehouse) {
                WarehouseDeliveryCodeSelectorState.HomeWarehouse warehouseState = (WarehouseDeliveryCodeSelectorState.HomeWarehouse) state;
                adobeEventServiceListener.updateWareHouseConfig(
                        warehouseState.getHomeWarehouseId(),
                        warehouseState.getHomeWarehouseTerritory(),
                        generalPreferences.getSelectedRegion()
                );
            } else if (state instanceof WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode) {
                WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode deliveryCodeState = (WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode) state;
                viewModel.updateDistributionCenter(deliveryCodeState.getDeliveryCode());
            }
        });
    }

    private boolean redirectToShoppingContext(String url) {
        // The return value is whatever the view model reports, which shows whether the URL was
        // taken by a shopping context.
        return enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(url, R.id.overlay_fragment_container, getSupportFragmentManager());
    }

    private void observeShoppingContextsEvents() {
        viewModel.getShoppingContextsEvents()
                .observe(this, event -> {
                    if (event instanceof ShoppingContextsEvents.Event.Dismiss) {
                        navigationUtil.dismissShoppingContext(getSupportFragmentManager());
                    } else if (event instanceof ShoppingContextsEvents.Event.DismissAndOpen) {
                        final String url = ((ShoppingContextsEvents.Event.DismissAndOpen) event).getUrl();
                        navigationUtil.dismissShoppingContextWithOpenNew(
                                getSupportFragmentManager(),() -> {
                                    enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(url,
                                            R.id.overlay_fragment_container,
                                            getSupportFragmentManager());
                                    // The callback type needs a return value, so null is returned.
                                    return null;
                                });
                    }
                });
    }

    private void observeFeatureHighlightPromptState() {
        featureHighlightsViewModel.getFeatureHighlightsPromptState().observe(this, result -> {
            // A completed state shows no prompt. Instead it marks the feature highlights step done
            // for deep link handling, and every other state shows the highlights.
            if (result.getFirst() == FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_NOT_PROMPT_DUE_TO_COMPLETED) {
                deeplinkHandlingViewModel.setFeatureHighlightsStateCompleted();
            } else {
                ActivityExt.showFeatureHighlights(MainActivity.this, result.getFirst(), result.getSecond());
            }
        });
    }

    private void observePasskeyProcess() {
        passkeyViewModel.isPasskeyOnBoard().observe(this, isPasskeyOnBoard -> {
            // The first-launch flag is cleared before navigating, so the passkey onboarding is
            // shown at most once even if this value is emitted again.
            if (isPasskeyOnBoard && onboardingViewModel.isOnboardingCompleted() && generalPreferences.isFirstLaunch()) {
                generalPreferences.setFirstLaunch(false);
                passkeyViewModel.navigateToPasskeyOnBoard(this);
            }
        });

        passkeyViewModel.isPasskeyCreationReminder().observe(this, isPasskeyCreationReminder -> {
            Log.i("PasskeyProcess-IntroducingPasskey", "Main Activity > isPasskeyCreationReminder");
            if (isPasskeyCreationReminder && !isFromNotification) {
                Log.i("PasskeyProcess-IntroducingPasskey", "passkeyViewModel.navigateToRegisterPasskeyReminder");
                initPasskeyViewModel();
                passkeyViewModel.navigateToRegisterPasskeyReminder(this, 0L);
            }
            // The notification flag is cleared after every emission here, so it suppresses only
            // the next creation reminder. The check-remind observer below reads the same flag but
            // does not clear it, so which emission comes first decides whether that prompt is
            // skipped.
            isFromNotification = false;
        });

        passkeyViewModel.isCheckRemindRegisterPasskey().observe(this, isCheckRemindRegisterPasskey -> {
            Log.i("PasskeyProcess-IntroducingPasskey", "Main Activity > isCheckRemindRegisterPasskey");
            if (isCheckRemindRegisterPasskey && !isFromNotification) {
                Log.i("PasskeyProcess-IntroducingPasskey", "passkeyViewModel.navigateToCheckRemindRegisterPasskey");
                initPasskeyViewModel();
                passkeyViewModel.navigateToCheckRemindRegisterPasskey(this);
            }
        });

        passkeyViewModel.isPasskeyAuthentication().observe(this, isPasskeyAuthentication -> {
            if (isPasskeyAuthentication.getFirst()) {
                passkeyViewModel.authenticatePasskey(this, ScreenName.DEFAULT);
            }
        });

        passkeyViewModel.isPasskeyExpired().observe(this, isPasskeyExpired -> {
            if (isPasskeyExpired) {
                Log.i("DMCLogger","Passkey Expired, signing out the user");
                // The user is signed out before the passkey prompt starts, so authentication
                // begins from a signed-out session.
                sessionManager.signOut();
                passkeyViewModel.authenticatePasskey(this, ScreenName.DEFAULT);
            }
        });
    }

    private void popChildFragment(String tag) {
        // Only the shop and warehouse child fragments are popped. Any other tag is ignored.
        if (!tag.equals("ShopChildFragment") && !tag.equals("WarehouseChildFragment")) {
            return;
        }
        router.popBackStack(getSupportFragmentManager(), true, tag, 0);
    }

    private void processNewIntent(Intent intent){
        // With the warehouse flag on and IOH off, the cached locator is dropped so the next
        // selection builds a fresh one.
        if (viewModel.isWarehouseFeatureFlagEnabled() && !viewModel.isWarehouseIOHEnabled()) {
            warehouseLocatorFragment = null;
        }
        // The deferred intent is told whether a shopping context overlay is open, because that
        // overlay sits above the main container.
        boolean shoppingContextOpened = enterToShoppingContextFlowViewModel.isShoppingContextOpened(getSupportFragmentManager());
        deeplinkHandlingViewModel.deferIntentHandling(intent, this, shoppingContextOpened);
    }

    private void recreateAccountFragment() {
        // Dropping the other tab fragments makes them rebuild the next time they are shown, so
        // they pick up the changed account state.
        warehouseLocatorFragment = null;
        shopFragment = null;
        cartFragment = null;
        removeFragment(accountFragment);
        accountFragment = AccountFragment.newInstance();
        router.addFragment(getSupportFragmentManager(), accountFragment, R.id.main_fragment_container, null,
                "AccountFragment", false, false);
        showSelectedFragment(accountFragment);
    }

    private void recreateShopFragment() {
        warehouseLocatorFragment = null;
        cartFragment = null;
        removeFragment(shopFragment);
        // With no pill bar item selected, the shop gets empty strings, and the last argument tells
        // it that no item was chosen.
        String identifier = selectedItem != null ? selectedItem.getIdentifier() : "";
        String targetUrl = selectedItem != null ? selectedItem.getTargetUrl() : "";
        String title = selectedItem != null ? selectedItem.getTitle() : "";
        shopFragment = ShopFragment.newInstance(generalPreferences.getSelectedRegion(),
                generalPreferences.getLucidWorksLocation(), identifier, targetUrl, title, selectedItem != null);
        router.addFragment(getSupportFragmentManager(), shopFragment, R.id.main_fragment_container, null,
                "NewShopFragment", true, false);
        showSelectedFragment(shopFragment);
    }

    private void recreateWarehouseLocatorFragment() {
        // Rebuild the locator only once the activity is resumed
        getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event.getTargetState() == Lifecycle.State.RESUMED) {
                shopFragment = null;
                cartFragment = null;
                removeFragment(warehouseLocatorFragment);
                warehouseLocatorFragment = WarehouseLocatorFragment.newInstance(generalPreferences.getSelectedRegion(),
                        generalPreferences.getProvince(), false, false,
                        isWarehouseSelectedFromNotification, null, roadShow,
                        R.id.new_bottom_navigation);
                router.addFragment(getSupportFragmentManager(), warehouseLocatorFragment,
                        R.id.main_fragment_container, null, "WarehouseLocatorFragment", false, false);
                showSelectedFragment(warehouseLocatorFragment);
            }
        });
    }

    private void reloadActivity() {
        // The activity finishes and starts again with its own launch intent, so the new instance
        // sees the same extras.
        finish();
        startActivity(getIntent());
    }

    private void observeNetworkState() {
        // When the service is unavailable while home, cart or shop is active, the
        // service-not-available overlay is shown; otherwise full accessibility is restored.
        connectivityViewModel.isNetworkResumed()
            .observe(this, aBoolean -> {
                if (isServiceNotAvailable(aBoolean) && (activeFragment == mainWebViewFragment
                    || activeFragment == cartFragment || activeFragment == shopFragment)) {
                    serviceNotAvailableFragment.setOnBoarding(isOnboardingLaunched);
                    // A visible service overlay is dismissed before the same instance is added
                    // again.
                    if (serviceNotAvailableFragment.isVisible()) {
                        serviceNotAvailableFragment.dismiss();
                    }
                    isConnectedToNetwork = false;
                    setActiveFragmentAcessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    setAccessibilityInitState();
                    setupServiceNotAvailableFragment();
                    // commitAllowingStateLoss lets the overlay be added even after the state is
                    // saved. In that case the transaction is not restored if the activity is
                    // recreated.
                    getSupportFragmentManager().beginTransaction()
                        .add(R.id.main_fragment_container, serviceNotAvailableFragment, serviceNotAvailableFragment.getTag())
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                } else {
                    // Any non-failing value restores accessibility, including when a tab other
                    // than home, cart or shop is active.
                    isConnectedToNetwork = true;
                    setActiveFragmentAcessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            });
    }

    private void observeForceUpgrade(){
        upgradeViewModel.getForcedUpgrade().observe(this, isForcedUpgrade -> {
            // A new dialog is built and shown for every emission.
            ForcedUpgradeDialog forcedUpgradeDialog = ForcedUpgradeDialog.newInstance(getSupportFragmentManager(), isForcedUpgrade);
            forcedUpgradeDialog.show(getSupportFragmentManager());
        });
    }

    private void observeGeofenceOnboardingActionEvent() {
        geofenceOnboardingViewModel.getGeoFenceUiEvent().observe(this, event -> {
            if (event instanceof GeofenceUiEvent.ShowOnboardingPrompt) {
                showGeofenceOnboarding();
            }
        });
    }
}
