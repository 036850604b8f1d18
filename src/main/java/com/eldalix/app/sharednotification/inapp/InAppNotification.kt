package com.eldalix.app.sharednotification.inapp

interface InAppNotification {
    suspend fun schedule()

    suspend fun cancel()

    fun isEnabled(): Boolean
}
