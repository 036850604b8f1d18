package com.eldalix.app.productlisting.util

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * appendURL joins the domain URL and a product path, keeping the domain URL's query after the path.
 */
class WebUrlUtilTest {

    @Test
    fun domainUrlWithQueryKeepsItAfterThePath() {
        assertEquals(
            "https://www.shop.example/tv.product.1.html?lang=en",
            appendURL("https://www.shop.example/?lang=en", "tv.product.1.html"),
        )
    }

    @Test
    fun domainUrlEndingInQuestionMarkIsJoined() {
        assertEquals(
            "https://www.shop.example/tv.product.1.html?",
            appendURL("https://www.shop.example/?", "tv.product.1.html"),
        )
    }
}
