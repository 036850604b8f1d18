package com.eldalix.app.android.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriUtilTest {
    private val uriUtil = UriUtil()

    @Test
    fun serverUrlKeepsItsParameterOrderAndAppendsNewOnes() {
        val url = uriUtil.updateQueryParameters(
            "https://api.example.test/warehouses?lat=1&lng=2#top",
            mapOf("lng" to "5", "limit" to "10")
        )
        assertEquals("https://api.example.test/warehouses?lat=1&lng=5&limit=10#top", url)
    }

    @Test
    fun opaqueLinksAndEmptyParametersStayAsTheyAre() {
        assertEquals("mailto:a@example.test", uriUtil.updateQueryParameters("mailto:a@example.test", mapOf("a" to "1")))
        assertEquals("https://h.test/p?a=1", uriUtil.updateQueryParameters("https://h.test/p?a=1", null))
    }

    @Test
    fun inboxLinkKeepsAnEncodedAmpersandInItsValue() {
        assertEquals(
            "https://h.test/p?next=a%26b%3Dc&QRID=x_Inbox",
            uriUtil.updateQueryParameter("https://h.test/p?next=a%26b%3Dc&QRID=x", "QRID", "_Inbox")
        )
    }

    @Test
    fun hostOfALinkOrTheWordItself() {
        assertEquals("www.example.test", uriUtil.getHost("https://www.example.test/shop?x=1"))
        assertEquals("example", uriUtil.getHost("example"))
    }
}
