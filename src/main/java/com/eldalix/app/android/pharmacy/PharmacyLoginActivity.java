/*
 * Hosts a pharmacy web view fragment as the root screen. createRootFragment picks the fragment's
 * URL: the company reference's pharmacy authentication URL, or, when the intent's isCostcoPharmacy
 * extra is true, the feature-control pharmacy navigation URL. Biometric decrypt results are
 * forwarded into the fragment's sign-in. Results go out as local broadcasts on the SDK message
 * action: requested destinations, or on backing out either an authentication response or an empty
 * webviewInvoke, depending on isLogin. onBackPressed expects mFragmentReference to have been set
 * by createRootFragment.
 */
package com.eldalix.app.android.pharmacy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.config.AppConfig;
import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.customerservice.CompanyReferenceManager;
import com.eldalix.app.android.ui.customerservice.model.EcomUrl;
import com.eldalix.app.android.touchauth.BiometricDialogFragment;
import com.eldalix.app.android.touchauth.BiometricUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.widget.ToolsHelper;
import com.raizlabs.android.coreutils.logging.Logger;

public class PharmacyLoginActivity extends BaseActivity implements PharmacyWebViewFragment.ActivityListener,
        BiometricDialogFragment.OnBiometricResultListener {
    private static final String TAG = "PharmacyLoginActivity";
    /**
     * Root fragment that receives biometric sign-in calls and back navigation.
     */
    private PharmacyWebViewFragment mFragmentReference;
    /**
     * True for the login flow. It is cleared when the intent asks for the pharmacy flow, which
     * changes the broadcast sent on back.
     */
    private boolean isLogin = true;

    /**
     * Shows the up arrow and the title with no logo, while the home button itself stays disabled.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }

    protected Fragment createRootFragment() {
        // Autofill is turned off only on API level 28 devices whose manufacturer matches the
        // string resource, ignoring case.
        if (Build.VERSION.SDK_INT == 28 && Build.MANUFACTURER.equalsIgnoreCase(getResources().getString(R.string.manufacturer_name_samsung))) {
            ToolsHelper.disableAutoFill(this);
        }
        AppFeatureControl appFeatureControl = getAppFeatureControl();
        EcomUrl pharmacyAuthentication = CompanyReferenceManager.getInstance().getCompanyReference().getEcomUrls().getPharmacyAuthentication();
        Bundle extras = getIntent().getExtras();
        Logger.d(TAG, "intent " + getIntent() + " extra " + extras);
        // With extras missing or the flag false, isLogin stays true and the authentication URL is
        // used. With the flag true, login mode ends, and a non-empty pharmacy navigation URL
        // replaces the authentication URL.
        if (extras != null && extras.getBoolean("isCostcoPharmacy")) {
            this.isLogin = false;
            if (!(appFeatureControl == null || StringExt.isNullOrEmpty(appFeatureControl.getNavigationItemUrl("pharmacy")))) {
                pharmacyAuthentication = new EcomUrl(appFeatureControl.getNavigationItemUrl("pharmacy"));
            }
        }
        // Without a URL the fragment is still created, with an empty string, so mFragmentReference
        // is set in both branches.
        if (pharmacyAuthentication != null) {
            Logger.d(TAG, "Added the pharmacy authentication:" + pharmacyAuthentication);
            this.mFragmentReference = PharmacyWebViewFragment.newInstance(pharmacyAuthentication.getUrl());
        } else {
            this.mFragmentReference = PharmacyWebViewFragment.newInstance("");
        }
        return this.mFragmentReference;
    }

    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    /**
     * Forwards the decrypted credentials to the web view sign-in. The call is dropped if no
     * fragment exists yet.
     */
    public void onDecryptSuccess(String username, String password) {
        if (this.mFragmentReference != null) {
            this.mFragmentReference.signInWithBiometrics(username, password);
        }
    }

    @Nullable
    private AppFeatureControl getAppFeatureControl() {
        AppConfig currentAppConfig = ConfigManager.getInstance().getCurrentAppConfig();
        return currentAppConfig != null ? currentAppConfig.getUserAppFeatureControl() : null;
    }

    public void onEncryptSuccess() {
        BiometricUtils.showConfirmation(this);
    }

    /**
     * Runs BiometricUtils cleanup before showing the error dialog.
     */
    public void onBiometricError() {
        BiometricUtils.cleanup(0);
        BiometricUtils.showError(this);
    }

    /**
     * Sends the destination under the webviewInvoke key on the SDK message action, then closes
     * this activity.
     */
    public void navigateTo(String destination) {
        Logger.d(TAG, "navigate to " + destination);
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
        intent.putExtra("webviewInvoke", destination);
        instance.sendBroadcast(intent);
        finish();
    }

    /**
     * Back first walks the web view's own history. Only when there is nothing to go back to does
     * the activity broadcast its result and close.
     */
    public void onBackPressed() {
        if (this.mFragmentReference.canGoBack()) {
            this.mFragmentReference.goBack();
            return;
        }
        Intent intent;
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplicationContext());
        // Login mode reports AUTHENTICATION_RESPONSE under the authentication key. The pharmacy
        // flow sends EMPTY under webviewInvoke, matching the PharmacyUtils key names.
        if (this.isLogin) {
            intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
            intent.putExtra("authentication", "AUTHENTICATION_RESPONSE");
            instance.sendBroadcast(intent);
        } else {
            intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
            intent.putExtra("webviewInvoke", "EMPTY");
            instance.sendBroadcast(intent);
        }
        // The broadcast is sent before super handles back, so receivers hear of the exit as the
        // screen closes.
        super.onBackPressed();
    }
}
