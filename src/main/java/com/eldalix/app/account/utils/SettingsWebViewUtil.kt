package com.eldalix.app.account.utils

import android.content.Context

/**
 * Utility for signing out of web-based settings flows.
 */
interface SettingsWebViewUtil {
    /**
     * Signs the user out; the optional [onComplete] callback is invoked when done.
     */
    fun signOut(context: Context, onComplete: (() -> Unit)? = null)
}
