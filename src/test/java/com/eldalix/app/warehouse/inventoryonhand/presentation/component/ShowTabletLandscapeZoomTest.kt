package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.os.Looper
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import io.mockk.mockk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tablet's landscape image viewer: an image pinched out to the largest zoom stays there when the zoom-in button is
 * then pressed.
 */
@RunWith(RobolectricTestRunner::class)
class ShowTabletLandscapeZoomTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.label(): String? =
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
            ?: config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Two fingers: the first rests at (x, y), the second starts just below it and moves [spread] pixels down. */
    private fun pinchOut(view: View, x: Float, y: Float, spread: Float) {
        fun event(time: Long, action: Int, vararg ys: Float): MotionEvent {
            val properties = Array(ys.size) { i ->
                MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER }
            }
            val coords = Array(ys.size) { i ->
                MotionEvent.PointerCoords().apply { this.x = x; this.y = ys[i]; pressure = 1f; size = 1f }
            }
            return MotionEvent.obtain(0L, time, action, ys.size, properties, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        }
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val events = mutableListOf(
            event(0L, MotionEvent.ACTION_DOWN, y),
            event(10L, MotionEvent.ACTION_POINTER_DOWN or second, y, y + 10f),
        )
        (1..10).forEach { step -> events += event(10L + step * 16L, MotionEvent.ACTION_MOVE, y, y + 10f + spread * step / 10) }
        events += event(200L, MotionEvent.ACTION_POINTER_UP or second, y, y + 10f + spread)
        events += event(210L, MotionEvent.ACTION_UP, y)
        events.forEach {
            view.dispatchTouchEvent(it)
            it.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun zoomInAfterPinchingToTheLargestZoomKeepsTheImageThere() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            ShowTabletLandscape(InventoryOHItem(itemNumber = "1", images = mutableListOf("")), 0, mockk(relaxed = true)) {}
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

        val image = nodes().first { it.label() == activity.getString(R.string.product_preview) + " 1" }.boundsInRoot
        pinchOut(root as View, image.center.x, image.top + 20f, image.height - 60f)
        nodes().first { it.label() == activity.getString(R.string.zoom_in) }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        val labels = nodes().mapNotNull { it.label() }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(labels.toString(), labels.any { it.startsWith("550%") })
    }
}
