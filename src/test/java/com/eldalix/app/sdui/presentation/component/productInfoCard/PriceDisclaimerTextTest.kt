package com.eldalix.app.sdui.presentation.component.productInfoCard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The online-price disclaimer row, as a screen reader announces it: one button that opens the disclaimer sheet. */
@RunWith(RobolectricTestRunner::class)
class PriceDisclaimerTextTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun activatingTheAnnouncedButtonOpensTheDisclaimerSheet() {
        val sheet = DisclaimerSheetState(mutableStateOf(false), mutableStateOf(""), mutableStateOf(""))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { ShowDisclaimerText(disclaimerSheetState = sheet) }
        shadowOf(Looper.getMainLooper()).idle()

        val button = composeRoot(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        button.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(sheet.showSheet.value)
    }
}
