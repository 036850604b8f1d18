/*
 * Picks the push notification permission type from the version reported by AppBuildConfig. On
 * TIRAMISU or later this is the system runtime permission, and below that it is the app-level one.
 */
package com.eldalix.app.android.ui.onboarding

import android.os.Build
import com.eldalix.app.android.config.AppBuildConfig
import com.eldalix.app.android.util.permission.AppPermission
import com.eldalix.app.android.util.permission.Permission
import com.eldalix.app.android.util.permission.SystemPermission
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionProviderImpl @Inject constructor(
    private val appBuildConfig: AppBuildConfig
) : PermissionProvider {

    override val permissions: List<Permission>
        get() = when {
            // The comparison is inclusive, so a version equal to TIRAMISU gets SystemPermission.
            appBuildConfig.getCurrentVersion() >= Build.VERSION_CODES.TIRAMISU -> listOf(SystemPermission.PushNotification)
            else -> listOf(AppPermission.PushNotification)
        }
}
