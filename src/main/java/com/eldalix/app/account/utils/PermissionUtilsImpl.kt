/*
 * Checks, requests and explains location permission. isLocationGranted reports whether fine or
 * coarse location is held. requestLocation asks a fragment for both permissions in one request.
 * shouldShowLocationRationale combines a stored "already asked" flag read from
 * DataStorePrefManager with the platform rationale check. showLocationDenied shows a dialog that
 * can open this app's page in system settings.
 */
package com.eldalix.app.account.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.eldalix.app.account.R
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PermissionUtilsImpl @Inject constructor(
   internal val dataStorePrefManager: DataStorePrefManager
): PermissionUtils {
    private val KEY_HAS_REQUESTED_LOCATION_PERMISSION = "KEY_HAS_REQUESTED_LOCATION_PERMISSION"

    /**
     * Either permission alone yields true, so a coarse-only grant counts as granted.
     */
    override fun isLocationGranted(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
                == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
                == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The outcome arrives in the fragment's permission result callback with the chosen request
     * code, which lets the handler tell forced requests from normal ones.
     */
    override fun requestLocation(
        fragment: Fragment,
        forceRequest: Boolean,
        scope: CoroutineScope
    ) {
        // Request code: 102 for a forced request, 101 otherwise
        fragment.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            if (forceRequest)
                102
            else
                101
        )
    }


    override fun shouldShowLocationRationale(activity: Activity): Boolean {

        var alreadyAskedForPermission = false
        // runBlocking holds the calling thread until the stored flag has been read on the IO
        // dispatcher.
        runBlocking(Dispatchers.IO) {
            alreadyAskedForPermission =
                dataStorePrefManager.getHasRequestedLocationPermission()
        }
        // Once the stored flag is true, the result is always true, whatever the platform check
        // would say.
        return if (alreadyAskedForPermission) {
            true
        } else {
            // Only fine location is checked here. This platform call returns false both before the
            // first request and after the user has chosen not to be asked again.
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    override fun showLocationDenied(context: Context) {
        // Show permission activate dialog
        AlertDialog.Builder(context).apply {
            setTitle(R.string.FindAStore_LocationDisabled_Title)
            setMessage(R.string.FindAStore_LocationDisabled_Content)
            setPositiveButton(R.string.FindAStore_LocationDisabled_Button_Settings) { _, _ ->
                val intent = Intent().apply {
                    action = ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package: URI points the settings intent at this app's own details
                    // screen.
                    data = Uri.parse("package:${context.packageName}")
                }
                context.startActivity(intent)
            }
            // With a null listener, the Close button only dismisses the dialog.
            setNegativeButton(R.string.FindAStore_LocationDisabled_Button_Close, null)
        }.create().show()
    }


}
