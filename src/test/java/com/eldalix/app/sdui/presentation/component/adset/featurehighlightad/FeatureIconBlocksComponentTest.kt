package com.eldalix.app.sdui.presentation.component.adset.featurehighlightad

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feature icon blocks of a feature highlight card, on a phone-sized screen (the compact FlowRow layout). */
@RunWith(RobolectricTestRunner::class)
class FeatureIconBlocksComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun tappingABlockOnAPhoneOpensItsLink() {
        val block = FeatureIconBlock(icon = null, title = "Pharmacy", navigationUrl = "/pharmacy")
        val clicks = mutableListOf<Pair<SDUIComponentTypeEnum, FeatureHighlightCardComponentType>>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            FeatureIconBlocksComponent(
                blocks = FeatureHighLightAdComponentModel(featureIconBlocks = listOf(block)),
                onUiClickHandler = { type, model -> clicks += type to model },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = composeRoot(activity.window.decorView)!!
        val title = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Pharmacy" } == true }
        val center = title.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            (root as View).dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(SDUIComponentTypeEnum.FeatureHighlightBannerFeatureBlock to block), clicks)
    }
}
