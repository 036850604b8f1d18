package com.eldalix.app.sdui.presentation.component.productCard.producthero

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product page's color swatches: more than ten wrap into rows, and when they pass two rows a toggle shows the rest.
 */
@RunWith(RobolectricTestRunner::class)
class ProductImageGalleryLightBoxComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun swatchesPastTwoRowsOfferShowMore() {
        val colors = List(20) { ImageVariantModel(colorName = "Color $it", assetModelList = emptyList(), variantKey = "Color") }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            ProductColorVariantComponent(
                imageVariantModelList = colors,
                updateSelectedIndex = {},
                onProductVariantSelectionClickEvent = { _, _, _, _ -> },
                saveUserVariantSelection = { _, _ -> },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = composeRoot(activity.window.decorView)!!
        val showMore = activity.getString(R.string.show_more_variant)
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("texts: $texts", texts.any { showMore in it })
    }
}
