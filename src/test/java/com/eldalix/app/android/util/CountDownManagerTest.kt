package com.eldalix.app.android.util

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A countdown stops calling its screen once the screen cancels it. */
@RunWith(RobolectricTestRunner::class)
class CountDownManagerTest {

    @Test
    fun aCancelledCountdownCallsItsCallbackNoMore() {
        val shown = mutableListOf<String>()
        val manager = CountDownManager()
        manager.startTimer(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + 60, 0) { shown += it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val before = shown.size

        manager.cancelTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))

        assertEquals(before, shown.size)
    }
}
