package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.FeatureHighlightCardImageBox
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Feature highlight card images whose content URL has a space in its path, as file names often do. */
@RunWith(RobolectricTestRunner::class)
class FeatureHighlightImageUrlTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun drawsImageDescribedAs(altText: String, content: @Composable () -> Unit): Boolean {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        val drawn = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(altText) == true }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return drawn
    }

    @Test
    fun headerImageWithASpaceInItsUrlIsDrawn() {
        assertTrue(drawsImageDescribedAs("Fresh bakery") {
            ImageBox(imageUrl = "https://images.example/feature cards/bakery.png", imageAltText = "Fresh bakery", modifier = Modifier)
        })
    }

    @Test
    fun tileIconWithASpaceInItsUrlIsDrawn() {
        assertTrue(drawsImageDescribedAs("Pharmacy icon") {
            FeatureHighlightCardImageBox(imageUrl = "https://images.example/icons/rx icon.png", imageAltText = "Pharmacy icon", modifier = Modifier)
        })
    }
}
