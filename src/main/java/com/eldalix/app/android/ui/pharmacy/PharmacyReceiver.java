/*
 * Handles broadcasts with the action com.sellerel.sdk.PARENT_DIRECTIVE by reading string extras
 * and turning them into app actions. Those actions are starting the login or store-finder screens,
 * answering a deauthentication request with a local broadcast, or reporting network metrics. Only
 * one branch runs per broadcast, picked in a fixed order: authentication, then store locator,
 * parent web view, requested URL, and metric. Hilt fills the injected fields when super.onReceive
 * runs, so that call must come before any use of analyticsManager.
 */
package com.eldalix.app.android.ui.pharmacy;

import android.content.BroadcastReceiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.findastore.FindAStoreActivity;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import javax.inject.Inject;

@AndroidEntryPoint(BroadcastReceiver.class)
public class PharmacyReceiver extends Hilt_PharmacyReceiver {

    private static final String TAG = PharmacyReceiver.class.getSimpleName();

    @Inject FeatureFlag featureFlag;
    @Inject AnalyticsManager analyticsManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Hilt base class injects the fields here; moving this call later would leave
        // analyticsManager null when the metric branch reaches it.
        super.onReceive(context, intent);
        Bundle bundle = intent.getExtras();
        // Any other action, and any broadcast without extras, is ignored.
        if (Objects.equals(intent.getAction(), "com.sellerel.sdk.PARENT_DIRECTIVE")) {
            Log.d(TAG, " intent " + intent);
            if (bundle != null) {
                if (bundle.getString(PharmacyUtil.BUNDLE_KEY_AUTHENTICATION) != null) {
                    // An authentication value other than AUTHENTICATION_REQUESTED or
                    // DEAUTHENTICATE does nothing, and because this branch was taken, later keys
                    // are not examined even if present.
                    if (Objects.equals(bundle.getString(PharmacyUtil.BUNDLE_KEY_AUTHENTICATION), "AUTHENTICATION_REQUESTED")) {
                        performAuthenticationRequest(context);
                    } else if (Objects.equals(bundle.getString(PharmacyUtil.BUNDLE_KEY_AUTHENTICATION), PharmacyUtil.BUNDLE_VALUE_DEAUTH)) {
                        performDeauthentication(context);
                    }
                } else if (bundle.getString(PharmacyUtil.BUNDLE_KEY_STORE_LOCATOR) != null) {
                    Log.d(TAG, "got broadcast " + intent + " bundle " + bundle);
                    Intent storeIntent = new Intent(context, FindAStoreActivity.class);
                    // The null check on the store-locator key above means getString cannot return
                    // null here. A value other than GETSTORE or DISPLAY sets the display flag only
                    // when webviewInvoke equals STRORE_LOCATOR; otherwise the activity starts with
                    // no extra.
                    if (bundle.getString(PharmacyUtil.BUNDLE_KEY_STORE_LOCATOR).equals("GETSTORE")) {
                        storeIntent.putExtra(PharmacyUtil.BUNDLE_KEY_PHARMACY_GET_STORE, true);
                    } else if (bundle.getString(PharmacyUtil.BUNDLE_KEY_STORE_LOCATOR).equals("DISPLAY")) {
                        storeIntent.putExtra(PharmacyUtil.BUNDLE_KEY_PHARMACY_DISPLAY, true);
                    } else if (Objects.equals(bundle.getString(PharmacyUtil.BUNDLE_KEY_WEBVIEW_INVOKE), "STRORE_LOCATOR")) {
                        storeIntent.putExtra(PharmacyUtil.BUNDLE_KEY_PHARMACY_DISPLAY, true);
                    }
                    try {
                        // A receiver's context is not an activity, so starting an activity from it
                        // needs FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags already on the
                        // intent. A failed start is only printed, not rethrown.
                        storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(storeIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bundle.getString(PharmacyUtil.BUNDLE_KEY_PARENT_WEBVIEW) != null) {
                    Intent pharmacyIntent = new Intent(context, PharmacyLoginActivity.class);
                    // Only the pharmacy flag is passed on; the value of the parentappwebview extra
                    // is not read.
                    pharmacyIntent.putExtra(PharmacyUtil.BUNDLE_KEY_IS_FOR_PHARMACY, true);
                    try {
                        pharmacyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(pharmacyIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bundle.getString(PharmacyUtil.BUNDLE_KEY_URL_REQUESTED) != null) {
                    Intent urlIntent = new Intent(context, PharmacyLoginActivity.class);
                    urlIntent.putExtra(PharmacyUtil.BUNDLE_KEY_URL_REQUESTED, bundle.getString(PharmacyUtil.BUNDLE_KEY_URL_REQUESTED));
                    try {
                        urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(urlIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bundle.getString(PharmacyUtil.BUNDLE_KEY_METRIC) != null) {
                    // Metric values other than lostnetwork and networktryagain are ignored.
                    if (bundle.getString(PharmacyUtil.BUNDLE_KEY_METRIC).equals(PharmacyUtil.BUNDLE_VALUE_LOST_NETWORK)) {
                        analyticsManager.reportNoInternetError("Acme Pharmacy No Internet Connection");
                    } else if (bundle.getString(PharmacyUtil.BUNDLE_KEY_METRIC).equals(PharmacyUtil.BUNDLE_VALUE_NETWORK_TRY_AGAIN)) {
                        analyticsManager.reportNoInternetInteractionPharmacy("Try Again");
                    }
                }
            }
        }
    }


    /**
     * Opens the login activity with FLAG_ACTIVITY_NEW_TASK added to the intent, since the context
     * it is given comes from the receiver.
     */
    private static void performAuthenticationRequest(Context context) {
        Log.d(TAG, "Received broadcast from RX to authenticate user.");
        Intent loginActivityIntent = new Intent(context, PharmacyLoginActivity.class);
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginActivityIntent);
        Log.d(TAG, "Broadcast received from Sellerel for Authentication Request");
    }

    /**
     * Confirms deauthentication by sending an in-process broadcast with action
     * com.sellerel.sdk.SDK_MESSAGE and authentication set to DEAUTHENTICATE; only receivers
     * registered with LocalBroadcastManager in this process get it.
     */
    public void performDeauthentication(Context context) {
        Log.i(TAG, "Received broadcast from RX to deauthenticate user.");

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);

        Intent intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
        intent.putExtra(PharmacyUtil.BUNDLE_KEY_AUTHENTICATION, PharmacyUtil.BUNDLE_VALUE_DEAUTH);

        localBroadcastManager.sendBroadcast(intent);

        Log.d(TAG, "Sent local broadcast to confirm deauthentication has occurred.");
    }
}
