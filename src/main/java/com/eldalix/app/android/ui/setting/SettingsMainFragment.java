/*
 * A settings screen that runs as a child fragment: it shows account, legal and privacy links, the
 * region, the app and OS versions, and switches for biometric sign-in and push notifications.
 * onCreate fetches the view models, onCreateView inflates the binding, and onViewCreated wires
 * every listener and sets each row's first visibility, so the view models must exist before the
 * view is built. Rows whose URL comes back null or empty from SettingsViewModel are hidden.
 * onResume recomputes those rows, the country text, the notification switch and the sign-out
 * button, because other screens can change them. The biometric and region change events redraw
 * parts of the screen through delegate fields that are removed again in onDestroyView and
 * onDestroy.
 */
package com.eldalix.app.android.ui.setting;

import androidx.fragment.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.lifecycle.ViewModelProvider;

import com.eldalix.app.account.presentation.ui.SettingsViewModel;
import com.eldalix.app.android.R;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.databinding.FragmentSettingsBinding;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.eldalix.app.android.ui.customview.CostcoToolbarKt;
import com.eldalix.app.android.ui.main.MainViewModel;
import com.eldalix.app.android.ui.saving.MutableStateHolder;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.ActivityExt;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.FragmentExtKt;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.TraceUtil;
import com.eldalix.app.android.util.fileutil.FileUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemConfigManager;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.common.util.SystemUtil;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel;
import com.eldalix.app.navheader.presentation.components.SecondaryHeaderKt;
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.dialogfonts.DialogFonts;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.util.biometric.BiometricUtil;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.raizlabs.android.coreutils.functions.Delegate;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelicateCoroutinesApi;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.future.FutureKt;

import timber.log.Timber;

@AndroidEntryPoint(BaseChildFragment.class)
@DelicateCoroutinesApi
public class SettingsMainFragment extends Hilt_SettingsMainFragment {
  private static final String TAG = SettingsMainFragment.class.getSimpleName();
  @Inject
  BiometricUtil biometricUtil;
  /**
   * Set in onCreateView and cleared in onDestroy; every listener and callback below dereferences
   * it, so they may run only while the view exists.
   */
  FragmentSettingsBinding binding;
  @Inject
  CostcoDb costcoDb;
  /**
   * Activity-scoped in onCreate, so the cart count cleared here is the one other screens of the
   * same activity show.
   */
  private BottomTabNavigationViewModel bottomTabNavigationViewModel;
  private GeofenceViewModel geofenceViewModel;
  private Location mLastLocation = null;
  /**
   * Copied once in onCreate; the reset-data handler reads this copy rather than asking featureFlag
   * again.
   */
  private boolean newBottomNavFeatureFlagOn = false;
  /**
   * Activity-scoped as well; it holds the app-settings title state that the compose header
   * observes.
   */
  private MainViewModel mainViewModel;
  private NewOnboardingViewModel onboardingViewModel;
  /**
   * Fragment-scoped; it supplies every link URL and receives every analytics report from this
   * screen.
   */
  private SettingsViewModel viewModel;
  @Inject
  SessionManager sessionManager;
  @Inject
  MembershipRepository membershipRepository;
  @Inject
  TraceUtil traceUtil;
  @Inject
  SystemConfigManager systemConfigManager;
  @Inject
  WebViewUtil webViewUtil;
  @Inject
  PushNotificationManager pushNotificationManager;
  @Inject
  CookieUtil cookieUtil;
  @Inject
  FileUtil fileUtil;
  @Inject
  PermissionUtil permissionUtil;
  @Inject
  GeneralPreferences generalPreferences;
  @Inject
  LocaleManager localeManager;
  @Inject
  FeatureFlag featureFlag;
  @Inject
  VolleyManager volleyManager;
  @Inject
  DesignToken designToken;
  @Inject
  SearchInterface searchInterface;
  /**
   * Created in onViewCreated just before getLastKnownLocation, which needs it to be set.
   */
  private FusedLocationProviderClient mFusedLocationProviderClient;
  @Inject
  SearchHistoryDb searchHistoryDb;
  /**
   * Locale captured in onViewCreated; onDestroy compares it with the current one to tell whether
   * the locale changed while this screen was open.
   */
  private Locale mLocal;
  @Inject
  ScreenShotManager screenShotManager;
  /**
   * Registered as a field initializer because registerForActivityResult must be called before the
   * fragment is created. The launcher goes to the compose header, and its search results are
   * forwarded to searchInterface.
   */
  private final ActivityResultLauncher<Intent> searchActivityResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), result -> {
        searchInterface.onSearchActivityResult(requireActivity(), result.getResultCode(), result.getData());
      });
  /**
   * Kept as fields so the same instances can be passed to removeListener later; a fresh lambda
   * would not match the one that was registered.
   */
  private final Delegate<Boolean> biometricChangeDelegate = state -> setBiometricView();
  private final Delegate<String> localeChangedDelegate = s -> setPrivacyPolicy();

  /**
   * One listener serves eight rows. The clicked view's id picks the title, the URL getter and the
   * analytics call. An empty URL falls back to a string resource: the email row uses its own
   * fallback resource and the other rows share one.
   */
  private final View.OnClickListener goToLinkListener = new View.OnClickListener() {
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
      String html = "";
      String title = "";
      switch (view.getId()) {
        case R.id.fragment_settings_signUpForEmailOffers:
          title = getString(R.string.NavMenuItem_EmailOptIn_Title);
          html = viewModel.getSignUpForEmailUrl();
          if (StringExt.isEmpty(html)) {
            html = getString(R.string.CostcoUrlId);
          }
          viewModel.reportEmailOptIn();;
          break;
        case R.id.fragment_settings_termsAndConditions:
          title = getString(R.string.Settings_TermsConditions);
          html = viewModel.getTermsAndConditionsUrl();
          if (StringExt.isEmpty(html)){
            html = getString(R.string.CostcoDefaultUrl);
          }
          viewModel.reportTermsConditionsPageLoad();
          break;
        case R.id.fragment_settings_privacy_rights:
          // Chooses the same wording that setPrivacyPolicy puts on the row label, so the web view
          // title matches the row the user tapped.
          if (localeManager.currentRegionIsUSorPR()) {
            title = getString(R.string.Settings_PrivacyPolicy);
          } else {
            title = getString(R.string.privacy_policy);
          }
          html = viewModel.getPrivacyUrl();
          if (StringExt.isEmpty(html)){
            html = getString(R.string.CostcoDefaultUrl);
          }
          viewModel.reportPrivacyPolicyPageLoad();
          break;
        case R.id.fragment_settings_myAccount:
          title = getString(R.string.Settings_MyAccount);
          html = viewModel.getMyAccountsUrl();
          if (StringExt.isEmpty(html)) {
            html = getString(R.string.CostcoDefaultUrl);
          }
          viewModel.reportMyAccountSettings();;
          break;
        case R.id.fragment_settings_delete_my_online_account:
          title = getString(R.string.Settings_DeleteMyOnlineAccount);
          html = viewModel.getDeleteMyAccountUrl();
          if (StringExt.isEmpty(html)){
            html = getString(R.string.CostcoDefaultUrl);
          }
          viewModel.reportDeleteMyAccountPageLoad();
          break;
        case R.id.fragment_settings_cookieSettings:
          title = getString(R.string.Settings_CookieSettings);
          html = viewModel.getCookieSettingsUrl();
          if (StringExt.isEmpty(html)) {
            html = getString(R.string.CostcoDefaultUrl);
          }
          viewModel.reportCookieSettingsPageLoad();
          break;
        case R.id.fragment_settings_your_privacy_choices:
          title = getString(R.string.Settings_PrivacyChoices);
          html = viewModel.getDoNotSellUrl();
          if (StringExt.isEmpty(html)) {
            html = getString(R.string.CostcoDefaultUrl);
          }
          viewModel.reportYourPrivacyChoicesPageLoad();
          break;
        case R.id.fragment_settings_ca_notice:
          title = getString(R.string.Settings_CANotice);
          html = viewModel.getCaNoticeUrl();
          if (StringExt.isEmpty(html)) {
            html = getString(R.string.CostcoDefaultUrl);
          }
          viewModel.reportCaliforniaNoticePageLoad();
          break;
        default:
          break;
      }
      // Opens the page inside settings_child_fragment_container through the child fragment
      // manager, so it stacks on this screen's own back stack.
      if (html != null) {
        FragmentExtKt.startChildWebViewWithUrl(SettingsMainFragment.this,
            R.id.settings_child_fragment_container, html, title, true, null, getChildFragmentManager(), false, false);
      }
    }
  };

  /**
   * Hides the button at once so it cannot be tapped twice. sessionManager.signOut runs straight
   * away, even when there is no context, without waiting for the web sign-out callback. That
   * callback clears memberships and the cart badge, then either blanks the stored card number and
   * the view model's number, or reports the sign-out, depending on the new bottom navigation flag.
   */
  private final View.OnClickListener goToSignOutListener = view -> {
    binding.fragmentSettingsSignOut.setVisibility(View.GONE);
    if (getContext() != null) {
      webViewUtil.signOut(getContext(), () -> {
        deleteAllMemberships();
        bottomTabNavigationViewModel.setCartCount("");
        if (featureFlag.isNewBottomNavigationFlagOn()) {
          generalPreferences.setMemberCardNumber("");
          viewModel.setMembershipNumber("");
        } else{
          viewModel.reportMyAccountSignOut();
        }
        return Unit.INSTANCE;
      });
    }
    Log.i("DMCLogger", "User signed out, clearing cookies and cache");
    sessionManager.signOut();
  };

  @DelicateCoroutinesApi
  private void deleteAllMemberships() {
    CoroutineScope coroutineScope = GlobalScope.INSTANCE;
    FutureKt.future(
        coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (scope, continuation) -> membershipRepository.deleteAllMemberships(continuation));
  }

  /**
   * Shows the progress bar, then asks the view model to queue the report. Its completion callback
   * hides the bar and shows a confirmation dialog, so it touches binding and requireContext and
   * must arrive while the view is attached. Exceptions thrown while starting the report are
   * printed.
   */
  private final View.OnClickListener geofenceUserReportListener = view -> {
    try {
      binding.fragmentSettingsProgressBar.setVisibility(View.VISIBLE);
      //Call GeofenceViewModel to put geofence report to event queue
      geofenceViewModel.reportGeofenceUserReportEvent(state -> {
        //Add onfinish of putting event
        binding.fragmentSettingsProgressBar.setVisibility(View.GONE);
        geofenceReportResultDialog(requireContext(), (dialogInterface, which) -> {}).show();
        return Unit.INSTANCE;
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  };


  /**
   * Returns the builder without showing it; the caller calls show() after attaching the OK
   * listener it passed in.
   */
  private AlertDialog.Builder geofenceReportResultDialog(@NonNull Context mContext,
      @NonNull DialogInterface.OnClickListener pSuccessListener) {
    AlertDialog.Builder builder = new DialogFonts(mContext).getAlertDialog("Geofence reporting is now complete. Thank YOU!");
    builder
        .setPositiveButton("OK", pSuccessListener);
    return builder;
  }

  /* Gets notification permission status */
  private boolean isSystemNotificationOn() throws InterruptedException {
    // With isOnboardingFeatureFlagOn false, the push manager's system check decides alone.
    // Otherwise both the system and the app permission must be granted in the onboarding view
    // model.
    return (!isOnboardingFeatureFlagOn)
        ? pushNotificationManager.isSystemNotificationOn()
        : onboardingViewModel.isSystemNotificationPermissionGranted()
            && onboardingViewModel.isAppNotificationPermissionGranted();
  }

  private boolean isOnboardingFeatureFlagOn  = false;
  /**
   * The title is stored under "arg_title"; onViewCreated and onResume read it back to title the
   * toolbar or the compose header.
   */
  public static SettingsMainFragment newInstance(String pTitle) {
    SettingsMainFragment fragment = new SettingsMainFragment();

    Bundle args = new Bundle();
    args.putString("arg_title", pTitle);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * What ui.setting.SettingsActivity implements as this screen's host: it opens a link in the
   * browser screen and a warehouse's details.
   */
  public interface SettingsListener {
    void launchBrowserForUrl(String url);

    void launchWarehouseDetail(Warehouse warehouse);
  }


  /**
   * Wraps handleBackPress as a Kotlin Function0 for the compose header; Java lambdas of that type
   * must return Unit.INSTANCE.
   */
  private Function0<Unit> onBackClick() {
    return () -> {
      handleBackPress();
      return Unit.INSTANCE;
    };
  }

  /**
   * The close action handed to the header returns Unit and has no other effect.
   */
  private Function0<Unit> onCloseClick() {
    return () -> Unit.INSTANCE;
  }
  // region Biometric setup

  /**
   * Disables biometric and clears biometric enrollment
   */
  final void turnOffBiometrics() {
    // Raising the event with false makes biometricChangeDelegate rerun setBiometricView, so the
    // switch is redrawn from the stored enrollment state.
    biometricUtil.cleanup(2);
    systemConfigManager.raiseBiometricChangeEvent(false);
  }

  // endregion

  /**
   * OnTouchListener for enable/disable biometrics switch. The switch is only visible for
   * the biometric enrollment states handled in setBiometricView.
   */
  private final View.OnTouchListener mBiometricTouchListener = new View.OnTouchListener() {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Only ACTION_DOWN is handled. Returning false for other actions lets the switch process
      // them normally.
      if (event.getAction() != MotionEvent.ACTION_DOWN) {
        return false;
      }
      //if user is disabling biometric
      int state = generalPreferences.getBiometricEnrolledState();
      // A checked switch means the user is turning biometrics off. Returning true consumes the
      // touch, so the switch does not toggle itself; it changes only when the change event redraws
      // it. For example, with state 0 biometrics turn off at once, while any other state first
      // shows the decline dialog and turns off only from its listener.
      if (binding.fragmentSettingsSignInWithFingerprintSwitch.isChecked()
          || getActivity() == null) {
        if (state == 0) {
          turnOffBiometrics();
          return true;
        } else {
          biometricUtil.settingsDeclineDialog(requireActivity(),
              (dialog, which) -> turnOffBiometrics()).show();
          return true;
        }
      } else { //user is enabling biometric
        // Enabling works only from state 2 or 0: it cleans up with 0, shows the enrollment
        // snackbar and raises the change event with true. Any other state returns false, leaving
        // the touch to the switch.
        if (state == 2
            || state == 0) {
          biometricUtil.cleanup(0);

          biometricUtil.showSettingsEnrollmentSnackbar(getActivity());
          systemConfigManager.raiseBiometricChangeEvent(true);
          return true;
        }
        return false;
      }
    }
  };

  /**
   * Runs only when location permission is granted. The result arrives asynchronously in
   * mLastLocation. SecurityException is caught because the permission can be revoked between the
   * check and the call.
   */
  public void getLastKnownLocation() {
    if (permissionUtil.isLocationGranted(requireActivity())) {
      try {
        mFusedLocationProviderClient.getLastLocation()
            .addOnSuccessListener(location -> mLastLocation = location);
      } catch (SecurityException sex) {
        Log.e(TAG, "onConnected error:" + sex.getMessage());
      }
    }
  }

  @Override
  public void handleBackPress() {
    // Restores screenshot blocking, based on QR code visibility and the secure-screenshot flag,
    // before leaving. onViewCreated had enabled screenshots for this screen.
    if (isAdded()) {
      SystemUtil.INSTANCE.blockScreenshot(requireActivity(), screenShotManager.isQRCodeVisible(),
        featureFlag.isSecureScreenshotFlagDisabled());
    }
    FragmentExtKt.popChildBackStack(this, null, 1);
  }

  public void loadComposeToolbar(
    @NonNull MutableState<HeaderStateEnum> headerState, @NonNull MutableState<String> title,
    @NonNull Function0<Unit> onBackClick, @NonNull Function0<Unit> onCloseClick, @Nullable String searchBarText,
    DesignToken designToken) {
    // Hands the search launcher and the magnifying-icon flag to the secondary header so a search
    // started from it reports back to this fragment.
    SecondaryHeaderKt.loadSecondaryHeader(binding.navHeader, onBackClick, onCloseClick, title, headerState,
      searchBarText, searchActivityResultLauncher, featureFlag.isMagnifyingIconFlagOn(),
      designToken);
  }


  private void setCookieSettingsView() {
    // The row and its divider share one visibility. This runs in both onViewCreated and onResume,
    // so a URL that appears or disappears, for example after a region change, is reflected when
    // the user returns.
    int visibility = StringExt.isNullOrEmpty(viewModel.getCookieSettingsUrl()) ? View.GONE : View.VISIBLE;
    binding.fragmentSettingsCookieSettings.setVisibility(visibility);
    binding.fragmentSettingsCookieSettingsDivider.setVisibility(visibility);
  }

  private void setCaliforniaNoticeSettingsView() {
    int visibility = StringExt.isNullOrEmpty(viewModel.getCaNoticeUrl()) ? View.GONE : View.VISIBLE;
    binding.fragmentSettingsCaNotice.setVisibility(visibility);
    binding.fragmentSettingsCaNoticeDivider.setVisibility(visibility);
  }

  private void setDoNotSellView() {
    int visibility = StringExt.isNullOrEmpty(viewModel.getDoNotSellUrl()) ? View.GONE : View.VISIBLE;
    binding.fragmentSettingDivider.setVisibility(visibility);
    binding.fragmentSettingsYourPrivacyChoices.setVisibility(visibility);
  }

  /**
   * Observes with the view lifecycle owner so the observer is dropped when the view is destroyed.
   * A null click listener detaches reporting while the row is hidden. loadGeofenceTracking runs
   * after the observer is attached so that its result reaches the observer.
   */
  private void setGeofenceView() {
    try {
      binding.fragmentSettingsProgressBar.setVisibility(View.GONE);
      geofenceViewModel.isGeofenceReportingUiVisible().observe(getViewLifecycleOwner(),  (isUiVisible) -> {
        binding.fragmentSettingsGeofence.setVisibility(isUiVisible ? View.VISIBLE : View.GONE);
        binding.fragmentSettingsGeofenceContainer.setOnClickListener(isUiVisible ? geofenceUserReportListener : null);
      });
      geofenceViewModel.loadGeofenceTracking();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The onboarding view model is updated only under the flag; the push manager always gets the
   * value.
   */
  private void setAppNotificationPermission(boolean isGranted) {
    if (isOnboardingFeatureFlagOn) onboardingViewModel.setAppNotificationPermissionStatus(isGranted);
    pushNotificationManager.setAppNotificationEnabled(isGranted);
  }
  /**
   * Makes accessibility services announce the row as a clickable Button. Null views are ignored.
   */
  private void setAsButton(View view) {
    if(view == null)
      return;
    view.setClickable(true);
    view.setFocusable(true);
    ViewCompat.setAccessibilityDelegate(view,new AccessibilityDelegateCompat(){
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host,info);
        info.setClassName(Button.class.getName());
        info.setClickable(true);
      }
    });
  }

  /**
   * US or PR regions get the privacy-choices icon with 16 px padding and the "privacy rights"
   * label; other regions get no icon, no padding and the privacy-policy label. Skipped when
   * detached, since the drawable and strings need a context. It also runs through
   * localeChangedDelegate when the region changes.
   */
  private void setPrivacyPolicy() {
    if(getContext() != null) {
      if(localeManager.currentRegionIsUSorPR()) {
        binding.fragmentSettingsYourPrivacyChoices.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_privacy_choices), null, null, null);
        binding.fragmentSettingsPrivacyRights.setText(getString(R.string.Settings_YourPrivacyRights));
        binding.fragmentSettingsPrivacyRights.setContentDescription(getString(R.string.Settings_YourPrivacyRights));
        binding.fragmentSettingsYourPrivacyChoices.setCompoundDrawablePadding(16);
      }else {
        binding.fragmentSettingsYourPrivacyChoices.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.fragmentSettingsPrivacyRights.setText(R.string.privacy_policy);
        binding.fragmentSettingsPrivacyRights.setContentDescription(getString(R.string.privacy_policy));
        binding.fragmentSettingsYourPrivacyChoices.setCompoundDrawablePadding(0);
      }
    }
  }

  /**
   * The app cannot change system notification settings itself, so a switch value that disagrees
   * with the system opens the system-settings dialog. Its listener puts the switch back. For
   * example, switching on while system notifications are off shows the dialog with true, and the
   * listener unchecks the switch. When the two already agree, nothing happens.
   */
  private void setNotification(boolean switchValue) {
    if (switchValue && !pushNotificationManager.isSystemNotificationOn()) {
      ActivityExt.showNotificationSystemSettings(requireActivity(), true, (dialog, which) -> {
        binding.fragmentSettingsNotificationSwitch.setChecked(false);
      });
    } else if (!switchValue && pushNotificationManager.isSystemNotificationOn()) {
      ActivityExt.showNotificationSystemSettings(requireActivity(), false, (dialog, which) -> {
        binding.fragmentSettingsNotificationSwitch.setChecked(true);
      });
    }
  }

  /**
   * For a Canadian user with a stored province the text becomes the country name, a comma and the
   * province's long description. Without a province only the country name is shown. Other regions
   * use the locale manager's display region.
   */
  private void setUserCountryText() {
    if (getActivity() == null) {
      return;
    }

    // Display the user's country and Province using locale
    String country;
    if (localeManager.userRegionIsCA()) {
      String provinceCode = generalPreferences.getProvince();
      country = Locale.CANADA.getDisplayCountry();
      if (provinceCode != null) {

        country += (", " + localeManager.getProvinceLongDescription(provinceCode));
      }
    } else {
      country = localeManager.getUserDisplayRegion();
    }

    binding.fragmentSettingsRegion.setText(country);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (isAdded()) {
      // Screenshots are allowed while this screen is shown; handleBackPress applies blocking
      // again.
      SystemUtil.INSTANCE.enableScreenshot(requireActivity());
    }
    mLocal = localeManager.getLocaleForConfig();
    mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
        requireContext());
    getLastKnownLocation();
    viewModel.reportAppSettingsPageLoad();
    // Cleared here and set again in onDestroy only if mLocal differs from the locale at that time.
    generalPreferences.setLocalHasUpdate(false);

    binding.fragmentSettingsMyAccount.setOnClickListener(goToLinkListener);

    // Visible only when the cookie check says a user is signed in; onResume repeats this check.
    binding.fragmentSettingsSignOut.setVisibility(
        cookieUtil.isUserSignedIn(requireContext()) ? View.VISIBLE : View.GONE);

    // The touch listener decides every enable and disable. The checked-change listener only
    // records a trace.
    binding.fragmentSettingsSignInWithFingerprintSwitch.setOnTouchListener(mBiometricTouchListener);

    binding.fragmentSettingsSignInWithFingerprintSwitch.setOnCheckedChangeListener(
        (buttonView, isChecked) -> traceUtil.traceFingerPrintEnable());

    setBiometricView();
    setPrivacyPolicy();
    setDoNotSellView();
    setCookieSettingsView();
    setCaliforniaNoticeSettingsView();
    setGeofenceView();
    // Registered here. The biometric listener is removed in onDestroyView and the region listener
    // in onDestroy, so each pair must change together.
    systemConfigManager.getBiometricChangeEvent().addListener(biometricChangeDelegate);
    localeManager.getRegionChangedEvent().addListener(localeChangedDelegate);
    binding.fragmentSettingsTermsAndConditions.setOnClickListener(goToLinkListener);
    binding.fragmentSettingsDeleteMyOnlineAccount.setOnClickListener(goToLinkListener);
    binding.fragmentSettingsPrivacyRights.setOnClickListener(goToLinkListener);
    binding.fragmentSettingsCookieSettings.setOnClickListener(goToLinkListener);
    binding.fragmentSettingsCaNotice.setOnClickListener(goToLinkListener);
    binding.fragmentSettingsRegionContainer.setOnClickListener(regionClickListener);
    binding.fragmentSettingsYourPrivacyChoices.setOnClickListener(goToLinkListener);
    binding.fragmentSettingsSignOut.setOnClickListener(goToSignOutListener);
    binding.fragmentSettingsSignUpForEmailOffers.setOnClickListener(goToLinkListener);
    // The app version label is followed by the version name and the OS label by
    // Build.VERSION.RELEASE.
    binding.fragmentSettingsAppVersion.setText(
        getActivity().getResources().getString(R.string.Settings_AppVersion) + " " + Constants.VersionName(
            getActivity()));
    binding.fragmentSettingsOsVersion.setText(
        getActivity().getResources().getString(R.string.Settings_OSVersion) + " " + Build.VERSION.RELEASE);

    // Under the new bottom navigation flag, search history is cleared from one of two databases,
    // chosen by the GRS setting, and memberships are deleted. The cart badge and the cache are
    // always cleared. The snackbar is shown, then the session is signed out.
    binding.fragmentSettingsResetDataText.setOnClickListener(v -> {
      if (newBottomNavFeatureFlagOn) {
        if (mainViewModel.isGRSEnabled()) {
          searchHistoryDb.searchHistoryDao().deleteAll();
        } else {
          costcoDb.searchHistoryDao().deleteAll();
        }
        deleteAllMemberships();
      }
      bottomTabNavigationViewModel.setCartCount("");
      fileUtil.deleteCache(requireContext());

      Snackbar.make(view,
          getResources().getString(R.string.Settings_ResetDataSnackBarText),
          Snackbar.LENGTH_SHORT).show();
      Log.i("DMCLogger","User reset data, clearing cookies and cache");
      sessionManager.signOut();
    });
    // Both flags on selects the compose header at level L2 with "Account" as search text;
    // otherwise the classic toolbar with a back icon calls handleBackPress.
    if (getArguments() != null) {
      if (mainViewModel.isNewBottomNavigationFlagOn() && mainViewModel.isIANavHeaderFeatureFlagOn()) {
        binding.justWebviewToolbar.setVisibility(View.GONE);
        binding.navHeader.setVisibility(View.VISIBLE);
        mainViewModel.setAppSettingTitle(MutableStateHolder.INSTANCE.setTitleState(getArguments().getString("arg_title")));
        loadComposeToolbar(MutableStateHolder.INSTANCE.setHeaderState(HeaderStateEnum.L2), mainViewModel.getAppSettingTitle(),onBackClick(),
          onCloseClick(), "Account", designToken);
      }else {
        binding.justWebviewToolbar.setVisibility(View.VISIBLE);
        binding.navHeader.setVisibility(View.GONE);
        CostcoToolbarKt.setDefaultToolBar(
          (CostcoToolbar) view.findViewById(R.id.just_webview_toolbar),
          getArguments().getString("arg_title"),
          R.drawable.ic_action_back,
          getString(R.string.Navigate_Up),
          v -> handleBackPress());
      }
    }
    // Applies the design-token typeface to every view under the root.
    Typeface emr = designToken.getTypographySet().getFontTypeface();
    FeatureFlagFonts costcoFonts = new FeatureFlagFonts();
    costcoFonts.defaultFonts(emr,view);
    // Each tappable row is exposed to accessibility services as a button.
    setAsButton(binding.fragmentSettingsMyAccount);
    setAsButton(binding.fragmentSettingsDeleteMyOnlineAccount);
    setAsButton(binding.fragmentSettingsTermsAndConditions);
    setAsButton(binding.fragmentSettingsPrivacyRights);
    setAsButton(binding.fragmentSettingsCaNotice);
    setAsButton(binding.fragmentSettingsCookieSettings);
    setAsButton(binding.fragmentSettingsYourPrivacyChoices);
    setAsButton(binding.fragmentSettingsRegionContainer);
    setAsButton(binding.fragmentSettingsResetDataText);
    setAsButton(binding.fragmentSettingsSignUpForEmailOffers);
  }

  /**
   * The switch is hidden first. Only states 0, 1 and 2 show it: 1 checked with the user's email, 2
   * unchecked with no subtext, 0 checked with the empty-subtext string. State 3 and any other
   * value leave it hidden.
   */
  void setBiometricView() {
    // hide all
    binding.fragmentSettingsSignInWithFingerprintSwitch.setVisibility(View.GONE);

    // get state
    int state = generalPreferences.getBiometricEnrolledState();
    Log.d(TAG, "set biometric view for state " + state);

    switch (state) {
      case 3:
        binding.fragmentSettingsSignInWithFingerprintSwitch.setVisibility(View.GONE);
        break;

      case 1:
        binding.fragmentSettingsSignInWithFingerprintSwitch.setVisibility(View.VISIBLE);
        binding.fragmentSettingsSignInWithFingerprintSwitch.setChecked(true);
        setFingerprintSubtext(generalPreferences.getUserEmail());
        break;

      case 2:
        binding.fragmentSettingsSignInWithFingerprintSwitch.setVisibility(View.VISIBLE);
        binding.fragmentSettingsSignInWithFingerprintSwitch.setChecked(false);
        setFingerprintSubtext(null);
        break;

      case 0:
        binding.fragmentSettingsSignInWithFingerprintSwitch.setVisibility(View.VISIBLE);
        binding.fragmentSettingsSignInWithFingerprintSwitch.setChecked(true);
        setFingerprintSubtext(getString(R.string.BiometricAuth_FingerprintEmptySubtext));
        break;

      default:
        break;
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = FragmentSettingsBinding.inflate(inflater, container, false);
    Typeface emr = designToken.getTypographySet().getFontTypeface();
    FeatureFlagFonts costcoFonts = new FeatureFlagFonts();
    costcoFonts.defaultFonts(emr,binding.getRoot());
    return binding.getRoot();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // SettingsViewModel, NewOnboardingViewModel and GeofenceViewModel live as long as this
    // fragment; MainViewModel and BottomTabNavigationViewModel are shared with the activity.
    viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
    newBottomNavFeatureFlagOn = featureFlag.isNewBottomNavigationFlagOn();
    mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    bottomTabNavigationViewModel = new ViewModelProvider(requireActivity()).get(
        BottomTabNavigationViewModel.class);
    onboardingViewModel = new ViewModelProvider(this).get(NewOnboardingViewModel.class);
    geofenceViewModel = new ViewModelProvider(this).get(GeofenceViewModel.class);
  }

  /**
   * The listener is removed so the setChecked call in onResume cannot trigger setNotification;
   * onResume attaches it again after setting the value.
   */
  @Override
  public void onPause() {
    // remove the change listener
    binding.fragmentSettingsNotificationSwitch.setOnCheckedChangeListener(null);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getArguments() != null) {
      mainViewModel.setAppSettingTitle(MutableStateHolder.INSTANCE.setTitleState(getArguments().getString("arg_title")));
    }
    setUserCountryText();
    setDoNotSellView();
    setCookieSettingsView();
    setCaliforniaNoticeSettingsView();
    // Writes the current system notification state into the stored app flag before the switch is
    // set from it.
    setAppNotificationPermission(pushNotificationManager.isSystemNotificationOn());
    try {
      // Set before the listener is attached, so restoring the state does not open the
      // system-settings dialog.
      binding.fragmentSettingsNotificationSwitch.setChecked(
          pushNotificationManager.isSystemNotificationOn());
      binding.fragmentSettingsNotificationSwitch.setOnCheckedChangeListener((
          buttonView, isChecked) -> {
        // isAdded guards requireActivity inside setNotification. Only turning the switch on is
        // reported.
        if(isAdded())  setNotification(isChecked);
        if (isChecked) {
          viewModel.reportPushNotificationInSettingsMain();
        }
      });
    } catch (Exception e) {
      Timber.tag(TAG).e(e);
    }

    // Show or hide sign out
    binding.fragmentSettingsSignOut.setVisibility(
        cookieUtil.isUserSignedIn(requireContext()) ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onDestroy() {
    // Removes the region listener added in onViewCreated. If the locale changed,
    // setLocalHasUpdate(true) records it. The binding is cleared last.
    super.onDestroy();
    // remove the region changed event listener
    localeManager.getRegionChangedEvent().removeListener(localeChangedDelegate);
    if (!mLocal.equals(localeManager.getLocaleForConfig())) {
      generalPreferences.setLocalHasUpdate(true);
    }
    binding = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removed with the view because the delegate's setBiometricView writes to binding.
    systemConfigManager.getBiometricChangeEvent().removeListener(biometricChangeDelegate);
  }

  /**
   * A null or empty subtext shows only the title. Otherwise the title, a newline and the subtext
   * share one label, with gray colour and the standard size applied from title.length() + 1 to the
   * end. For example, a 10-character title and a 5-character subtext give 16 characters, styled
   * over [11, 16).
   */
  private void setFingerprintSubtext(@Nullable String subtext) {
    String title = getString(R.string.BiometricAuth_FingerprintSettingsText);
    if (StringExt.isNullOrEmpty(subtext)) {
      binding.fragmentSettingsSignInWithFingerprintSwitch.setText(title);
    } else {
      String display = title + "\n" + subtext;

      // Text style for subtitle
      int style_start = title.length() + 1;
      int style_end = display.length();
      SpannableString spannable = new SpannableString(display);
      spannable.setSpan(
          new ForegroundColorSpan(
              getResources().getColor(R.color.TextColor_Gray, null)),
          style_start,
          style_end, 0
      );
      int sizePixels = Math.round(
          getResources().getDimension(R.dimen.TextSize_Standard));
      spannable.setSpan(
          new AbsoluteSizeSpan(sizePixels),
          style_start,
          style_end, 0
      );
      binding.fragmentSettingsSignInWithFingerprintSwitch.setText(spannable);

      binding.fragmentSettingsSignInWithFingerprintSwitch.setContentDescription(spannable);
    }
  }

  // region UI Button Listeners

  /**
   * listener for region container click Takes user to region selection activity
   */
  private final View.OnClickListener regionClickListener = new View.OnClickListener() {
    // Opens region selection as a separate activity. When it returns, onResume refreshes the
    // country text and the URL-based rows, and a region change event updates the privacy row.
    @Override
    public void onClick(View v) {
      if (getActivity() != null) {
        // Opens change region activity
        Intent preference = new Intent(getActivity(), RegionSelectActivity.class);
        startActivity(preference);
      }
    }
  };
}
