package com.eldalix.app.auth.passkey.presentation.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.auth.passkey.dorrotro.MethodUiFactory
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory
import com.dorrotro.android.client.appsdk.adaptive.OtpMethodUI
import com.dorrotro.android.client.utils.ActivityProxy
import io.mockk.mockkConstructor
import io.mockk.unmockkAll
import io.mockk.Runs
import io.mockk.every
import io.mockk.just
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The email one-time-code prompt: the adaptive SDK asks the app's MethodUiFactory for the
 * "Email OTP" method UI and, from its own worker thread, for the code; EmailOtpDialog shows its
 * dialog, and the code typed and submitted there reaches the method UI (processCode).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class EmailOtpDialogTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        unmockkAll()
        MethodUIFactory.setInstance(null)
        idle()
    }

    @Test
    fun theEnteredCodeIsSubmittedToTheOtpMethod() {
        mockkConstructor(OtpMethodUI::class)
        val submitted = mutableListOf<String?>()
        every { anyConstructed<OtpMethodUI>().processCode(captureNullable(submitted)) } just Runs
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        MethodUIFactory.setInstance(MethodUiFactory())
        val methodUi = MethodUIFactory.getInstance()
            .createMethodUI(ActivityProxy.createFromActivity(activity), "Email OTP", null, null) as OtpMethodUI
        val dialogUi = methodUi.liveData as EmailOtpDialog

        // The SDK asks for the code from its worker thread, which waits for the dialog's result.
        val sdkThread = Thread { dialogUi.onGetCode(null) }.apply { start() }
        var dialog = ShadowDialog.getLatestDialog()
        repeat(500) {
            if (dialog == null) {
                Thread.sleep(10)
                idle()
                dialog = ShadowDialog.getLatestDialog()
            }
        }
        assertTrue(dialog!!.isShowing)
        idle()

        val nodes: () -> List<SemanticsNode> = {
            composeRoot(dialog!!.window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("123456"))
        idle()
        nodes().first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
        sdkThread.join(5_000)

        assertFalse(sdkThread.isAlive)
        assertFalse(dialog!!.isShowing)
        assertEquals(listOf<String?>("123456"), submitted)
        controller.pause().stop().destroy()
        idle()
    }
}
