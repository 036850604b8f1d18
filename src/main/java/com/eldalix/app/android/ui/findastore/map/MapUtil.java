/*
 * Location helpers for the find-a-store map. isLocationEnabled reads the system LOCATION_MODE
 * secure setting and treats every mode except off as enabled. showEnableLocationServicesDialog
 * offers a Settings button that opens the system location-source screen.
 */
package com.eldalix.app.android.ui.findastore.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.eldalix.app.android.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Location checks of the find-a-store map, injected into FindAStoreFragment (first named MapUtils, with static
 * members; MapUtil_Factory builds it with a no-argument constructor).
 */
@Singleton
public class MapUtil {

    @Inject
    public MapUtil() {
    }

    public boolean isLocationEnabled(@NonNull Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            // A missing setting counts as disabled.
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public void showEnableLocationServicesDialog(final FindAStoreFragment fragment) {
        // Shows nothing once the fragment has no view, for example after its view is destroyed.
        if (fragment.getView() != null) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(R.string.LocationServices_DisabledPrompt_Title)
                    .setMessage(R.string.LocationServices_DisabledPrompt_Body)
                    .setNegativeButton(R.string.Cancel, null)
                    .setPositiveButton(R.string.Settings, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Started from the fragment so the settings screen opens on top of its
                            // activity.
                            fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .show();

        }

    }
}
