package com.eldalix.app.geofence.service

/**
 * isEnabled and start are suspending calls, and their results arrive through the continuation
 * passed in.
 */
interface LocationUpdateRequest {
    suspend fun isEnabled(): Boolean

    suspend fun start()

    fun stop()

    fun isRunning(): Boolean

    fun init(listener: LocationUpdateRequestListener)
}
