package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Content entries send "" for an unset boolean and {} for an empty list; both must still decode. */
class ContentEntryDecodingTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun linkEntryMapsUrlAndReadsEmptyExternalSiteAsFalse() {
        val link = json.decodeFromString(
            CustomizedLink.serializer(),
            """{"url":"https://www.example.com/deals","title":"Deals","external_site":"","page_id":"p1","extra":1}""",
        )
        assertEquals("https://www.example.com/deals", link.href)
        assertEquals("Deals", link.title)
        assertEquals(false, link.externalSite)
        assertEquals("p1", link.pageID)
    }

    @Test
    fun linkEntryKeepsARealExternalSiteFlag() {
        val link = json.decodeFromString(CustomizedLink.serializer(), """{"url":"u","external_site":true}""")
        assertEquals(true, link.externalSite)
    }

    @Test
    fun emptyObjectInPlaceOfAProductListDecodesToAnEmptyList() {
        assertTrue(json.decodeFromString(EmptyObjectToListSerializer, "{}").isEmpty())
    }

    @Test
    fun productListDecodesItsItems() {
        val products = json.decodeFromString(
            EmptyObjectToListSerializer,
            """[{"itemNumber":"1234","imageName":"a.jpg"},{"itemNumber":"99"}]""",
        )
        assertEquals(listOf(Product("1234", "a.jpg"), Product("99", null)), products)
    }
}
