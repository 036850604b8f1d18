package com.dorrotro.android.client.appsdk.adaptive.signup

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI
import com.dorrotro.android.client.appsdk.adaptive.R
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-up, as AdaptiveUI makes it: the SDK's SignUpFragment, whose first step opens the sign-up form.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpFragmentTest {

    @Test
    fun signUpOpensTheSdksSignUpForm() {
        val config = AppSdkPlusConfig(null, null, "JSON", true)
        val fragment = AdaptiveUI(config).getSignUpFragment(hashMapOf())
        assertTrue(fragment is SignUpFragment)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val form = ShadowDialog.getLatestDialog()
        assertTrue(form.isShowing)
        assertEquals("Next", form.findViewById<Button>(R.id.btn_next)!!.text.toString())
    }
}
