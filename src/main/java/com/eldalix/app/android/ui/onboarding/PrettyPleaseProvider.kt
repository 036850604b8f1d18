/*
 * Maps a permission to the pretty-please content that onboarding shows for it.
 */
package com.eldalix.app.android.ui.onboarding

import com.eldalix.app.android.ui.onboarding.model.PrettyPlease
import com.eldalix.app.android.util.permission.Permission

interface PrettyPleaseProvider {
    fun getPushNotificationPrettyPlease(permission: Permission): PrettyPlease
}
