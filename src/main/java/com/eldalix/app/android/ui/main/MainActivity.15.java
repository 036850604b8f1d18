package com.eldalix.app.android.ui.main;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.account.presentation.TabNavigation;
import com.eldalix.app.account.presentation.ui.AccountListener;
import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener;
import com.eldalix.app.account.presentation.ui.AccountViewModel;
import com.eldalix.app.android.AppInitializer;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.debugMenu.DebugMenuExtKt;
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener;
import com.eldalix.app.android.transformation.splash.viewmodel.SplashPageViewModel;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsViewModel;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.android.ui.onboarding.OnboardingViewModel;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectionViewModel;
import com.eldalix.app.android.ui.upgrade.UpgradeViewModel;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel;
import com.eldalix.app.auth.spinner.GlobalSpinner;
import com.eldalix.app.auth.spinner.GlobalSpinnerOverlay;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation;
import com.eldalix.app.common.account.SignOutListener;
import com.eldalix.app.common.inbox.WebViewCallback;
import com.eldalix.app.common.network.ConnectionMonitor;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.data.account.SharedAccountViewModel;
import com.eldalix.app.dmc.utils.BlankUtilTokenProvider;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoEventsProvider;
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener;
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable;
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel;
import com.eldalix.app.geofence.presentation.ui.PreferenceSettingsViewModel;
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener;
import com.eldalix.app.inbox.presentation.ui.InboxViewModel;
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel;
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode;
import com.eldalix.app.navheader.presentation.NavHeaderViewModel;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener;
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel;
import com.eldalix.app.onboarding.presentation.ui.OnboardingFragment;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;
import com.eldalix.app.productlisting.presentation.ProductListingNavigation;
import com.eldalix.app.sdui.Translations.HomeLocalizedStringProvider;
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider;
import com.eldalix.app.searchcnavigation.util.SearchResultBrowse;
import com.eldalix.app.security.ui.TmxViewModel;
import com.eldalix.app.shop.presentation.ShopNavigationEventListener;
import com.eldalix.app.splash.presentation.ui.NativeSplashPageViewModel;
import com.eldalix.app.splash.presentation.ui.SplashPageState;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.locale.LocaleAction;
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.translation.localizedstrings.RemoteStringsCacheImpl;
import com.eldalix.app.ui.bottomtabnavigation.BottomBar;
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener;
import com.eldalix.app.ui.util.StringResourceProvider;
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper;
import com.eldalix.app.ui.util.WarehouseSelectorDetailsHandler;
import com.eldalix.app.ui.whselector.ui.HomeWarehouseViewModel;
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel;
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel;
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel;
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener;
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener;
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel;
import com.raizlabs.android.coreutils.functions.Delegate;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity
    implements WebViewCallback,
        BottomNavigationTabChangeListener,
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
        GeofenceOnboardingEventListener,
        SignOutListener,
        GeofenceRepromptViewContainerable {

  private static final String TAG;

  MainWebViewViewModel mainWebViewViewModel;
  MainViewModel viewModel;
  private LinearLayout bottomNavs;

  private Boolean isIaNavHeaderFlagOn;
  private Boolean isFirstInstance;
  private boolean whFeatureFlag;
  private boolean savingFeatureFlag;

  @Inject WarehouseManager warehouseManager;

  @Inject RemoteStrings remoteStrings;

  @Inject RemoteStringsCacheImpl remoteStringsCache;
  @Inject LocaleManager localeManager;

  @Inject ConnectionMonitor connectionMonitor;

  @Inject PushNotificationManager pushNotificationManager;

  @Inject AppInitializer appInitializer;

  @Inject GlobalSpinner globalSpinner;

  @Inject WebViewUtil webViewUtil;

  @Inject BlankUtilTokenProvider blankUtilTokenProvider;

  @Inject DebugMenuButtonController debugMenuButtonController;

  @Inject StringResourceProvider stringResourceProvider;
  @Inject GeneralPreferences generalPreferences;

  @Inject FeaturesNavigationInfoEventsProvider featuresNavigationInfoEventsProvider;

  @Inject Logger logger;

  @Inject Store<GlobalAppState> store;
  @Inject AccountNavigation accountNavigation;

  private InboxViewModel inboxViewModel;
  private UpgradeViewModel upgradeViewModel;
  private ReviewRegionViewModel reviewRegionViewModel;
  private RegionSelectionViewModel regionSelectionViewModel;
  private OnboardingViewModel legacyOnboardingViewModel;
  private NewOnboardingViewModel onboardingViewModel;
  private FeatureHighlightsViewModel featureHighlightsViewModel;
  private NavHeaderViewModel navHeaderViewModel;
  private WarehouseDeliveryCodeSelectionViewModel warehouseSelectionViewModel;
  private WarehouseMapViewModel warehouseMapViewModel;
  private WarehouseToolsViewModel toolsViewModel;
  private BottomTabNavigationViewModel bottomTabNavigationViewModel;
  private GeofenceOnboardingViewModel geofenceOnboardingViewModel;
  private PreferenceSettingsViewModel preferenceSettingsViewModel;
  private GeofenceFeatureSetupViewModel geofenceFeatureSetupViewModel;

  private SplashPageViewModel splashPageViewModel;
  private EnterToShoppingContextFlowViewModel enterToShoppingContextFlowViewModel;
  private DeeplinkHandlingViewModel deeplinkHandlingViewModel;
  private NativeSplashPageViewModel nativeSplashPageViewModel;
  private AppTutorialViewModel appTutorialViewModel;
  private ConnectivityViewModel connectivityViewModel;
  private NativeSearchViewModel nativeSearchViewModel;
  private AccountViewModel accountViewModel;
  private GenericPageViewModel genericPageViewModel;
  private SyncContentViewModel syncContentViewModel;
  private WarehouseAndDeliveryCodeSelectorViewModel warehouseAndDeliveryCodeSelectorViewModel;

  private Boolean isNewBottomNavigationFlagOn;
  private OnboardingFragment onboardingFragment;
  private HomeWarehouseViewModel homeWarehouseViewModel;

  private View containerView;
  private SharedAccountViewModel sharedAccountViewModel;
  private Boolean isNoInternetFlagOn;
  private GeofenceViewModel geofenceViewModel;
  private MainActivityFeatureNavigationDelegate mainActivityFeatureNavigationDelegate;

  private PasskeyViewModel passkeyViewModel;
  private TmxViewModel tmxViewModel;

  private final Delegate<String> localeChangedDelegate;
  private final Delegate<Warehouse> whsChangedDelegate;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Lets content draw behind the system bars. The layout is then padded by applyEdgeToEdgeInsets
    // once setContentView has run. This is set before super.onCreate so the window flag is in
    // place before any restored fragments lay out.
    WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

    // Hilt injects the @Inject fields inside this call, so logger, generalPreferences and the
    // other injected fields are null above this line.
    super.onCreate(savedInstanceState);

    // This has its own try so a failure in the tmx setup is logged and the rest of onCreate still
    // runs. In that case tmxViewModel may stay null, which is why it is null-checked before
    // initializeSdk below.
    try {
      initTmxViewModel();
    } catch (Exception e) {
      logger.error(TAG, "Failed to initialize tmxViewModel in onCreate", e);
    }

    // Every remaining step shares this try. The first exception skips all later steps and is only
    // logged by the catch at the end, so the activity can be left partly set up.
    try {
      blankUtilTokenProvider.setActivity(this);

      if (appInitializer.isAppRunningWithOtherProcesses()) {
        appInitializer.initialize();
      }
      connectionMonitor.initConnectionStatus();
      viewModel = new ViewModelProvider(this).get(MainViewModel.class);
      if (viewModel.isClearVolleyManagerCache()) clearVolleyManagerCache();
      setContentView(R.layout.activity_main);
      applyEdgeToEdgeInsets();
      // Builds the user agent from a throwaway WebView's default and appends a suffix, e.g.
      // "<default UA>" becomes "<default UA>/androidapp". A WebView must be created on the main
      // thread, which onCreate runs on.
      generalPreferences.setUserAgentString(
          new WebView(this).getSettings().getUserAgentString()
              + "/androidapp");

      setupCartWebView();

      setupWebNetworkClientWebView();

      // Orientation is only checked here, at creation time.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        hideStatusBar();
      }

      webViewUtil.saveAdobeMc();
      DebugMenuExtKt.addDebugButton(this, debugMenuButtonController);

      // check if its first time install
      isFirstInstance = generalPreferences.getIsFirstTimeInstance();
      // The first-install flag must be read before it is cleared. If these two lines are swapped,
      // isFirstInstance is always false.
      generalPreferences.setIsFirstTimeInstance(false);
     // This lookup must come after setContentView. The overlay is wired to globalSpinner further
     // down.
     ComposeView globalSpinnerOverlay = findViewById(R.id.global_spinner_overlay);
     HomeLocalizedStringProvider.init(stringResourceProvider, remoteStrings);
      PDPLocalizedStringProvider.init(remoteStringsCache);
      setupPDPRemoteStrings();

      // initialize viewmodel
      inboxViewModel = new ViewModelProvider(this).get(InboxViewModel.class);
      upgradeViewModel = new ViewModelProvider(this).get(UpgradeViewModel.class);
      reviewRegionViewModel = new ViewModelProvider(this).get(ReviewRegionViewModel.class);
      regionSelectionViewModel = new ViewModelProvider(this).get(RegionSelectionViewModel.class);
      legacyOnboardingViewModel = new ViewModelProvider(this).get(OnboardingViewModel.class);
      onboardingViewModel = new ViewModelProvider(this).get(NewOnboardingViewModel.class);
      featureHighlightsViewModel = new ViewModelProvider(this).get(FeatureHighlightsViewModel.class);
      navHeaderViewModel = new ViewModelProvider(this).get(NavHeaderViewModel.class);
      splashPageViewModel = new ViewModelProvider(this).get(SplashPageViewModel.class);
      enterToShoppingContextFlowViewModel =
          new ViewModelProvider(this).get(EnterToShoppingContextFlowViewModel.class);
      bottomTabNavigationViewModel =
          new ViewModelProvider(this).get(BottomTabNavigationViewModel.class);
      deeplinkHandlingViewModel = new ViewModelProvider(this).get(DeeplinkHandlingViewModel.class);
      appTutorialViewModel = new ViewModelProvider(this).get(AppTutorialViewModel.class);
      mainWebViewViewModel = new ViewModelProvider(this).get(MainWebViewViewModel.class);
      connectivityViewModel = new ViewModelProvider(this).get(ConnectivityViewModel.class);
      nativeSearchViewModel = new ViewModelProvider(this).get(NativeSearchViewModel.class);
      geofenceOnboardingViewModel = new ViewModelProvider(this).get(GeofenceOnboardingViewModel.class);
      preferenceSettingsViewModel = new ViewModelProvider(this).get(PreferenceSettingsViewModel.class);
      geofenceFeatureSetupViewModel = new ViewModelProvider(this).get(GeofenceFeatureSetupViewModel.class);
      homeWarehouseViewModel = new ViewModelProvider(this).get(HomeWarehouseViewModel.class);
      geofenceViewModel = new ViewModelProvider(this).get(GeofenceViewModel.class);
      sharedAccountViewModel = new ViewModelProvider(this).get(SharedAccountViewModel.class);
      // passkeyViewModel is dereferenced from setUserTimeZone onward, and nothing else in this
      // method assigns it, so this call must stay above those uses.
      initPasskeyViewModel();
      GlobalSpinnerOverlay.Companion.init(globalSpinnerOverlay, globalSpinner);
      accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
      accountViewModel.setActivity(this);

        // The region, province and notification arguments are a snapshot of preferences taken at
        // creation. Later preference changes do not reach this fragment instance.
        onboardingFragment =
                OnboardingFragment.newInstance(
                        generalPreferences.getSelectedRegion(),
                        generalPreferences.getProvince(),
                        generalPreferences.anyNotificationIsOn(),
                        generalPreferences.isAppStartOnboardingCompleted());
      warehouseSelectionViewModel =
          new ViewModelProvider(this).get(WarehouseDeliveryCodeSelectionViewModel.class);
      warehouseMapViewModel = new ViewModelProvider(this).get(WarehouseMapViewModel.class);
      toolsViewModel = new ViewModelProvider(this).get(WarehouseToolsViewModel.class);
      toolsViewModel.setActivity(this);
      warehouseAndDeliveryCodeSelectorViewModel =
            new ViewModelProvider(this).get(WarehouseAndDeliveryCodeSelectorViewModel.class);
      nativeSplashPageViewModel = new ViewModelProvider(this).get(NativeSplashPageViewModel.class);
      syncContentViewModel = new ViewModelProvider(this).get(SyncContentViewModel.class);
      genericPageViewModel = new ViewModelProvider(this).get(GenericPageViewModel.class);
      // Pushes the saved region into the global store before content sync and the observers below
      // start. This way they start from the persisted region rather than the store's initial
      // state.
      store.dispatch(new LocaleAction.RegionChange(generalPreferences.getSelectedRegion()));

      syncContentViewModel.initSdUiContentstack();

      // The observer is registered only when this flag is on. Any state other than HomeWarehouse
      // is ignored.
      if (viewModel.isDisableWarehouseBD()) {
        store.getState().addObserver(state -> {
            if (state instanceof WarehouseDeliveryCodeSelectorState.HomeWarehouse homeWarehouse) {
                handleHomeWarehouseChange(homeWarehouse);
            }
        });
      }

      passkeyViewModel.setUserTimeZone();

      // savedInstanceState is passed on so fragments restored after recreation can be found rather
      // than created a second time.
      findFragments(savedInstanceState);
      loadSplashDuration();
      // These listeners are the final delegate fields. They are attached on every creation of this
      // activity.
      warehouseManager.addHomeWarehouseEventListener(whsChangedDelegate);
      localeManager.getRegionChangedEvent().addListener(localeChangedDelegate);
      handleNavigation();
      checkIsFromDeeplink(getIntent());
      observeForceUpgrade();
      observeCart();
      observeFeatureHighlightPromptState();
      observeShoppingContextsEvents();
      observeGeofenceOnboardingActionEvent();

      // Built after the view models because it takes enterToShoppingContextFlowViewModel and
      // viewModel, so it must stay below their assignments.
      mainActivityFeatureNavigationDelegate =
          new MainActivityFeatureNavigationDelegate(
              this,
              featuresNavigationInfoEventsProvider,
              accountNavigation,
              enterToShoppingContextFlowViewModel,
              logger,
              localeManager,
              viewModel);

      ///////// construction time flag storing /////////
      isNewBottomNavigationFlagOn = viewModel.isNewBottomNavigationFlagOn();
      isIaNavHeaderFlagOn = viewModel.isIANavHeaderFeatureFlagOn();
      isNoInternetFlagOn = viewModel.isNoInternetFlagOn();

    // Both views must be looked up after setContentView and before the accessibility helpers that
    // receive them.
    containerView = findViewById(R.id.main_fragment_container);
    bottomNavs = findViewById(R.id.bottom_navs);

    passkeyViewModel.initializeBackgroundAccessibilityHelper(containerView, bottomNavs);
    geofenceOnboardingViewModel.initializeBackgroundAccessibilityHelper(containerView, bottomNavs);
    preferenceSettingsViewModel.initializeBackgroundAccessibilityHelper(containerView, bottomNavs);

      // The new onboarding path forces isFirstInstance to true whatever the stored value was. It
      // skips setupBottomNavigation. Only the other branch makes the fragment container visible.
      if (isNewOnboardingToBeLaunched()) {
        isFirstInstance = true;
        launchNewOnboardingScreen();
      } else {
      setupBottomNavigation(savedInstanceState);
      containerView.setVisibility(View.VISIBLE);
      }

      bottomNavigationKeyboardListener();
      if (!viewModel.isOnboardingFlagEnabled()) {
        resetFirstLaunch();
      }
      // getExtras() is null when the intent carries no extras, hence the null check.
      Bundle bundle = getIntent().getExtras();
      if (shouldShowSplashPage()) {
        // no splash page when opened from the region page
        if (bundle == null || !bundle.getString("OriginTab", "").equals("region_page")) {
          showSplashPage();
        }
        // The warehouse bottom sheet loads whenever the splash condition holds, even when the
        // splash itself was suppressed.
        loadWarehouseBottomSheet();
      }
      viewModel.checkDmcSetUp();

      setDeferredIntentHandling();
      whFeatureFlag = viewModel.isWarehouseFeatureFlagEnabled();
      savingFeatureFlag = viewModel.isSavingsFeatureFlagEnabled();
      checkAppTutorialRotationFlag();
      appTutorialViewModel.getOnboardingFHCompleted();
      observeConfigurationState();
      showOnboardingOrFeatureHighlights();

      observeDeliveryCodeState();
      observeWarehouseSelectorState();
      // This activity implements OnBackStackChangedListener, so it is notified of every back stack
      // change from here on.
      getSupportFragmentManager().addOnBackStackChangedListener(this);
      setupServiceNotAvailableFragment();
      // Sync the app level notification status with the system notification setting
      pushNotificationManager.setAppNotificationEnabled(pushNotificationManager.isSystemNotificationOn());
      observeNetworkState();
      observePasskeyProcess();
      HomeLocalizedStringProvider.init(stringResourceProvider, remoteStrings);
      observePageTypeForGenericPage();
      passkeyViewModel.initializeBackgroundAccessibilityHelper(containerView, bottomNavs);
      handlePasskeyReminder(getIntent());
      // Null when initTmxViewModel threw in the earlier try.
      if (tmxViewModel != null) {
        tmxViewModel.initializeSdk();
      }
      cleanupInboxMessages();
      if (isInAppPasskeyReminderNotificationFeature(getIntent())) {
        navigateToPasskeyOnBoarding();
      }
      toolsViewModel.updateDMCReminderNotificationStatus(true);
      // The callback is a Kotlin function returning Unit, so from Java it has to return null.
      geofenceViewModel.navigateToDmc(getIntent(), isFromDmc -> {
        if (isFromDmc) {
          navigateToDmc();
        }
        return null;
      });
      logFragmentEvents();
      // Geofence tracking starts last, after the DMC navigation check has been handed the intent.
      geofenceViewModel.startGeofenceTracking();
    } catch (Exception e) {
      logger.error(TAG, "Exception occurs on MainActivity::onCreate() method", e);
    }
  }
}
