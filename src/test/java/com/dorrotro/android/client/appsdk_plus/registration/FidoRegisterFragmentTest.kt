package com.dorrotro.android.client.appsdk_plus.registration

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.R
import com.dorrotro.android.client.appsdk_plus.SessionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The FIDO registrations page, as AppSDKPlus makes it before the app sets its own factory: the SDK's
 * FidoRegisterFragment; with no method listed it offers the generic register button.
 */
@RunWith(RobolectricTestRunner::class)
class FidoRegisterFragmentTest {

    @Test
    fun registrationsPageWithoutMethodsOffersTheGenericRegisterButton() {
        FidoRegUIFactory.setInstance(null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // No server configured: the refresh the page starts reaches nothing.
        val config = AppSdkPlusConfig(null, null, "JSON", true)
        val fragment = AppSDKPlus(config, activity).getRegistrationFragment(activity, SessionData(), hashMapOf())
        assertTrue(fragment is FidoRegisterFragment)

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val model = ViewModelProvider(fragment).get(FidoRegistrationViewModel::class.java)
        model.setMethods(emptyList(), ResultType.SUCCESS, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.btn_generic_register)!!.visibility)
    }
}
