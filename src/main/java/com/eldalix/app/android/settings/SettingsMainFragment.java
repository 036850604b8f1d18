/*
 * Builds the settings screen: the nested ViewHolder binds the views, onViewCreated wires listeners
 * and sets the initial state, and onResume refreshes the region, warehouse, aeroplan, sign-up and
 * notification rows. Link rows take their URL from the company reference's ecom URLs or from
 * feature-control navigation items, and hand it to the host activity through SettingsListener,
 * which is attached in onActivityCreated and cleared in onDestroy. The biometric switch never
 * toggles itself: touches go to BiometricUtils and raise a change event, and
 * biometricChangeDelegate redraws the switch from the stored enrolled state. The locale captured
 * at view creation is compared in onDestroy to flag a locale update in preferences.
 */
package com.eldalix.app.android.settings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.eldalix.app.android.Constants;
import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.customerservice.model.EcomUrls;
import com.eldalix.app.android.db.CostcoDb;
import com.eldalix.app.android.db.CouponImageDao;
import com.eldalix.app.android.db.CouponsDB;
import com.eldalix.app.android.findastore.LocationUtils;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.notification.PushNotificationManager;
import com.eldalix.app.android.settings.debugPushNotifications.PushNotificationDebugFragment;
import com.eldalix.app.android.ui.main.MainWebViewClient;
import com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity;
import com.eldalix.app.android.system.SystemConfigManager;
import com.eldalix.app.android.touchauth.BiometricUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.utils.TraceUtil;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.coreutils.view.ViewUtils;

import dagger.hilt.android.EntryPointAccessors;

import java.util.Locale;

public class SettingsMainFragment extends BaseFragment<SettingsMainFragment.ViewHolder> {

    private static final String TAG = "SettingsMainFragment";
    /**
     * Host callback, assigned only when the activity implements SettingsListener and nulled in
     * onDestroy; every navigation path checks it, so taps do nothing while it is unset.
     */
    private SettingsListener activityListener;
    /**
     * Read from the current app config in onViewCreated; when it is null, the biometric switch is
     * hidden and the two feature-control links use their fallback URL.
     */
    private AppFeatureControl mAppFeatureControl;
    /**
     * Locale in effect when the view was created; onDestroy compares it with the current one.
     */
    private Locale mLocal;

    /**
     * Redraws the biometric switch whatever Boolean the event carries; it is registered in
     * onViewCreated and removed in onDestroyView, so it only runs while a view exists.
     */
    private final Delegate<Boolean> biometricChangeDelegate = new Delegate<Boolean>() {
        @Override
        public void execute(final Boolean changeEvent) {
            setBiometricView();
        }
    };

    /**
     * Shared by every link row, it picks the URL from the tapped view's id. Ecom rows fall back to
     * the default-URL string resource when their entry or its URL is missing, while the two
     * feature-control rows fall back to a separate string resource.
     */
    private final View.OnClickListener goToLinkListener = new View.OnClickListener() {
        @Override
        public void onClick (View v) {
            // url stays empty when an ecom item is tapped without ecom URLs or the view id matches
            // no case, and the launch below then falls back to the default URL.
            String url = "";
            EcomUrls ecomUrls = null;
            if (CompanyReferenceManager.getInstance().getCompanyReference() != null) {
                ecomUrls = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls();
            }

            // The two feature-control ids may enter the switch with ecomUrls null because their
            // cases read only mAppFeatureControl; every other case dereferences ecomUrls, so it is
            // reached only when ecomUrls is non-null.
            if (ecomUrls != null || v.getId() == R.id.fragment_settings_aeroplan || v.getId() == R.id.fragment_settings_signUpForEmailOffers) {
                switch (v.getId()) {
                    case R.id.fragment_settings_myAccount:
                        url = ((ecomUrls.getMyAccount() == null) || StringExt.isNullOrEmpty(ecomUrls.getMyAccount().getUrl())) ? getString(R.string.CostcoDefaultUrl) : ecomUrls.getMyAccount().getUrl();
                        AnalyticsManager.getInstance().trackNavClick("settings menu:my account");
                        break;
                    case R.id.fragment_settings_termsAndConditions:
                        url = ((ecomUrls.getTermsAndConditions() == null) || StringExt.isNullOrEmpty(ecomUrls.getTermsAndConditions().getUrl())) ? getString(R.string.CostcoDefaultUrl) : ecomUrls.getTermsAndConditions().getUrl();
                        AnalyticsManager.getInstance().trackPageLoad("terms and conditions");
                        break;
                    case R.id.fragment_settings_privacyPolicy:
                        url = ((ecomUrls.getPrivacy() == null) || StringExt.isNullOrEmpty(ecomUrls.getPrivacy().getUrl())) ? getString(R.string.CostcoDefaultUrl) : ecomUrls.getPrivacy().getUrl();
                        AnalyticsManager.getInstance().trackPageLoad("privacy policy");
                        break;
                    case R.id.fragment_settings_aeroplan:
                        url = ((mAppFeatureControl == null) || StringExt.isNullOrEmpty(mAppFeatureControl.getNavigationItemUrl("aeroplan"))) ? getString(R.string.CostcoUrlId) : mAppFeatureControl.getNavigationItemUrl("aeroplan");
                        AnalyticsManager.getInstance().trackNavClick("aeroplan");
                        break;
                    case R.id.fragment_settings_signUpForEmailOffers:
                        url = ((mAppFeatureControl == null) || StringExt.isNullOrEmpty(mAppFeatureControl.getNavigationItemUrl("emailOptIn"))) ? getString(R.string.CostcoUrlId) : mAppFeatureControl.getNavigationItemUrl("emailOptIn");
                        AnalyticsManager.getInstance().trackNavClick("settings menu: email sign-up");
                        break;
                    case R.id.fragment_settings_doNotSell:
                        url = ((ecomUrls.getDoNotSell() == null) || StringExt.isNullOrEmpty(ecomUrls.getDoNotSell().getUrl())) ? getString(R.string.CostcoDefaultUrl) : ecomUrls.getDoNotSell().getUrl();
                        AnalyticsManager.getInstance().trackPageLoad("do not sell");
                        break;
                }
            }

            if (activityListener != null) {
                activityListener.launchBrowserForUrl((StringExt.isNullOrEmpty(url) ?
                        getString(R.string.CostcoDefaultUrl) : url));
            }
        }
    };


    /**
     * Handles the biometric switch by hand: returning true consumes the press so the switch does
     * not flip itself, and its new look comes from setBiometricView via biometricChangeDelegate.
     */
    private View.OnTouchListener mBiometricTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The decision is made once per gesture, on the initial press; other events are passed
            // on unhandled.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }

            // Enrolled states: 0 and 1 show the switch on, 2 shows it off
            final int currentState = GeneralPreferences.getInstance().getBiometricEnrolledState();
            // Switch on: state 0 is turned off at once, while any other state asks first with a
            // decline dialog whose callback turns biometrics off.
            if (getViewHolder().fingerprintSwitch.isChecked()) {
                if (currentState == 0) {
                    turnOffBiometrics();
                    return true;
                } else {
                    BiometricUtils.settingsDeclineDialog(getActivity(), (dialog, which) -> {turnOffBiometrics();}).show();
                    return true;
                }
            } else if (currentState == 2 || currentState == 0) {
                BiometricUtils.cleanup(0);
                BiometricUtils.showSettingsEnrollmentSnackbar(getActivity());
                SystemConfigManager.getInstance().raiseBiometricChangeEvent(true);
                return true;
            }

            // Any other combination, such as the switch off in state 1, falls through to the
            // switch's own touch handling.
            return false;
        }
    };

    private final View.OnClickListener goToMyWarehouseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing happens when no home warehouse is stored or no host listener is attached.
            final Warehouse homeWhs = WarehouseManager.getSharedInstance().getHomeWarehouse();
            if (homeWhs != null && activityListener != null) {
                activityListener.launchWarehouseDetail(homeWhs);
            }
        }
    };

    private final View.OnClickListener regionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), RegionSelectActivity.class));
            }
        }
    };

    private final View.OnClickListener debugClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Attaches the options provider into R.id.container, then clears every stored coupon
            // image on a background thread.
            CompletedAppOptionsProvider.getProvider().attach(getActivity(), R.id.container);
            new deleteAllEntriesAsyncTask(CouponsDB.getDatabase(getContext()).couponImageDao()).execute();
        }
    };

    private final View.OnClickListener  debugNotificationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final PushNotificationDebugFragment debugFragment = new PushNotificationDebugFragment();
            // The debug fragment is added to the shared container on top of the settings screen,
            // not swapped in for it.
            getFragmentManager().beginTransaction().add(R.id.container, debugFragment).commit();
        }
    };

    public static SettingsMainFragment newInstance() {
        return new SettingsMainFragment();
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Implemented by the host activity; the fragment never opens a browser or a warehouse screen
     * itself.
     */
    public interface SettingsListener {
        void launchBrowserForUrl(final String recommendationsUrl);

        void launchWarehouseDetail(final Warehouse urlWhs);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be assigned before setBiometricView runs later in this method, because that method
        // reads mAppFeatureControl.
        mAppFeatureControl = ConfigManager.getInstance().getCurrentAppConfig().getUserAppFeatureControl();
        mLocal = LocaleManager.get().getLocaleForConfig();
        // Cleared here and set back to true in onDestroy only if the locale changed while this
        // screen existed.
        GeneralPreferences.getInstance().setLocalHasUpdate(false);

        getViewHolder().myAccount.setOnClickListener(goToLinkListener);

        // The sign-out button shows only when the cookie utility from the Hilt entry point reports
        // a signed-in user at view creation; onResume does not check this again.
        getViewHolder().signOut.setVisibility(EntryPointAccessors.fromApplication(requireContext().getApplicationContext(), MainWebViewClient.HiltEntryPoint.class).cookieUtil().isUserSignedIn(getContext()) ? View.VISIBLE : View.GONE);

        // Local card data is cleared and the snackbar is shown every time. Opening the browser,
        // hiding the button and raising the signed-out event need both a host and a non-empty
        // logoff URL, while the analytics call needs only the host.
        getViewHolder().signOut.setOnClickListener((v) -> {
            CostcoDb.getDatabase(getContext()).digitalCardTypeDao().deleteAll();
            GeneralPreferences.getInstance().setMemberCardNumber("");
            final Snackbar snackbar = Snackbar.make(view, R.string.Settings_SignOutSuccess, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.OK, (v1) -> snackbar.dismiss());
            snackbar.show();
            if (activityListener != null) {
                if (!(StringExt.isNullOrEmpty(getLogoffUrl()))) {
                    activityListener.launchBrowserForUrl(getLogoffUrl());
                    getViewHolder().signOut.setVisibility(View.GONE);
                    // Notify listeners that the user signed out.
                    LocaleManager.get().raiseUserSignedOutEvent();
                }
                AnalyticsManager.getInstance().trackNavClick("my account: sign out");
            }
        });

        // Both switch listeners are set before setBiometricView, so the first programmatic
        // setChecked there already passes through the trace listener.
        getViewHolder().fingerprintSwitch.setOnTouchListener(mBiometricTouchListener);
        // Also fires for programmatic setChecked calls from setBiometricView, not only for user
        // taps.
        getViewHolder().fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                TraceUtil.traceFingerPrintEnable();
            }
        });
        setBiometricView();
        setDoNotSellView();
        SystemConfigManager.getInstance().getBiometricChangeEvent().addListener(biometricChangeDelegate);

        getViewHolder().whsContainer.setOnClickListener(goToMyWarehouseListener);
        getViewHolder().termsAndConditions.setOnClickListener(goToLinkListener);
        getViewHolder().privacyPolicy.setOnClickListener(goToLinkListener);
        getViewHolder().regionContainer.setOnClickListener(regionClickListener);
        getViewHolder().doNotSell.setOnClickListener(goToLinkListener);
        // Also fires when onResume calls setChecked with a changed value, so syncing the switch
        // can run setNotification and record the analytics action.
        getViewHolder().notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotification(isChecked);
                if (isChecked) {
                    AnalyticsManager.getInstance().trackCustomAction("pushnotificationon");
                }
            }
        });
        getViewHolder().aeroplan.setOnClickListener(goToLinkListener);
        getViewHolder().signUpForEmailOffers.setOnClickListener(goToLinkListener);

        // Version lines join a label resource and a value with one space: the app version name,
        // then the platform release string.
        getViewHolder().appVersion.setText(getActivity().getResources().getString(R.string.Settings_AppVersion) + " " + Constants.VersionName(getActivity()));
        getViewHolder().osVersion.setText(getActivity().getResources().getString(R.string.Settings_OSVersion)+ " " + Build.VERSION.RELEASE);

        // Both debug rows are hidden each time the view is created.
        ViewUtils.setVisibleOrGone(getViewHolder().debugModule, false);
        ViewUtils.setVisibleOrGone(getViewHolder().debugNotifications, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated; otherwise a later event could call
        // getViewHolder after the view is gone.
        SystemConfigManager.getInstance().getBiometricChangeEvent().removeListener(biometricChangeDelegate);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the host does not implement SettingsListener, activityListener stays null and all
        // navigation from this screen is skipped.
        if (getActivity() != null && getActivity() instanceof SettingsListener) {
            activityListener = (SettingsListener) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume because the region screen and the system settings opened from
        // here can change these values while the fragment is paused.
        setUserCountryText();
        showOrHideWarehouseSection();
        showOrHideAeroplan();
        showOrHideSignUp();
        // Checked only when both system and app notifications are on; setChecked runs the change
        // listener when the value differs from the current one.
        if (PushNotificationManager.getInstance().areBothSystemAndLocalNotificationOn()) {
            getViewHolder().notificationSwitch.setChecked(true);
        } else {
            getViewHolder().notificationSwitch.setChecked(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityListener = null;
        // mLocal is set in onViewCreated, so this compares against the locale from view creation;
        // for example, picking a new region on the region screen and then leaving settings sets
        // the update flag to true.
        if (!mLocal.equals(LocaleManager.get().getLocaleForConfig())) {
            GeneralPreferences.getInstance().setLocalHasUpdate(true);
        }
    }

    /**
     * Stores the app-level notification flag, taking into account whether notifications are
     * allowed at the system level.
     */
    private void setNotification(boolean isChecked) {
        final boolean isSystemNotificationOn = PushNotificationManager.getInstance().isSystemNotificationOn();

        if (!isSystemNotificationOn) {
            if (isChecked) {
                // With system notifications off, turning the switch on opens the system-settings
                // prompt whose callback unchecks the switch; execution still continues and stores
                // true as the app flag.
                PrettyPleaseActivity.showSystemSetting(getActivity(), (dialog, which) -> getViewHolder().notificationSwitch.setChecked(false));
            } else {
                // Turning the switch off while system notifications are off leaves the app flag
                // unchanged.
                return;
            }
        }

        PushNotificationManager.getInstance().setAppNotificationEnabled(isChecked);
    }

    private void enableOrDisableHomeWarehouseCheckbox() {
        getViewHolder().nearHomeWarehouse.setEnabled(shouldEnableHomeWarehouseCheckbox());
    }

    /**
     * True only when a home warehouse is stored and location services are on; either missing
     * disables the checkbox.
     */
    private boolean shouldEnableHomeWarehouseCheckbox() {
        return ((WarehouseManager.getSharedInstance().getHomeWarehouse() != null) && (LocationUtils.locationServicesAreOn()));
    }

    /**
     * Fills the warehouse card from the stored home warehouse and hides the card when none is set.
     */
    private void showOrHideWarehouseSection() {
        if (WarehouseManager.getSharedInstance().getHomeWarehouse() != null) {
            final Warehouse homeWhs = WarehouseManager.getSharedInstance().getHomeWarehouse();
            final String contentDescForButton = getString(R.string.ada_settings_warehouse_button, homeWhs.getName());
            // Formats the address as "AddressLine1, City, Territory PostalCode", with a comma
            // after the first two parts and a space before the postal code.
            final String address = homeWhs.getAddressLine1() + ", " + homeWhs.getCity() + ", " + homeWhs.getTerritory() + " " + homeWhs.getPostalCode();

            getViewHolder().whsName.setText(homeWhs.getName());
            getViewHolder().whsAddress.setText(address);
            getViewHolder().whsContainer.setContentDescription(contentDescForButton);
            ViewUtils.setVisibleOrGone(getViewHolder().whsCard, true);
        } else {
            ViewUtils.setVisibleOrGone(getViewHolder().whsCard, false);
        }
    }

    private void setUserCountryText() {
        if (getActivity() == null) {
            return;
        }

        String region;

        // In the CA region the text is Canada's display name in the default locale, followed by ",
        // " and the long province description when a province code is stored; other regions use
        // the user display region as is.
        if (LocaleManager.get().userRegionIsCA()) {
            final String provCode = GeneralPreferences.getInstance().getProvince();
            region = (Locale.CANADA).getDisplayCountry();
            if (provCode != null) {
                region += ", " + LocaleManager.get().getProvinceLongDescription(provCode);
            }
        } else {
            region = LocaleManager.get().getUserDisplayRegion();
        }
        getViewHolder().region.setText(region);

    }

    /**
     * Maps the stored enrolled state onto the switch: feature missing or state 3 hides it, 0 and 1
     * show it checked, and 2 shows it unchecked.
     */
    void setBiometricView() {

        if (mAppFeatureControl == null || !mAppFeatureControl.isBiometricAuthSupported()) {
            getViewHolder().fingerprintSwitch.setVisibility(View.GONE);
            return;
        }

        final int state = GeneralPreferences.getInstance().getBiometricEnrolledState();

        Logger.d(TAG, "set biometric view for state " + state);

        switch (state) {

            case 1:
                getViewHolder().fingerprintSwitch.setVisibility(View.VISIBLE);
                getViewHolder().fingerprintSwitch.setChecked(true);
                // State 1 uses the stored user email as the subtext, while state 0 uses a fixed
                // empty-state string.
                setFingerprintSubtext(GeneralPreferences.getInstance().getUserEmail());
                break;

            case 0:
                getViewHolder().fingerprintSwitch.setVisibility(View.VISIBLE);
                getViewHolder().fingerprintSwitch.setChecked(true);
                setFingerprintSubtext(getString(R.string.BiometricAuth_FingerprintEmptySubtext));
                break;

            case 2:
                getViewHolder().fingerprintSwitch.setVisibility(View.VISIBLE);
                getViewHolder().fingerprintSwitch.setChecked(false);
                setFingerprintSubtext(null);
                break;

            case 3:
                getViewHolder().fingerprintSwitch.setVisibility(View.GONE);
                break;

            // Any other state value leaves the switch exactly as it was.
            default:
                break;
        }
    }

    /**
     * Sets the switch label to the header alone, or to the header plus a second line of smaller
     * gray subtext.
     */
    private void setFingerprintSubtext(@Nullable String subtext) {

        final String header = getString(R.string.BiometricAuth_FingerprintSettingsText);

        if (StringExt.isNullOrEmpty(subtext)) {
            getViewHolder().fingerprintSwitch.setText(header);
            return;
        }

        final String finalText = header + "\n" + subtext;
        // The span starts after the header and its newline; with a 10-character header and a
        // 5-character subtext, finalText is 16 long and the span covers 11 to 16.
        final int start = header.length() + 1;
        final int end = finalText.length();
        final SpannableString s = new SpannableString(finalText);


        // Both spans cover only the subtext range, so the header keeps the switch's default color
        // and size.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColor_Gray, null)), start, end, 0);
        final int subtextSize = Math.round(getResources().getDimension(R.dimen.TextSize_Standard));
        s.setSpan(new AbsoluteSizeSpan(subtextSize), start, end, 0);
        getViewHolder().fingerprintSwitch.setText(s);
    }

    /**
     * Calls cleanup with 2, the number setBiometricView shows as an unchecked switch, then raises
     * the change event with false so the delegate redraws the switch.
     */
    final void turnOffBiometrics() {
        BiometricUtils.cleanup(2);
        SystemConfigManager.getInstance().raiseBiometricChangeEvent(false);
    }

    private void showOrHideAeroplan() {
        // The aeroplan row is shown only for the CA region.
        getViewHolder().aeroplan.setVisibility(LocaleManager.get().userRegionIsCA() ? View.VISIBLE : View.GONE);
    }

    private void showOrHideSignUp() {
        // The sign-up card is hidden only for the UK region and shown for all other regions.
        int signUpCardVisibility = LocaleManager.get().userRegionIsUK() ? View.GONE : View.VISIBLE;
        getViewHolder().signUpCard.setVisibility(signUpCardVisibility);
    }

    /**
     * Returns null, never an empty string, when the company reference, its ecom URLs, the sign-out
     * entry or its URL is missing or empty.
     */
    private String getLogoffUrl() {
        EcomUrls ecomUrls = null;

        if (CompanyReferenceManager.getInstance().getCompanyReference() != null) {
            ecomUrls = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls();
        }

        return ((ecomUrls != null) && (ecomUrls.getSignOut() != null) && !(StringExt.isNullOrEmpty(ecomUrls.getSignOut().getUrl()))) ? (ecomUrls.getSignOut().getUrl()) : null;
    }

    private void setDoNotSellView () {
        EcomUrls ecomUrls = null;

        if (CompanyReferenceManager.getInstance().getCompanyReference() != null) {
            ecomUrls = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls();
        }

        // The row and its divider share one visibility, shown only when a non-empty do-not-sell
        // URL exists, so the link listener always finds that URL when this row is tapped.
        final int visibility = (ecomUrls != null) && (ecomUrls.getDoNotSell() != null) && !StringExt.isNullOrEmpty(ecomUrls.getDoNotSell().getUrl()) ? View.VISIBLE : View.GONE;
        getViewHolder().doNotSellDivider.setVisibility(visibility);
        getViewHolder().doNotSell.setVisibility(visibility);
    }

    /**
     * Runs deleteAll on AsyncTask's background thread so the coupon image delete does not block
     * the UI thread.
     */
    private static class deleteAllEntriesAsyncTask extends AsyncTask<Void, Void, Void> {
        private CouponImageDao mAsyncTaskDao;

        deleteAllEntriesAsyncTask(CouponImageDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }


    /**
     * Holds the views of the fragment_settings layout; BaseFragment gets the layout from
     * getLayoutResId and fills the fields through createHolder.
     */
    static class ViewHolder implements CostcoViewHolder {
        private TextView myAccount;
        private Button signOut;
        SwitchCompat fingerprintSwitch;
        private View whsCard;
        private View whsContainer;
        private TextView whsName;
        private TextView whsAddress;
        private TextView termsAndConditions;
        private TextView privacyPolicy;
        private View regionContainer;
        private TextView region;
        private SwitchCompat notificationSwitch;
        private TextView appVersion;
        private TextView osVersion;
        private SwitchCompat nearHomeWarehouse;
        private View signUpCard;
        private TextView aeroplan;
        private TextView signUpForEmailOffers;
        private View debugModule;
        private View debugNotifications;
        private TextView doNotSell;
        private View doNotSellDivider;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_settings;
        }

        /**
         * Looks up every field by id in the inflated view; each cast assumes the layout's widget
         * type for that id.
         */
        @Override
        public void createHolder(final View v) {
            myAccount = (TextView) v.findViewById(R.id.fragment_settings_myAccount);
            signOut = (Button) v.findViewById(R.id.fragment_settings_signOut);
            fingerprintSwitch = (SwitchCompat) v.findViewById(R.id.fragment_settings_signInWithFingerprint_switch);
            whsCard = v.findViewById(R.id.fragment_settings_whsCard);
            whsContainer = v.findViewById(R.id.fragment_settings_whsContainer);
            whsName = (TextView) v.findViewById(R.id.fragment_settings_whsName);
            whsAddress = (TextView) v.findViewById(R.id.fragment_settings_whsAddress);
            termsAndConditions = (TextView) v.findViewById(R.id.fragment_settings_termsAndConditions);
            privacyPolicy = (TextView) v.findViewById(R.id.fragment_settings_privacyPolicy);
            regionContainer = v.findViewById(R.id.fragment_settings_regionContainer);
            region = (TextView) v.findViewById(R.id.fragment_settings_region);
            notificationSwitch = (SwitchCompat) v.findViewById(R.id.fragment_settings_notification_switch);
            nearHomeWarehouse = (SwitchCompat) v.findViewById(R.id.fragment_settings_nearHomeWarehouse);
            appVersion = (TextView) v.findViewById(R.id.fragment_settings_appVersion);
            osVersion = (TextView) v.findViewById(R.id.fragment_settings_osVersion);
            signUpCard = v.findViewById(R.id.fragment_settings_signUpCard);
            aeroplan = (TextView) v.findViewById(R.id.fragment_settings_aeroplan);
            signUpForEmailOffers = (TextView) v.findViewById(R.id.fragment_settings_signUpForEmailOffers);
            debugModule = v.findViewById(R.id.fragment_settings_debugModule);
            debugNotifications = v.findViewById(R.id.fragment_settings_pushNotifications);
            doNotSell = (TextView) v.findViewById(R.id.fragment_settings_doNotSell);
            doNotSellDivider = v.findViewById(R.id.fragment_setting_divider);
        }
    }
}
