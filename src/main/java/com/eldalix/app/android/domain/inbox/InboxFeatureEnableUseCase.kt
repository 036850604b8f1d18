package com.eldalix.app.android.domain.inbox

/**
 * Use case to set Inbox feature enabled
 **/
interface InboxFeatureEnableUseCase {
    /**
     * Implementations recompute and store the Inbox enabled flag.
     */
    suspend fun setInboxFeatureEnabled()
}
