package com.eldalix.app.warehouse.warehousetools.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A special event's card on the warehouse tools screen: a one-day event, sent with a start date and no end date,
 * shows its start date.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialEventCardDatesTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun anEventWithNoEndDateShowsItsStartDate() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            DrawSpecialEventCard(RoadShow(title = "Wine Tasting", startDate = "2024-06-01"), {}, isLandscape = false, isDisplayImage = false)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts.toString(), "Jun 01" in texts)
    }
}
