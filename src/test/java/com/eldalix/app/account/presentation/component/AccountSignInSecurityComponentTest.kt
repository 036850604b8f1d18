package com.eldalix.app.account.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.ui.SignInSecurityViewModel
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.config.PasswordlessFlag
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account tab's sign-in & security page (the AccountSignInSecurity route): the rows the passwordless
 * flags allow, and the email row opens the update-email page through the account navigation.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInSecurityComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theEmailRowOpensTheUpdateEmailPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val accountNavigation = mockk<AccountNavigation>(relaxed = true)
        val authConfig = mockk<AuthConfigProvider> {
            every { passwordlessFlag } returns PasswordlessFlag(enableChangeEmailView = true, enablePasskeysView = false)
        }
        val signInSecurityViewModel = SignInSecurityViewModel(
            accountNavigation, mockk(relaxed = true), authConfig,
            mockk { every { getText(any()) } returns "" },
            mockk { every { getString(any()) } answers { activity.getString(firstArg()) } },
        )
        val passkeyViewModel = mockk<PasskeyViewModel>(relaxed = true) {
            every { isPassKeyEnabled } returns MutableStateFlow(false)
            coEvery { getUserEmail() } returns "member@example.com"
        }
        activity.setContent {
            AccountSignInSecurityComponent(
                signInSecurityViewModel, passkeyViewModel, mockk(relaxed = true), mockk(relaxed = true),
                mockk(relaxed = true), activity, "Sign In & Security",
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertEquals(true, "Email" in texts && "member@example.com" in texts)
        // the password row is off (no flag), so the email row is the page's only action
        val rows = nodes.filter { SemanticsActions.OnClick in it.config }
        assertEquals(1, rows.size)

        rows.single().config[SemanticsActions.OnClick].action!!.invoke()
        verify { accountNavigation.launchChildFragment("Update sign-in email", "/editAzureUserEmail", activity.supportFragmentManager, false) }
    }
}
