package com.dorrotro.android.client.appsdk.adaptive.authenticate

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The passkey sign-in's modal page, as AdaptiveUI opens it when the server asks for more methods:
 * the SDK's AdaptiveAuthenticationFragment, shown in AdaptiveAuthActivity with its sign-in title.
 */
@RunWith(RobolectricTestRunner::class)
class AdaptiveAuthenticationFragmentTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> if (view.visibility == View.VISIBLE) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        else -> emptyList()
    }

    @Test
    fun theSignInModalShowsTheSdksSignInPage() {
        // The app's configuration (AuthTypes.JSON_NNL), with servers that answer nothing.
        val config = AppSdkPlusConfig(null, null, null, true).apply {
            regServerURL = "http://127.0.0.1:9/reg"
            authServerURL = "http://127.0.0.1:9/auth"
            restClientParams = "JSON"
        }
        val fragment = AdaptiveUI(config).getAuthenticationFragment(SessionData(), null, hashMapOf(), hashMapOf(), hashMapOf())
        assertTrue(fragment is AdaptiveAuthenticationFragment)

        val parent = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment.showModal(parent)
        val modal = Robolectric.buildActivity(AdaptiveAuthActivity::class.java, shadowOf(parent).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(modal.supportFragmentManager.fragments.contains(fragment))
        assertTrue("Sign in" in texts(fragment.requireView()))
    }

    @Test
    fun backOnTheRotatedSignInModalClosesIt() {
        val config = AppSdkPlusConfig(null, null, null, true).apply {
            regServerURL = "http://127.0.0.1:9/reg"
            authServerURL = "http://127.0.0.1:9/auth"
            restClientParams = "JSON"
        }
        val fragment = AdaptiveUI(config).getAuthenticationFragment(SessionData(), null, hashMapOf(), hashMapOf(), hashMapOf())
        val parent = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment.showModal(parent)
        val controller = Robolectric.buildActivity(AdaptiveAuthActivity::class.java, shadowOf(parent).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // the device is rotated, then the user presses back
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(controller.get().isFinishing)
    }
}
