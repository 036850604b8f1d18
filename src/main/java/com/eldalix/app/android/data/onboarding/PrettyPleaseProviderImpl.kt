/*
 * Builds the screen content for permission prompts by pairing a permission with drawable and
 * string resources for its image, title, icon description, body and buttons. Location always
 * yields a system-permission prompt. Push notification yields an app-level or system-level prompt
 * depending on which permission object is passed in; these are the same two variants
 * PermissionProvider picks between for app start.
 */
package com.eldalix.app.android.data.onboarding

import android.os.Build
import androidx.annotation.RequiresApi
import com.eldalix.app.android.R
import com.eldalix.app.android.data.onboarding.model.AppNotificationPermissionPrettyPlease
import com.eldalix.app.android.data.onboarding.model.PrettyPlease
import com.eldalix.app.android.data.onboarding.model.SystemNotificationPermissionPrettyPlease
import com.eldalix.app.android.util.permission.AppPermission
import com.eldalix.app.android.util.permission.Permission
import com.eldalix.app.android.util.permission.SystemPermission
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrettyPleaseProviderImpl @Inject constructor() : PrettyPleaseProvider {

    /**
     * The location prompt uses the beacon fragment's title and body strings and offers only a next
     * button.
     */
    override fun getLocationPrettyPlease(): SystemNotificationPermissionPrettyPlease {
        return SystemNotificationPermissionPrettyPlease(
            permission = SystemPermission.Location,
            imageRes = R.drawable.permission_location,
            title = R.string.fragment_beacon_permission_location_title,
            iconDescription = -1,
            description = R.string.fragment_beacon_permission_location_body,
            nextButtonText = R.string.pretty_please_next
        )
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun getPushNotificationPrettyPlease(permission: Permission): PrettyPlease {
        // Matching is by equality against the two push notification objects. The app-level variant
        // adds a not-allow button, while the system variant offers only next.
        return if (permission == AppPermission.PushNotification) {
            AppNotificationPermissionPrettyPlease(
                permission = permission,
                imageRes = R.drawable.pretty_please_notification,
                title = R.string.pretty_please_notification_title,
                iconDescription = R.string.pretty_please_notification_icon_desc,
                description = R.string.pretty_please_notification_desc,
                nextButtonText = R.string.pretty_please_allow,
                notAllowButtonText = R.string.pretty_please_not_allow
            )
        } else if (permission == SystemPermission.PushNotification) {
            SystemNotificationPermissionPrettyPlease(
                permission = permission,
                imageRes = R.drawable.pretty_please_notification,
                title = R.string.pretty_please_notification_title,
                iconDescription = R.string.pretty_please_notification_icon_desc,
                description = R.string.pretty_please_notification_desc,
                nextButtonText = R.string.pretty_please_next
            )
        } else {
            // Any other permission, including the location ones, is rejected with
            // IllegalStateException, so callers must pass one of the two push notification
            // permissions.
            throw IllegalStateException("Unknown permission")
        }
    }

}
