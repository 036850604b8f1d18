package com.eldalix.app.sdui.presentation.component.searchscreencomponents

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
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.ProductImage
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A search result's colour swatches: activating a swatch, as a screen reader does, shows that colour's image. */
@RunWith(RobolectricTestRunner::class)
class ProductVariantComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun activatingASwatchShowsItsImage() {
        val mainImageUrl = mutableStateOf("/red.jpg")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent {
                ProductSwitchContent(
                    item = mockk(relaxed = true),
                    imageUrls = mutableListOf(
                        ProductImage("/red.jpg", "/red-swatch.jpg", swatchValue = "Red"),
                        ProductImage("/blue.jpg", "/blue-swatch.jpg", swatchValue = "Blue"),
                    ),
                    mainImageUrl = mainImageUrl,
                    onUiClickEventState = MutableStateFlow<OnUiClickEvent?>(null),
                    onSwatchIndexClick = {},
                )
            }
            shadowOf(Looper.getMainLooper()).idle()

            val root = composeRoot(controller.get().window.decorView)!!
            // the swatch's box, the node a screen reader activates, holds the swatch's image
            val blueSwatch = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null && node.children.any {
                    it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Blue") == true
                }
            }
            blueSwatch.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle() // runs what the disposal queues, so no dispatch is left for a later test
        }

        assertEquals("/blue.jpg", mainImageUrl.value)
    }
}
