package com.dorrotro.android.client.appsdk.adaptive

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorrotro.android.client.utils.ActivityProxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The adaptive SDK's own method UIs (MethodUIFactory before the app sets one): an email code sign-in
 * first asks where the code goes, and an empty address keeps the dialog open with its error.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultMethodUIFactoryTest {

    @Test
    fun emailCodeAsksForTheAddressAndRefusesAnEmptyOne() {
        MethodUIFactory.setInstance(null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ui = MethodUIFactory.getInstance()
            .createMethodUI(ActivityProxy.createFromActivity(activity), "Email OTP", hashMapOf(), null) as OtpMethodUI

        ui.liveData.onGetIdentifier(IMethodUI.OperationType.AUTHENTICATION, IOtpLiveData.OtpMethodType.EMAIL, OtpMethodUI.OtpStatus.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Verify it's you", dialog.findViewById<TextView>(R.id.otp_dialog_title)!!.text.toString())
        assertEquals("Email address", dialog.findViewById<EditText>(R.id.et_add_recovery_input)!!.hint.toString())

        dialog.findViewById<Button>(R.id.btn_ok)!!.performClick()
        val error = dialog.findViewById<TextView>(R.id.tv_init_error_message)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Please enter a value.", error.text.toString())
    }
}
