/*
 * Onboarding helpers: a fire-and-forget check that marks the app as updated in DataStore when the
 * version rises, plus SDK-level and location-enabled checks. The version check runs in
 * GlobalScope, so callers return before the stored values change.
 */
package com.eldalix.app.onboarding.util

import android.location.LocationManager
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import com.eldalix.app.storage.datastore.DataStorePrefManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object OnboardingUtility {
    fun initializeAppRestartDataStoreVariableForOnBoarding(
        dataStorePrefManager: DataStorePrefManager,
        currentVersion: Int,
        isOldOnBoardingCompleted: Boolean
    ) {
        GlobalScope.launch {
            val lastVersion = dataStorePrefManager.getOnboardingLastVersion().toInt()
            if (lastVersion == -1) {
                // No stored version yet: treat as an update only if the old onboarding was completed
                if (isOldOnBoardingCompleted) {
                    dataStorePrefManager.setAppUpdated(true)
                }
                dataStorePrefManager.setOnboardingLastVersion(currentVersion)
            } else if (currentVersion > lastVersion) {
                dataStorePrefManager.setAppUpdated(true)
                dataStorePrefManager.setOnboardingLastVersion(currentVersion)
            }
        }
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    fun isDeviceOSIsTIRAMISU(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun isLocationEnabled(locationManager: LocationManager): Boolean {
        return locationManager.isLocationEnabled
    }
}
