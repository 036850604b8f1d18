package com.dorrotro.android.client.appsdk

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page's bridge names a result code it does not know as a failure. */
@RunWith(RobolectricTestRunner::class)
class WebAppSDKTest {

    @Test
    fun unknownResultCodeReadsAsFailure() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sdk = WebAppSDK(null, null)
        sdk.init(activity, WebView(activity))

        assertEquals(ResultType.CANCELED.getMessage(activity), sdk.getResultType(ResultType.CANCELED.ordinal))
        assertEquals(ResultType.FAILURE.getMessage(activity), sdk.getResultType(99))

        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRequestThatCannotBeReadStillAnswersThePageWithAFailure() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        val sdk = WebAppSDK(null, null)
        sdk.init(activity, webView)

        sdk.process("not json", "onResult")
        var url: String? = null
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            url = shadowOf(webView).lastLoadedUrl
            if (url != null) break
            Thread.sleep(10)
        }

        assertTrue(url.toString(), url != null && url.contains("onResult") && url.contains("'FAILURE'"))
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
