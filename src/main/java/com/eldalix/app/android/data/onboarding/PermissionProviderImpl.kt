/*
 * Maps each onboarding process to the permissions it should request. The warehouse locator always
 * asks for the location permission for that feature. App start asks for push notification
 * permission in a form chosen by the build's current version.
 */
package com.eldalix.app.android.data.onboarding

import android.os.Build
import androidx.annotation.RequiresApi
import com.eldalix.app.android.config.AppBuildConfig
import com.eldalix.app.android.data.onboarding.OnboardingProcess.APP_START
import com.eldalix.app.android.data.onboarding.OnboardingProcess.WAREHOUSE_LOCATOR
import com.eldalix.app.android.util.permission.AppPermission
import com.eldalix.app.android.util.permission.Permission
import com.eldalix.app.android.util.permission.SystemPermission
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionProviderImpl @Inject constructor(
    private val appBuildConfig: AppBuildConfig
) : PermissionProvider {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun getPermissions(onboardingProcess: OnboardingProcess): List<Permission> {
        return when (onboardingProcess) {
            APP_START -> {
                // From TIRAMISU on, push notification is requested as a system permission; below
                // it, the app-level permission is used instead.
                if (appBuildConfig.currentVersion >= Build.VERSION_CODES.TIRAMISU) {
                    listOf(SystemPermission.PushNotification)
                } else {
                    listOf(AppPermission.PushNotification)
                }
            }

            WAREHOUSE_LOCATOR -> {
                listOf(SystemPermission.LocationPermissionForWarehouseLocator)
            }
        }
    }
}
