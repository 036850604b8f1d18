/*
 * Shows a single PharmacyWebViewFragment whose URL comes from the view model or the launching
 * intent, and reports the outcome through local broadcasts. createRootFragment picks the URL and
 * decides whether this is a login flow. Back and close handling then use that flag to send either
 * a navigation message or an authentication message before leaving.
 */
package com.eldalix.app.android.ui.pharmacy;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseActivity.class)
public class PharmacyLoginActivity extends Hilt_PharmacyLoginActivity implements PharmacyWebViewFragment.ActivityListener {

    private PharmacyWebViewFragment mFragmentReference;

    private static final String TAG = "PharmacyLoginActivity";

    /**
     * Stays true unless an intent extra selects a non-login URL. onBackPressed uses it to choose
     * which broadcast to send.
     */
    private boolean isLogin = true;

    private PharmacyLoginViewModel pharmacyLoginViewModel;

    @Inject KeyboardUtil keyboardUtil;

    @Inject LocaleManager localeManager;

    @Override
    protected Fragment createRootFragment() {
        // The view model is created here, so onBackClick and onCloseClick guard against it still
        // being null.
        pharmacyLoginViewModel = new ViewModelProvider(this).get(PharmacyLoginViewModel.class);
        String urlRequest = pharmacyLoginViewModel.getNavigationItemUrlFromPharmacyAuthentication();
        Bundle extras = getIntent().getExtras();
        Log.d(TAG, "intent " + getIntent() + " extra " + extras);
        // The boolean extra takes precedence over urlRequested. It replaces the authentication URL
        // only when the view model's pharmacy URL is non-empty; otherwise the authentication URL
        // stays, but isLogin is still false.
        if (extras != null && extras.getBoolean("isCostcoPharmacy")) {
            isLogin = false;
            if (!StringExt.isNullOrEmpty(pharmacyLoginViewModel.getNavigationItemUrlFromPharmacy())) {
                urlRequest = pharmacyLoginViewModel.getNavigationItemUrlFromPharmacy();
            }
        } else if (extras != null && extras.getString("urlRequested") != null) {
            isLogin = false;
            urlRequest = extras.getString("urlRequested");
        }
        if (urlRequest != null) {
            Log.d(TAG, "Added the pharmacy authentication:" + urlRequest);
            mFragmentReference = PharmacyWebViewFragment.newInstance(urlRequest);
        } else {
            // A null URL becomes an empty string, so the fragment is always created.
            mFragmentReference = PharmacyWebViewFragment.newInstance("");
        }
        return mFragmentReference;
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    public void navigateTo(String url) {
        Log.d(TAG, "navigate to " + url);
        LocalBroadcastManager lBM = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
        intent.putExtra("webviewInvoke", url);
        lBM.sendBroadcast(intent);
        // Closes the activity once the URL has been broadcast on the shared action.
        finish();
    }

    @Override
    public void onBackClick() {
        if (pharmacyLoginViewModel != null) {
            pharmacyLoginViewModel.reportPharmacyFullSheetBackClickEvent();
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Context appContext = getApplicationContext();
        LocalBroadcastManager lBM = LocalBroadcastManager.getInstance(appContext);
        // Web history is used up first. On the sign-in screen the activity closes directly,
        // without any broadcast.
        if (mFragmentReference != null && mFragmentReference.canGoBack()) {
            if (mFragmentReference.isSignInScreen()) {
                super.onBackPressed();
            } else {
                mFragmentReference.goBack();
            }
        } else {
            // With no history left, non-login flows send the EMPTY navigation value and login
            // flows send the authentication response, and then the activity closes.
            if (!isLogin) {
                Intent intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
                intent.putExtra("webviewInvoke", "EMPTY");
                lBM.sendBroadcast(intent);
            } else {
                Intent intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
                intent.putExtra("authentication", "AUTHENTICATION_RESPONSE");
                lBM.sendBroadcast(intent);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCloseClick() {
        if (pharmacyLoginViewModel != null) {
            pharmacyLoginViewModel.onCloseClick();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
