/*
 * Builds pretty-please content for push notification permissions from drawable and string
 * resources, choosing the model class by the permission's concrete type. Both branches pass the
 * same image, title, icon description and body text. They differ only in their button labels. The
 * app-level variant gets allow and not-allow labels, while the system variant gets a single next
 * label.
 */
package com.eldalix.app.android.ui.onboarding

import com.eldalix.app.android.R
import com.eldalix.app.android.ui.onboarding.model.AppNotificationPermissionPrettyPlease
import com.eldalix.app.android.ui.onboarding.model.PrettyPlease
import com.eldalix.app.android.ui.onboarding.model.SystemNotificationPermissionPrettyPlease
import com.eldalix.app.android.util.permission.AppPermission
import com.eldalix.app.android.util.permission.Permission
import com.eldalix.app.android.util.permission.SystemPermission
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrettyPleaseProviderImpl @Inject constructor() : PrettyPleaseProvider {

    /**
     * Any permission other than the two push notification types throws IllegalStateException. A
     * permission type added to PermissionProvider without a matching branch here therefore fails
     * at runtime, not at compile time.
     */
    override fun getPushNotificationPrettyPlease(permission: Permission): PrettyPlease =
        when (permission) {
            is AppPermission.PushNotification ->
                AppNotificationPermissionPrettyPlease(
                    permission,
                    R.drawable.pretty_please_notification,
                    R.string.pretty_please_notification_title,
                    R.string.pretty_please_notification_icon_desc,
                    R.string.pretty_please_notification_desc,
                    R.string.pretty_please_allow,
                    R.string.pretty_please_not_allow
                )
            is SystemPermission.PushNotification ->
                SystemNotificationPermissionPrettyPlease(
                    permission,
                    R.drawable.pretty_please_notification,
                    R.string.pretty_please_notification_title,
                    R.string.pretty_please_notification_icon_desc,
                    R.string.pretty_please_notification_desc,
                    R.string.pretty_please_next
                )
            else ->
                throw IllegalStateException("Unknown permission")
        }
}
