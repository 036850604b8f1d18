package com.eldalix.app.sdui.presentation.component.fsabottomsheet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The FSA sheet as the legacy view entry point (MainWebViewFragment.loadFsaComposeView) draws it: the visibility flag is
 * already true when the sheet is first composed, so the sheet opens and the flag stays true.
 */
@RunWith(RobolectricTestRunner::class)
class FsaBottomSheetComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun sheetComposedWithTheFlagTrueOpens() {
        val visible = mutableStateOf(true)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            FsaBottomSheetComponent(faqList = emptyList(), isFsaBottomSheetVisible = visible, onCancel = {})
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val root = composeRoot(activity.window.decorView)!!
        val title = activity.getString(R.string.fsa_eligible_item)
        val header = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.startsWith(title) } == true }
        val sheetShown = header.boundsInRoot.top < root.semanticsOwner.rootSemanticsNode.size.height
        val flagKept = visible.value
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("the visibility flag stays true", flagKept)
        assertTrue("the sheet is on screen", sheetShown)
    }

    @Test
    fun closeButtonActivatedByAScreenReaderCancels() {
        var cancels = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            FsaBottomSheetComponent(faqList = emptyList(), isFsaBottomSheetVisible = mutableStateOf(true), onCancel = { cancels++ })
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val root = composeRoot(activity.window.decorView)!!
        val close = activity.getString(R.string.close)
        // The button around the close icon, as TalkBack or a tap beside the icon activates it.
        val button = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(close) == true }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, cancels)
    }
}
