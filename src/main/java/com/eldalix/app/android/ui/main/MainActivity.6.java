package com.eldalix.app.android.ui.main;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.android.R;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.ui.cart.CartFragment;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.noservice.ServiceNotAvailableFragment;
import com.eldalix.app.android.ui.setting.CanadaOnBoardingActivity;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.apptutorial.presentation.components.BottomSheetBarKt;
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel;
import com.eldalix.app.apptutorial.util.AppTutorialUtil;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.inbox.presentation.ui.InboxViewModel;
import com.eldalix.app.inbox.presentation.ui.navigation.InboxNavigationHelper;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.navheader.presentation.NavHeaderViewModel;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel;
import com.eldalix.app.onboarding.presentation.ui.OnboardingFragment;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.security.ui.TmxViewModel;
import com.eldalix.app.sharednotification.inapp.InAppNotificationFeature;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements WebViewCallback, BottomNavigationTabChangeListener,
        ShopNavigationEventListener, WarehouseNavigationEventListener, TabNavigation,
        HomeWarehouseEventListener, OnboardingNavigationEventListener, PillBarNavigationEventListener,
        AccountListener, SearchResultBrowse, FragmentManager.OnBackStackChangedListener,
        SplashPageState, InboxWebViewListener,
        ChangeWarehouseAndZipcode, AccessibilityUpdatable, SelectFragmentFromSavingsListener,
        WarehouseSelectorDetailsHandler, NativeSearchNavigationHelper, CategoryLandingNavigation, ProductListingNavigation, WarehouseOfferFragmentNavigationHelper, PasskeyNavigation, AccountNavigationEventListener, ProductDetailPageNavigationHelper, BottomBar, GeofenceOnboardingEventListener, SignOutListener, GeofenceRepromptViewContainerable {
    private static final String TAG = MainActivity.class.getSimpleName();

    @Inject
    NetworkUtil networkUtil;

    @Inject
    GeneralPreferences generalPreferences;

    @Inject
    Router router;

    @Inject
    LocaleUtil localeUtil;

    @Inject
    LocaleManager localeManager;
    @Inject
    KeyboardUtil keyboardUtil;
    @Inject
    SystemUtil systemUtil;
    @Inject
    DesignToken designToken;
    MainViewModel viewModel;
    private AppTutorialViewModel appTutorialViewModel;
    private BottomNavigationView bottomNavigationView;
    private NavHeaderViewModel navHeaderViewModel;
    private ConstraintLayout constraintLayout;
    private WarehouseDeliveryCodeSelectionViewModel warehouseSelectionViewModel;
    private WarehouseAndDeliveryCodeSelectorViewModel warehouseAndDeliveryCodeSelectorViewModel;

    private InboxViewModel inboxViewModel;
    private TmxViewModel tmxViewModel;

    private MainWebViewFragment mainWebViewFragment;
    private ServiceNotAvailableFragment serviceNotAvailableFragment;
    private CartFragment cartFragment;
    private OnboardingFragment onboardingFragment;
    private SyncContentViewModel syncContentViewModel;
    private final ActivityResultLauncher<Intent> searchActivityResultLauncher;

    private Boolean isNewBottomNavigationFlagOn;
    private Boolean isOnboardingLaunched;
    private Boolean isNoInternetFlagOn;
    private Fragment activeFragment;
    private LinearLayout bottomNavs;
    private Boolean isFirstInstance;

    /**
     * True only when the region is "US" or "CA" and the URL contains that region's shop host. Any
     * other region, or a null region, gives false. The check is a substring match, so the host can
     * appear anywhere in the URL.
     */
    private static boolean isUrlMatchingDeviceRegion(@NonNull String browseUrl, String deviceRegion) {
        return ("US".equals(deviceRegion) && browseUrl.contains("https://www.shop-us.example/"))
                || ("CA".equals(deviceRegion) && browseUrl.contains("https://www.shop-ca.example/"));
    }

    private ComposeView appTutorialPopUp;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private PasskeyViewModel passkeyViewModel;
    private NewOnboardingViewModel onboardingViewModel;

    /**
     * Stores the window position and measured size of a tutorial target view, keyed by its tag,
     * which must be a String or the cast throws. A null view or a detached view stores nothing.
     */
    private void invalidateViewsForCoordinates(View mountView) {
        if (mountView != null) {
            int[] originalPos = new int[2];
            // Read once, before the post runs. If the setting is missing it defaults to 0, which
            // is not treated as gesture navigation.
            int navigationMode = Settings.Secure.getInt(getContentResolver(), "navigation_mode", 0);
            boolean gestureNav = navigationMode == 2;
            boolean isDegree270 = getDisplay().getRotation() == Surface.ROTATION_270;
            if (mountView.isAttachedToWindow()) {
                // Posted to the root view so that the location is read after the pending layout
                // pass.
                mountView.getRootView().post(() -> {
                    mountView.getLocationInWindow(originalPos);
                    // In 270° landscape on a phone with button navigation, x is shifted by the
                    // navigation bar height. Example: a view at window x 300 with a bar height of
                    // 126 is stored at x 174.
                    if (isDegree270 && systemUtil.isLandscapeMode() && !gestureNav && !AppTutorialUtil.getIsTablet(MainActivity.this)) {
                        float xCoordinate = originalPos[0] - AppTutorialUtil.getNavigationBarHeight();
                        float yCoordinate = originalPos[1] - AppTutorialUtil.getStatusBarHeight();
                        appTutorialViewModel.storeCoordinates((String) mountView.getTag(), xCoordinate, yCoordinate, mountView.getMeasuredWidth(), mountView.getMeasuredHeight());
                    } else {
                        float xCoordinate = originalPos[0];
                        // y is always taken relative to the bottom of the status bar. Example:
                        // window y 500 with a status bar of 63 is stored as 437.
                        float yCoordinate = originalPos[1] - AppTutorialUtil.getStatusBarHeight();
                        appTutorialViewModel.storeCoordinates((String) mountView.getTag(), xCoordinate, yCoordinate, mountView.getMeasuredWidth(), mountView.getMeasuredHeight());
                    }
                });
            }
        }
    }


    private void initAppTutorial() {
        ComposeView appTutorialModalSheet = findViewById(R.id.app_tutorial_modal_sheet);
        appTutorialPopUp = (ComposeView) findViewById(R.id.apptutorial_popup);
        appTutorialViewModel.getDeepLinking().observe(this, isDeepLinkingObserver -> {
            // Onboarding counts as complete if either the flagged new onboarding or the app-start
            // onboarding has finished.
            boolean isOnboar7Completed = (viewModel.isOnboardingFlagEnabled() && onboardingViewModel.isOnboardingCompleted()) || generalPreferences.isAppStartOnboardingCompleted();
            // While offline the observer does nothing, so the tutorial sheet keeps its current
            // state.
            if (networkUtil.isNetworkConnected()) {
                // A deep link, unfinished onboarding or a first instance takes the false variant
                // and removes the pop-up. Only the remaining case reaches the true call below.
                if (isDeepLinkingObserver || !isOnboar7Completed || isFirstInstance) {
                    BottomSheetBarKt.showBottomSheetTutorial(appTutorialModalSheet, "Account", false);
                    if (constraintLayout != null && appTutorialPopUp != null && appTutorialPopUp.isAttachedToWindow()) {

                        // Removal is posted, and attachment is checked again inside the post,
                        // because the pop-up may detach before the post runs.
                        appTutorialPopUp.post(() -> {
                            if (appTutorialPopUp.isAttachedToWindow()) {
                                constraintLayout.removeView(appTutorialPopUp);
                            }
                        });
                    }
                    return;
                }
                BottomSheetBarKt.showBottomSheetTutorial(appTutorialModalSheet, "Account", true);
            }
        });
        observeAppTutorial();
    }


    private void initTmxViewModel() {
        tmxViewModel = new ViewModelProvider(this).get(TmxViewModel.class);

    }

    private void initPasskeyViewModel() {
        passkeyViewModel = new ViewModelProvider(this).get(PasskeyViewModel.class);
    }

    /**
     * Runs only for the CA region. The default language is "fr_CA" only when the device locale is
     * exactly "fr_CA". Every other locale, "fr_FR" included, gets "en_CA".
     */
    private void initializeCanadaSessionIfNecessary() {
        // Load the CA session cookies here
        if (localeManager.userRegionIsCA()) {
            Log.d(TAG, "initialize Canada session");
            localeManager.setCanadaSessionCookies();

            String defaultLanguage = "en_CA";
            if (localeUtil.getDeviceLocale().equals("fr_CA")) {
                defaultLanguage = "fr_CA";
            }
            viewModel.setLocaleUserRegion("CA", defaultLanguage);

            String storedUserProvince = generalPreferences.getProvince();
            boolean isFirstLaunch = generalPreferences.isFirstLaunch();
            // The Canada onboarding activity starts only when the new-onboarding flag is off and
            // either the stored province is null or empty, or this is the first launch.
            if ((!viewModel.isOnboardingFlagEnabled() && StringExt.isNullOrEmpty(storedUserProvince)) || (!viewModel.isOnboardingFlagEnabled() && isFirstLaunch)) {
                Log.d(TAG, "launch Canada onBoarding");
                Intent intent = new Intent(this, CanadaOnBoardingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Creates the cart fragment at most once. It waits for the main web view, because that
     * supplies the cart URL; until then this is a no-op.
     */
    private void initializeCartFragment() {
        if (cartFragment == null && mainWebViewFragment != null) {
            cartFragment = CartFragment.newInstance(appendAdbutlerId(mainWebViewFragment.getCartUrl()), false);
            router.addFragment(getSupportFragmentManager(), cartFragment, R.id.main_fragment_container, null, "CartFragment", true, false);
        }
    }

    /**
     * isOnboardingLaunched must be non-null by this point, because unboxing a null Boolean throws.
     */
    private boolean isNewOnboardingToBeLaunched() {
        return (viewModel.isOnboardingFlagEnabled() && !onboardingViewModel.isOnboardingCompleted()) && !isOnboardingLaunched;
    }

    /**
     * A null intent, or a VIEW intent without data, is not backable.
     */
    private boolean isBackable(Intent intent) {
        if (intent == null) {
            return false;
        }
        return Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }

    private boolean isActionView(String intentAction) {
        return Intent.ACTION_VIEW.equals(intentAction);
    }

    private boolean isFragmentInitialized(Fragment fragment) {
        return fragment != null;
    }

    private Boolean isInAppPasskeyReminderNotificationFeature(Intent intent) {
        InAppNotificationFeature inAppNotificationFeature = getInAppNotificationFeature(intent);
        return inAppNotificationFeature == InAppNotificationFeature.PASS_KEY_REMINDER;
    }

    /**
     * True only when moving from another fragment to the main web view, which must exist and not
     * be detached.
     */
    private boolean isGoingToExplore(@Nullable Fragment fragmentTobeShown) {
        return mainWebViewFragment != null && activeFragment != null
                && (activeFragment != mainWebViewFragment) && (fragmentTobeShown == mainWebViewFragment ) && !((mainWebViewFragment).isDetached());
    }

    /**
     * Touches only fragments whose tag ends in "WH_TOOLS". When shouldRemoveStack is set, all of
     * them are removed. Otherwise they are shown for "Warehouse" and hidden for any other tag.
     * fragmentTagToBeShown must be non-null whenever shouldRemoveStack is false.
     */
    private void hideAndShowFragmentStackForWarehouseToolsPage(String fragmentTagToBeShown, Boolean shouldRemoveStack) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentList) {
            if (fragment.getTag() != null) {
                if (fragment.getTag().endsWith("WH_TOOLS")) {
                    if (shouldRemoveStack) {
                        fragmentTransaction.remove(fragment);
                    } else {
                        if (fragmentTagToBeShown.equals("Warehouse")) {
                            if (fragment.isAdded() && fragment.getView() != null) {
                                fragmentTransaction.show(fragment);
                            }
                        } else {
                            // The shopping list tool fragment is left visible when leaving the
                            // warehouse tools.
                            if (fragment.isAdded() && !fragment.isRemoving() && !fragment.getTag().equalsIgnoreCase("shoppingListFragmentWH_TOOLS")){
                                fragmentTransaction.hide(fragment);
                            }
                        }
                    }
                }
            }
        }
        // Allows a commit after state is saved. The change may then be lost if the activity is
        // recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Either extra being true is enough. Missing extras give false. The intent itself must be
     * non-null.
     */
    private boolean isPharmacyWarehouse(Intent intent) {
        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {
            return (bundle.getBoolean("isGetStore") || bundle.getBoolean("isPharmacyDisplay"));
        }
        return false;
    }

    private boolean isValidIntentData(Uri uri) {
        return uri != null && !StringExt.isNullOrEmpty(uri.getScheme()) && !StringExt.isNullOrEmpty(uri.getHost());
    }



    /**
     * The new navigation matches the tab tag "Warehouse", while the old navigation matches tab
     * index 3.
     */
    private boolean isWarehouseTabSelected() {
        if (isNewBottomNavigationFlagOn) {
            return bottomTabNavigationViewModel.getSelectedTab().getValue() != null && (bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTag().equals("Warehouse"));
        }
        return (viewModel.getSelectedTab().getValue() != null &&
                viewModel.getSelectedTab().getValue().getTab() == 3);
    }

    /**
     * For an existing cart fragment, the redirect is set and the tab selected before navigating. A
     * new fragment receives the URL through newInstance instead.
     */
    private void launchCartFragment(@NonNull String browseUrl) {
        if (cartFragment != null) {
            cartFragment.setRedirectUrl(browseUrl);
            bottomTabNavigationViewModel.selectTabBasedOnName("Cart", true);
            cartFragment.navigateToUrl(browseUrl);
        } else {
            cartFragment = CartFragment.newInstance(browseUrl, true);
            router.addFragment(getSupportFragmentManager(), cartFragment, R.id.main_fragment_container, null, "CartFragment", true, false);
            bottomTabNavigationViewModel.selectTabBasedOnName("Cart", true);
        }
    }

    private void launchBrowse(@NonNull String browseUrl, @NonNull String tabName) {
        bottomTabNavigationViewModel.launchBrowse(tabName, browseUrl, false, true, false);
    }

    /**
     * activeFragment and mainWebViewFragment must both be non-null. The hide and the show share
     * one transaction.
     */
    private void launchMainWebViewFragment(@NonNull String browseUrl) {
        getSupportFragmentManager().beginTransaction().hide(activeFragment).show(mainWebViewFragment).commitAllowingStateLoss();
        if (keyboardUtil != null) {
            mainWebViewFragment.setAccessibilityMode(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        mainWebViewFragment.navigateToUrl(browseUrl);
    }

    /**
     * A zero-delay post defers the work until after the current message. Shrinking also removes
     * the host tab from the inbox list.
     */
    private void hideInboxComposeView(boolean isShrink) {
        new Handler().postDelayed(() -> {
            ComposeView inboxComposeView = findViewById(R.id.inboxComposeView);
            inboxComposeView.setVisibility(isShrink ? View.GONE : View.VISIBLE);
            if (isShrink) {
                inboxViewModel.removeInboxHostListItem(getInboxHostTab());
            }
        }, 0);
    }

    /**
     * The current tab is recorded before the inbox opens, so that hiding the inbox can remove it
     * again. A null or empty tab is not added.
     */
    private void launchInboxRoute(String actionRoute) {
        if (viewModel.getCurrentTab_2() != null && !viewModel.getCurrentTab_2().isEmpty()) {
            inboxViewModel.addInboxHostListItem(viewModel.getCurrentTab_2());
        }

        ComposeView inboxComposeView = findViewById(R.id.inboxComposeView);
        hideInboxComposeView(false);
        InboxNavigationHelper.Companion.loadInbox(navHeaderViewModel, inboxViewModel, inboxComposeView,
                designToken, warehouseAndDeliveryCodeSelectorViewModel, warehouseSelectionViewModel, this,
                searchActivityResultLauncher, actionRoute, () -> {
                    if (inboxViewModel.isNewInboxScrollToViewEnable()) {
                        syncContentViewModel.setSyncedShowUnreadInboxIcon(false);
                    }
                    // The Kotlin callback returns Unit, so Java returns null here.
                    return null;
                });
    }

    private void launchNativeChildFragment(Fragment fragment, String tag, FragmentManager fragmentManager, int containerViewId) {
        if (fragment != null) {
            router.replaceFragment(fragmentManager, fragment, containerViewId, null, tag, true, true);
        }
    }

    /**
     * Shop and Warehouse clear earlier children before adding. Account shows an existing fragment
     * with the same tag instead of replacing it. Cart replaces without clearing. Each tag is
     * prefixed with its tab name, except Account, which uses the plain tag. A null tab makes the
     * switch throw.
     */
    private void launchNativeDestination(Fragment fragment, String tag, String tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        switch (tab) {
            case "Shop":
                clearShopChildFragment();
                bottomTabNavigationViewModel.selectTabBasedOnName("Shop", true);
                launchNativeChildFragment(fragment, "ShopChild" + tag, fragmentManager, R.id.shop_fragment_container_view);
                break;
            case "Account":
                bottomTabNavigationViewModel.selectTabBasedOnName("Account", true);
                Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
                if (existingFragment != null) {
                    fragmentManager.beginTransaction().show(existingFragment).commitAllowingStateLoss();
                } else {
                    launchNativeChildFragment(fragment, tag, fragmentManager, R.id.account_fragment_container_view);
                }
                break;
            case "Cart":
                bottomTabNavigationViewModel.selectTabBasedOnName("Cart", true);
                launchNativeChildFragment(fragment, "CartChild" + tag, fragmentManager, R.id.cart_child_fragment_container);
                break;
            case "Warehouse":
                clearWarehouseChildFragment();
                bottomTabNavigationViewModel.selectTabBasedOnName("Warehouse", true);
                launchNativeChildFragment(fragment, "WarehouseChild" + tag, fragmentManager, R.id.warehouse_fragment_container_view);
                break;
            case "Explore":
            // Any unknown tab falls through to Explore.
            default:
                String exploreFragmentTag = "ExploreChild" + tag;
                View exploreToolbar = findViewById(R.id.toolbar_ll);
                View quickWebViewLayout = findViewById(R.id.quick_webview_layout);
                // The Explore toolbar and quick web view are hidden from accessibility while the
                // child fragment covers them.
                exploreToolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                quickWebViewLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                launchNativeChildFragment(fragment, exploreFragmentTag, fragmentManager, R.id.main_webview_fragment_container);
                break;

        }
    }

    private boolean isBottomTabHeader() {
        String title = navHeaderViewModel.getHeaderTitle().getValue();
        if (title == null) {
            return false;
        }
        return title.equals("Explore")
                || title.equals("Shop")
                || title.equals("Account")
                || title.equals("Warehouse")
                || title.equals("Cart");
    }

    /**
     * Both conditions are required: index 4 and a selected tab tagged "Account". A null selection
     * gives false.
     */
    private boolean isAccountTabSelected(int tabIndex){
        return tabIndex == 4 && bottomTabNavigationViewModel.getSelectedTab().getValue() != null && bottomTabNavigationViewModel.getSelectedTab().getValue().getNavigationItem().getTag().equals("Account");
    }

    /**
     * True only for fallback tab values 2 or 4. A null value gives false.
     */
    private boolean isCallWithInApp() {
        return viewModel.getVerifyMeFallbackTab().getValue() != null && (viewModel.getVerifyMeFallbackTab().getValue() == 2 || viewModel.getVerifyMeFallbackTab().getValue() == 4);
    }


    /**
     * The flag makes this run only once. onboardingFragment must already exist.
     */
    private void launchNewOnboardingScreen() {
        if (!isOnboardingLaunched) {
            isOnboardingLaunched = true;
            router.addFragment(getSupportFragmentManager(), onboardingFragment, R.id.main_fragment_container, null, "NewOnboardingFragment", true, false);
            bottomNavs.setVisibility(View.GONE);
        }
    }

    /**
     * True only when offline, with the flag on and the fragment created but not yet added, so the
     * fragment is never added twice.
     */
    private boolean isServiceNotAvailable(boolean connected) {
        return !connected && isNoInternetFlagOn && serviceNotAvailableFragment != null && !serviceNotAvailableFragment.isAdded();
    }

    /**
     * Only the old bottom navigation carries this badge.
     */
    private void hideBadge() {
        if (!isNewBottomNavigationFlagOn) {
            bottomNavigationView.removeBadge(R.id.bottom_nav_menu);
        }
    }

    private void hideStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
    }

}
