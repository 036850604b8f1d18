package com.eldalix.app.account.utils

import android.app.Activity

/**
 * Navigates to a native destination of the app.
 */
interface NavigationUtil {
    /**
     * Navigates to the destination given by [route]; [success] is optional.
     */
    suspend fun navigateToNativeDestination(
        activity: Activity,
        route: String,
        success: ((success: String) -> Unit)? = null
    )
}
