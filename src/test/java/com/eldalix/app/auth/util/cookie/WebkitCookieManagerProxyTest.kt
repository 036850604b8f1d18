package com.eldalix.app.auth.util.cookie

import io.mockk.every
import io.mockk.mockk
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The passkey HTTP client's cookie jar, backed by the WebView's cookies: the cookies the WebView
 * holds for a URL go with the request, and without a WebView cookie manager there are none.
 */
@RunWith(RobolectricTestRunner::class)
class WebkitCookieManagerProxyTest {

    private val url = "https://signin.example.test/token".toHttpUrl()

    @Test
    fun theWebViewsCookiesGoWithTheRequestAndAPartWithoutAValueIsLeftOut() {
        val webkit = mockk<android.webkit.CookieManager>()
        every { webkit.getCookie(url.toString()) } returns "session=abc; flag; theme=dark"

        val cookies = WebkitCookieManagerProxy(webkit).loadForRequest(url)

        assertEquals(listOf("session=abc", "theme=dark"), cookies.map { "${it.name}=${it.value}" })
    }

    @Test
    fun withoutAWebViewCookieManagerRequestsGoWithoutCookies() {
        val jar = WebkitCookieManagerProxy(null)

        assertTrue(jar.loadForRequest(url).isEmpty())
        // the response's cookies have nowhere to go and are dropped
        jar.saveFromResponse(url, listOf(Cookie.parse(url, "session=abc")!!))
    }
}
