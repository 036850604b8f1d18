package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.featuredservices.FeaturedServicesDto
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A featured-services entry as the content service sends it, mapped to the repository model. */
class FeatureServicesMapperTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun entryMapsHeadingAndEachCategoryItemDroppingNulls() {
        val dto = json.decodeFromString(
            FeaturedServicesDto.serializer(),
            """
            {"entry": {
              "uid": "blt1",
              "ad_set_heading_and_costco_url": {"title": "Featured Services", "url": "/services"},
              "category_content": {"category_items": [
                {"title": "Pharmacy", "url": "gradient-2",
                 "category_costco_url": {"title": "Pharmacy", "url": "/pharmacy"},
                 "category_icon": [{"url": "https://cdn.example.com/rx.png"}, {"url": "https://cdn.example.com/rx2.png"}]},
                null,
                {"title": "Optical", "category_icon": {}}
              ]}
            }}
            """.trimIndent(),
        )

        val model = dto.mapToRepoModel()

        assertEquals("Featured Services", model.heading)
        val items = model.categoryItems!!
        assertEquals(2, items.size)
        assertEquals("Pharmacy", items[0].title)
        assertEquals("gradient-2", items[0].pageId)
        assertEquals("/pharmacy", items[0].href)
        assertEquals("https://cdn.example.com/rx.png", items[0].iconUrl)
        // An empty icon object and a missing link give null fields, not a failure.
        assertNull(items[1].iconUrl)
        assertNull(items[1].href)
    }

    @Test
    fun entryWithoutCategoryContentGivesNoItemList() {
        val dto = json.decodeFromString(FeaturedServicesDto.serializer(), """{"entry": {"uid": "blt2"}}""")
        assertNull(dto.mapToRepoModel().categoryItems)
    }
}
