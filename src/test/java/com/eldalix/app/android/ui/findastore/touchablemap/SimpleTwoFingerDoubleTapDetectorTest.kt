package com.eldalix.app.android.ui.findastore.touchablemap

import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Two two-finger taps in quick succession are reported as a two-finger double tap. */
@RunWith(RobolectricTestRunner::class)
class SimpleTwoFingerDoubleTapDetectorTest {

    private var doubleTaps = 0

    private val detector = object : SimpleTwoFingerDoubleTapDetector() {
        override fun onTwoFingerDoubleTap() { doubleTaps++ }
        override fun onTwoFingerSingleTap() {}
    }

    private fun event(downTime: Long, time: Long, action: Int, pointers: Int): MotionEvent {
        val properties = Array(pointers) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(pointers) { i -> MotionEvent.PointerCoords().apply { x = 100f + 50f * i; y = 100f } }
        return MotionEvent.obtain(downTime, time, action, pointers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    private fun twoFingerTap(downTime: Long) {
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        detector.onTouchEvent(event(downTime, downTime, MotionEvent.ACTION_DOWN, 1))
        detector.onTouchEvent(event(downTime, downTime + 10, MotionEvent.ACTION_POINTER_DOWN or second, 2))
        detector.onTouchEvent(event(downTime, downTime + 50, MotionEvent.ACTION_POINTER_UP or second, 2))
        detector.onTouchEvent(event(downTime, downTime + 60, MotionEvent.ACTION_UP, 1))
    }

    @Test
    fun twoQuickTwoFingerTapsAreADoubleTap() {
        twoFingerTap(1_000)
        twoFingerTap(1_150)

        assertEquals(1, doubleTaps)
    }
}
