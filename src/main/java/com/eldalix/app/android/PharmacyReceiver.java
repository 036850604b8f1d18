/*
 * Handles broadcasts with the PARENT_DIRECTIVE action and dispatches on their extras. An
 * "authentication" extra either opens the pharmacy login screen or answers with a local
 * DEAUTHENTICATE broadcast. A "storelocator" extra opens the store finder with a flag chosen from
 * its value. A "parentappwebview" extra opens the login screen with a pharmacy flag. Only the
 * first of those three keys present, checked in that order, is acted on.
 */
package com.eldalix.app.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.ui.findastore.FindAStoreActivity;
import com.eldalix.app.android.pharmacy.PharmacyLoginActivity;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.Objects;

public class PharmacyReceiver extends BroadcastReceiver {
    private static final String TAG = PharmacyReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Any other action is ignored before the extras are read, so unrelated intents never reach
        // the branches below.
        if (!Objects.equals(intent.getAction(), "com.sellerel.sdk.PARENT_DIRECTIVE")) {
            return;
        }
        Logger.d(TAG, " intent " + intent);
        if (bundle != null) {
            if (bundle.getString("authentication") != null) {
                String message = bundle.getString("authentication");
                // Authentication values other than these two fall through with no action.
                if (Objects.equals(message, "AUTHENTICATION_REQUESTED")) {
                    performAuthenticationRequest(context);
                } else if (Objects.equals(message, "DEAUTHENTICATE")) {
                    performDeauthentication(context);
                }
            } else if (bundle.getString("storelocator") != null) {
                Logger.d(TAG, "got broadcast " + intent + " bundle " + bundle);
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    Logger.d(TAG, String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
                }
                Intent pharmacyIntent = new Intent(context, FindAStoreActivity.class);

                // The "webviewInvoke" extra is checked only when storelocator is neither GETSTORE
                // nor DISPLAY; if nothing matches, the store finder starts with no flag at all.
                if (bundle.getString("storelocator").equals("GETSTORE")) {
                    pharmacyIntent.putExtra("isGetStore", true);
                } else if (bundle.getString("storelocator").equals("DISPLAY")) {
                    pharmacyIntent.putExtra("isPharmacyDisplay", true);
                } else if ("STRORE_LOCATOR".equals(bundle.getString("webviewInvoke"))) {
                    pharmacyIntent.putExtra("isPharmacyDisplay", true);
                }

                try {
                    // A receiver has no Activity context, so NEW_TASK is needed to start an
                    // activity from here; any launch failure is only printed, not rethrown.
                    pharmacyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(pharmacyIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!(bundle.getString("parentappwebview") == null)) {
                Intent pharmacyIntent = new Intent(context, PharmacyLoginActivity.class);
                // Unlike the authentication-request path, this launch of the login screen sets
                // isCostcoPharmacy.
                pharmacyIntent.putExtra("isCostcoPharmacy", true);
                try {
                    pharmacyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(pharmacyIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Launches the pharmacy login screen so the member can authenticate.
     *
     * @param context The context.
     */
    private static void performAuthenticationRequest(Context context) {
        Logger.d(TAG, "Received broadcast from RX to authenticate user.");
        Intent broadcastToLaunchLoginScreen = new Intent(context, PharmacyLoginActivity.class);
        // Here the launch has no try/catch, so a failure to start the activity propagates out of
        // onReceive.
        broadcastToLaunchLoginScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(broadcastToLaunchLoginScreen);
        Logger.d(TAG, "Broadcast received from Sellerel for Authentication Request");

    }

    public void performDeauthentication(Context context) {
        Logger.i(TAG, "Received broadcast from RX to deauthenticate user.");
        // Notify rx SDK that the user has been deauthenticated
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
        // The reply goes through LocalBroadcastManager, so only receivers registered with this
        // process's local manager for SDK_MESSAGE get it.
        Intent deauthenticatedIntent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
        deauthenticatedIntent.putExtra("authentication", "DEAUTHENTICATE");
        broadcaster.sendBroadcast(deauthenticatedIntent);
        Logger.d(TAG, "Sent local broadcast to confirm deauthentication has occurred.");

    }

}
