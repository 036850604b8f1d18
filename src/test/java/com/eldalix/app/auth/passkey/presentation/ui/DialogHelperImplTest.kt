package com.eldalix.app.auth.passkey.presentation.ui

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The two-button dialog (the expired-passkey prompt: restart sign-in, or stop): a button runs only
 * its own callback, and closing the dialog with back runs the dismiss callback.
 */
@RunWith(RobolectricTestRunner::class)
class DialogHelperImplTest {

    private val helper = DialogHelperImpl(mockk(relaxed = true), mockk(relaxed = true))
    private val calls = mutableListOf<String>()

    private fun show(): AlertDialog {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        helper.showDialog(
            activity, "Passkey expired", "Sign in again?", "Sign in", "Not now",
            positiveBtnClick = { calls += "positive" },
            negativeBtnClick = { calls += "negative" },
            onDismiss = { calls += "dismiss" },
        )
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aButtonRunsOnlyItsOwnCallback() {
        show().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        show().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("positive", "negative"), calls)
    }

    @Test
    fun backRunsTheDismissCallback() {
        val dialog = show()
        dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("dismiss"), calls)
    }
}
