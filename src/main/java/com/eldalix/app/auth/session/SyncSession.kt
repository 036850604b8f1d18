package com.eldalix.app.auth.session

import android.app.Activity

/**
 * This interface is for synchronizing session-level auth details
 */
interface SyncSession {

    /**
     * Reset the internal state of the synchronization
     */
    fun reset()

    /**
     * Check if OIDC flow refresh required or not
     */
    fun shouldRefreshOIDCFlow(): Boolean

    /**
     * Call this function from the activity entry points to synchronize the session-level data from the server.
     *
     * This will by default be a no-op if the data is already synchronized unless the app is just launched.
     */
    fun sync(activity: Activity, shouldPerformOidcFlow: Boolean = false)

    /**
     * Call this function from the activity entry points to synchronize the session-level data from the server and perform OIDC flow or not.
     *
     * This will by default be a no-op if the data is already synchronized unless the app is just launched.
     */
    fun syncWithOIDCFlow(activity: Activity, shouldPerformOidcFlow: Boolean)
}
