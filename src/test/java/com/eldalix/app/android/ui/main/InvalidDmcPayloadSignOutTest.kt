package com.eldalix.app.android.ui.main

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.error.ErrorDialogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A membership card the page passes that can't be read (EcommWebInterface.passMembershipCard) shows the invalid-payload
 * dialog; its button (ReportInvalidDmcJsonPayloadListener) marks the card in error and signs the member out.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class InvalidDmcPayloadSignOutTest {

    @Test
    fun anUnreadableCardShowsTheDialogAndItsButtonMarksTheCardInError() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
        val page = shadowOf(fragment.commonLayoutBinding.webview).getJavascriptInterface("Android") as EcommWebInterface

        page.passMembershipCard("not a card")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager
            .findFragmentByTag(ErrorDialogFragment::class.java.simpleName) as ErrorDialogFragment
        assertFalse(fragment.store.state.isDmcError.isDmcError)

        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.store.state.isDmcError.isDmcError)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
