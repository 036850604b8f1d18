package com.dorrotro.android.client.appsdk.adaptive.suggest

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
 * The passkey creation's registration page, as SuggestRegistrationActivity gets it from AdaptiveUI:
 * the SDK's SuggestRegistrationFragment with its page (the methods stay hidden until the server offers some).
 */
@RunWith(RobolectricTestRunner::class)
class SuggestRegistrationFragmentTest {

    @Test
    fun passkeyRegistrationOpensTheSdksSuggestPage() {
        // The app's configuration (AuthTypes.JSON_NNL), with servers that answer nothing.
        val config = AppSdkPlusConfig(null, null, null, true).apply {
            regServerURL = "http://127.0.0.1:9/reg"
            authServerURL = "http://127.0.0.1:9/auth"
            restClientParams = "JSON"
        }
        val fragment = AdaptiveUI(config).getSuggestRegFragment(SessionData(), hashMapOf(), false)
        assertTrue(fragment is SuggestRegistrationFragment)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.requireView() is ScrollView)
    }
}
