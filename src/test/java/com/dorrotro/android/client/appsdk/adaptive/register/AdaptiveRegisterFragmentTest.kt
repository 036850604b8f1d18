package com.dorrotro.android.client.appsdk.adaptive.register

import android.os.Looper
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.SessionData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The registered-methods page, as AdaptiveUI makes it: the SDK's AdaptiveRegisterFragment (through the
 * registration UI factory) with its method list (rows come as the server lists the methods).
 */
@RunWith(RobolectricTestRunner::class)
class AdaptiveRegisterFragmentTest {

    @Test
    fun registrationPageIsTheSdksAdaptiveRegisterFragment() {
        // No server configured: the refresh the page starts reaches nothing.
        val config = AppSdkPlusConfig(null, null, null, true).apply { restClientParams = "JSON" }
        val fragment = AdaptiveUI(config).getRegistrationFragment(SessionData(), hashMapOf())
        assertTrue(fragment is AdaptiveRegisterFragment)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.requireView() is ScrollView)
    }
}
