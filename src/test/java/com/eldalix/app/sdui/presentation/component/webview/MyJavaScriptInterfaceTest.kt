package com.eldalix.app.sdui.presentation.component.webview

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link from the page that no installed app can open is dropped instead of crashing the app. */
@RunWith(RobolectricTestRunner::class)
class MyJavaScriptInterfaceTest {

    @Test
    fun aLinkNoAppCanOpenDoesNotCrash() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.application).checkActivities(true)

        MyJavaScriptInterface(activity).sendHref("tel:18005551234")
    }
}
