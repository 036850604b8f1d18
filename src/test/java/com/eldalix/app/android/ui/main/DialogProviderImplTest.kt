package com.eldalix.app.android.ui.main

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.eldalix.app.core.logger.Logger
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The deep links' region-mismatch dialog (DeeplinkHandlingViewModel over DialogProviderImpl): a dismiss with no
 * dialog shown yet does nothing, and a dismiss closes the dialog that showDialog opened.
 */
@RunWith(RobolectricTestRunner::class)
class DialogProviderImplTest {

    private val logger = object : Logger {
        override fun debug(tag: String, message: String) = Unit
        override fun info(tag: String, message: String) = Unit
        override fun warning(tag: String, message: String) = Unit
        override fun error(tag: String, message: String, throwable: Throwable?) = Unit
    }

    @Test
    fun aDismissBeforeAnyDialogDoesNothing() {
        val provider = DialogProviderImpl(logger)
        provider.dismissDialog()
        assertFalse(provider.isDialogOpened())
    }

    @Test
    fun aDismissClosesTheShownDialog() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val provider = DialogProviderImpl(logger)
        provider.showDialog(activity, "Region", "Continue in this region?", "Continue", "Cancel", null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(provider.isDialogOpened())

        provider.dismissDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(provider.isDialogOpened())
        controller.pause().stop().destroy()
    }
}
