package com.eldalix.app.auth.passkey.presentation.ui

import android.app.Application
import com.eldalix.app.auth.R
import com.eldalix.app.auth.config.AboutPasskey
import com.eldalix.app.auth.config.PasswordlessUserFacingText
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.util.StringResourceProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The passkey management screen's texts: remote strings win, an empty remote string falls back to
 * the app's own text, and the About passkeys items come from the passwordless configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasskeyContentProviderImplTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val remoteStrings = mockk<RemoteStrings>()
    private val stringResourceProvider = mockk<StringResourceProvider>()
    private val passkey = mockk<Passkey>(relaxed = true)

    @Test
    fun managementTextsComeFromRemoteStringsWithTheAppsTextAsFallback() {
        every { remoteStrings.getText(any()) } answers {
            val id = firstArg<RemoteText>().translationId
            if (id == "passkey_name") "" else "remote $id"
        }
        every { stringResourceProvider.getString(any()) } answers { context.getString(firstArg<Int>()) }
        coEvery { passkey.getPasskeyUserFacingText() } returns
            PasswordlessUserFacingText(aboutPasskey = listOf(AboutPasskey(title = "Custom title", detail = null)))
        val localeUtil = mockk<com.eldalix.app.common.util.LocaleUtil>()
        every { localeUtil.userLocale } returns Locale.US

        val model = PasskeyContentProviderImpl(context, remoteStrings, stringResourceProvider, passkey, localeUtil)
            .getPasskeyManagementContentModel()

        assertEquals(context.getString(R.string.passkey_name), model.passkeyName)
        assertEquals("remote create_passkey", model.buttonText)
        assertEquals("remote delete_passkey", model.deletePasskeyContentModel.header)
        val about = model.aboutPasskeys!!.single()
        assertEquals("Custom title", about.title)
        assertEquals("", about.content)
        assertEquals(R.drawable.chevron_up, about.expandedIcon.imageVector)
        assertEquals(R.drawable.chevron_down, about.collapsedIcon.imageVector)
    }
}
