package com.eldalix.app.sdui.presentation.component.productCard.producthero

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
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import io.mockk.mockk
import io.mockk.verify
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product page's hero: each image of the selected variant is a page announced with its position and the product's
 * title, and a tap on it opens the light box at that page and reports the hero-image click.
 */
@RunWith(RobolectricTestRunner::class)
class ProductHeroComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @After
    fun forgetAnalytics() {
        ProductDetailsPageServiceLocator::class.java.getDeclaredField("productDetailAnalytics")
            .apply { isAccessible = true }.set(ProductDetailsPageServiceLocator, null)
    }

    @Test
    fun heroShowsTheFirstImageAndATapOpensTheLightBox() {
        val analytics = mockk<ProductDetailPageAnalytics>(relaxed = true)
        ProductDetailsPageServiceLocator.registerProductDetailAnalytics(analytics)
        val gallery = ImageGalleryComponentModel(
            title = "55 in. 4K TV",
            imageVariantList = listOf(
                ImageVariantModel(
                    colorName = "Black",
                    assetModelList = listOf(
                        AssetModel(type = AssetModelType.IMAGE, url = "file:///android_asset/tv-front.png"),
                        AssetModel(type = AssetModelType.IMAGE, url = "file:///android_asset/tv-back.png"),
                    ),
                )
            ),
        )
        val lightBoxPages = mutableListOf<Int>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ProductHeroComponent(
                imageGalleryComponentModel = gallery,
                index = 0,
                navigateToProductImageGalleryLightBoxComponent = { lightBoxPages += it },
                notifyProductImageChange = {},
                productId = "100123",
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = composeRoot(controller.get().window.decorView)!!
        val image = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> "1 of 2 55 in. 4K TV" in d } == true
        }
        val center = image.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            (root as View).dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0), lightBoxPages)
        verify(exactly = 1) { analytics.reportProductHeroImageClickEvent("100123") }
    }
}
