package com.eldalix.app.sdui.presentation.model.adset.carousel

import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test

/** A single item carousel that the home screen cache wrote with Gson reads back with its custom background. */
class SingleItemCarouselComponentModelDeserializerTest {

    @Test
    fun cachedCarouselKeepsItsCustomBackground() {
        val carousel = SingleItemCarouselComponentModel(
            header = HeadingComponentModel(title = "Deals"), itemCuration = null, zoneId = null,
            customBackgroundEnabled = true, titleBgColor = "#0060A9", bodyBgColor = "#E31837",
            titleBgTransparency = "0.5", bodyBgTransparency = "0.8",
        )
        val context = mockk<JsonDeserializationContext> {
            every { deserialize<HeadingComponentModel>(any(), HeadingComponentModel::class.java) } returns carousel.header
        }

        val read = SingleItemCarouselComponentModelDeserializer { emptyList() }
            .deserialize(Gson().toJsonTree(carousel), SingleItemCarouselComponentModel::class.java, context)

        assertEquals(carousel, read)
    }
}
