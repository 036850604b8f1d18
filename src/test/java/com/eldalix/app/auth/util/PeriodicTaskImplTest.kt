package com.eldalix.app.auth.util

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import org.junit.Assert.assertEquals
import org.junit.Test

/** The token refresh runs on this timer: first run one interval after start, then every interval. */
@OptIn(ExperimentalCoroutinesApi::class)
class PeriodicTaskImplTest {

    private val scheduler = TestCoroutineScheduler()
    private val task = PeriodicTaskImpl(StandardTestDispatcher(scheduler))

    @Test
    fun taskRunsOnceEachIntervalAfterStartUntilStopped() {
        var runs = 0
        task.start { runs++ }

        scheduler.advanceTimeBy(59_999L)
        scheduler.runCurrent()
        assertEquals(0, runs)

        scheduler.advanceTimeBy(1L)
        scheduler.runCurrent()
        assertEquals(1, runs)

        scheduler.advanceTimeBy(120_000L)
        scheduler.runCurrent()
        assertEquals(3, runs)

        task.stop()
        scheduler.advanceTimeBy(600_000L)
        scheduler.runCurrent()
        assertEquals(3, runs)
    }

    @Test
    fun startingAgainReplacesTheRunningTask() {
        var first = 0
        var second = 0
        task.start { first++ }
        scheduler.advanceTimeBy(30_000L)
        task.start { second++ }

        scheduler.advanceTimeBy(60_000L)
        scheduler.runCurrent()

        assertEquals(0, first)
        assertEquals(1, second)
    }
}
