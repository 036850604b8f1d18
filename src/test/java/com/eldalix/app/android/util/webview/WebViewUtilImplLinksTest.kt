package com.eldalix.app.android.util.webview

import android.webkit.WebView
import com.eldalix.app.android.config.LogonConfigProvider
import com.eldalix.app.android.config.LogonConfigurations
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewUtilImplLinksTest {

    private val logonConfigProvider = mockk<LogonConfigProvider>(relaxed = true) {
        every { logonPages } returns LogonConfigurations(pharmacyLogonPages = listOf("pharmacy.example.test/logon"))
    }

    private val webViewUtil = WebViewUtilImpl(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), null, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), logonConfigProvider
    )

    @Test
    fun aFirstUrlEndingInAQuestionMarkIsJoined() {
        assertEquals("https://h.test/p/q?", webViewUtil.appendURL("https://h.test/p?", "q"))
    }

    @Test
    fun aDeepLinkValueWithAnEncodedAmpersandStaysOneValue() {
        webViewUtil.extractDeeplinkParams("https://h.test/x?EMID=a%26b%3Dc&QRID=q1")
        assertEquals("EMID=a%26b%3Dc&QRID=q1", webViewUtil.getDeepLinkParams().toString())
    }

    @Test
    fun aPharmacyLogonUrlWithAnApostropheStaysInsideTheScriptString() {
        val url = "https://pharmacy.example.test/logon?name=O'Brien"
        val webView = WebView(RuntimeEnvironment.getApplication())

        webViewUtil.attachPharmacyBiometricJavascriptEvents(webView, url)

        val script = shadowOf(webView).lastLoadedUrl
        val argument = script.substringAfter("Android.isOnNonLogonPage('").substringBeforeLast("');}")
        assertFalse(argument.contains("'"))
        val decoded = Regex("\\\\u([0-9a-fA-F]{4})").replace(argument) { it.groupValues[1].toInt(16).toChar().toString() }
        assertEquals(url, decoded)
    }
}
