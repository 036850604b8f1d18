/*
 * Runs a background loop that emits on a shared flow each time the wall clock crosses a multiple
 * of intervalMillis (300,000 ms). startPeriodicTimer launches the loop in this singleton's own
 * scope, and stopPeriodicTimer cancels it; a second start while the loop is running does nothing.
 */
package com.eldalix.app.dmc.presentation.util

import com.eldalix.app.core.logger.Logger

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Foreground-aware QR refresh scheduler that emits ticks whenever the configured interval boundary
 * is crossed. Timing is aligned with wall clock boundaries.
 */
@Singleton
class DmcQrCodeIntervalHandlerImpl @Inject constructor(
    private val logger: Logger,
) : DmcQrCodeIntervalHandler {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var refreshJob: Job? = null
    private val intervalMillis = 300_000L

    /**
     * With no replay, only collectors that are subscribed when the emission happens get a tick,
     * and a late subscriber waits for the next boundary.
     */
    private val _intervalChanged = MutableSharedFlow<Unit>(replay = 0)
    private val intervalChanged: SharedFlow<Unit> = _intervalChanged
    override fun getIntervalChanged(): SharedFlow<Unit> = intervalChanged

    private fun getNextBoundaryDelay(): Long {
        val now = System.currentTimeMillis()
        // For example, now = 1,000,000 gives (3 + 1) × 300,000 − 1,000,000 = 200,000 ms. Exactly
        // on a boundary the result is a full 300,000, never 0.
        return ((now / intervalMillis + 1L) * intervalMillis) - now
    }

    override suspend fun startPeriodicTimer() {
        logger.debug(TAG, "App came to foreground → Starting timer")
        if (refreshJob?.isActive == true) return
        refreshJob = scope.launch {
            while (isActive) {
                val delayTime = getNextBoundaryDelay()
                logger.debug(TAG, "Next refresh in $delayTime ms")
                delay(delayTime)
                logger.debug(TAG, "Next 5-min boundary reached → refresh qrCode")
                _intervalChanged.emit(Unit)
            }
        }
    }

    override suspend fun stopPeriodicTimer() {
        logger.debug(TAG, "App went to background → Stopping timer")
        refreshJob?.cancel()
        // Clearing the reference lets the next start launch a fresh loop, and calling stop without
        // a prior start is a no-op.
        refreshJob = null
    }

    private companion object {
        private const val TAG = "DmcQrCodeIntervalHandler"
    }
}
