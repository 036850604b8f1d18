/*
 * Runs a suspend task over and over on the IO dispatcher, waiting `interval` milliseconds before
 * each run, until `stop` cancels it. A new `start` first cancels any loop from an earlier `start`.
 */
package com.eldalix.app.auth.util

import com.eldalix.app.common.di.IoDispatcher

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Singleton
class PeriodicTaskImpl @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : PeriodicTask {
    /**
     * `SupervisorJob` keeps a failed loop from cancelling the scope, so later `start` calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    var job: Job? = null
    var interval = 60_000L

    override fun start(withTask: suspend () -> Unit) {
        if (job != null) {
            stop()
        }
        job = scope.launch {
            while (isActive) {
                // The delay comes first, so the first run happens one interval (60 s by default)
                // after `start`.
                delay(interval)
                withTask()
            }
        }
    }

    override fun stop() {
        job?.cancel()
        job = null
    }
}
