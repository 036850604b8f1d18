/*
 * Holds two location helpers for the find-a-store map: one reads the system location mode to tell
 * whether location is on, and the other asks the user to open the system location settings.
 */
package com.eldalix.app.android.findastore.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.findastore.map.FindAStoreFragment;

/**
 * Utility methods used in the maps
 */
class MapUtils {

    static boolean isLocationEnabled(@NonNull Context context) {
        // Starts at OFF, so when the setting is missing the exception is swallowed and the method
        // returns false.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    static void showEnableLocationServicesDialog(final FindAStoreFragment findAStoreFragment) {
        // Returns without showing a dialog when the fragment has no view.
        if (findAStoreFragment.getView() == null) {
            return;
        }

        new AlertDialog.Builder(findAStoreFragment.getActivity())
                .setTitle(R.string.LocationServices_DisabledPrompt_Title)
                .setMessage(R.string.LocationServices_DisabledPrompt_Body)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        findAStoreFragment.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .show();
    }
}
