package com.dorrotro.android.client.appsdk

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertEquals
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
}
