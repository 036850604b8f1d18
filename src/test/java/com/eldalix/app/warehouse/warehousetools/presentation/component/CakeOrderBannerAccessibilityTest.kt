package com.eldalix.app.warehouse.warehousetools.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The warehouse tools' cake order banner is announced as one button; a screen reader activates it through that
 * button's click action.
 */
@RunWith(RobolectricTestRunner::class)
class CakeOrderBannerAccessibilityTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aScreenReaderActivatesTheCakeOrderBanner() {
        var clicks = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            WarehouseToolCakeOrderButton(onButtonClick = { clicks++ }, buttonTitle = "Order a cake", buttonSubTitle = "")
        }
        shadowOf(Looper.getMainLooper()).idle()
        val banner = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        banner.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, clicks)
    }
}
