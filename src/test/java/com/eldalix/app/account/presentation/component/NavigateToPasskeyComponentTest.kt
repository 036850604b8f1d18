package com.eldalix.app.account.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.account.presentation.ui.PasskeyManagementViewModel
import com.eldalix.app.auth.passkey.presentation.model.CreatePasskeyContentModel
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.PasskeyCreationContentModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyContentProvider
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account tab's passkey page (the AccountCreatePasskey route): a member without a passkey on this
 * device gets the creation page, and its button sends the create event that AccountFragment handles.
 */
@RunWith(RobolectricTestRunner::class)
class NavigateToPasskeyComponentTest {

    private val creation = PasskeyCreationContentModel(
        createPasskeyContentModel = CreatePasskeyContentModel(
            imageResource = com.eldalix.app.auth.R.drawable.ic_passwordless,
            title = "Sign in faster",
            buttonText = "Create a passkey",
            textButtonText = "Not now",
            featureRowData = emptyList(),
        ),
        aboutPasskeys = emptyList(),
        header = "About passkeys",
        kmsiContent = mockk(relaxed = true),
        displayKmsi = false,
    )

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun withoutPasskeyTheCreationPageSendsTheCreateEvent() {
        val contentProvider = mockk<PasskeyContentProvider>(relaxed = true) {
            every { getPasskeyCreationContentModel() } returns creation
        }
        val managementViewModel = PasskeyManagementViewModel(contentProvider, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
        val passkeyViewModel = mockk<PasskeyViewModel>(relaxed = true) {
            every { isPasskeyExisted } returns MutableStateFlow(false)
        }
        val accountViewModel = mockk<AccountViewModel>(relaxed = true) {
            every { getCloseable<AutoCloseable>(any()) } returns null
        }
        val events = MutableSharedFlow<OnUiClickEvent>(replay = 1)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContent {
            NavigateToPasskeyComponent(passkeyViewModel, managementViewModel, events, accountViewModel, activity)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = composeRoot(activity.window.decorView)!!
        val button = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first {
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Create a passkey"
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, managementViewModel.uiState.value is PasskeyManagementViewModel.PasskeyManagementUiState.CreationReady)
        verify { passkeyViewModel.loadIsPasskeyExisted(activity) }
        assertEquals(listOf<OnUiClickEvent>(OnUiClickEvent.OnCreatePasskeyClickEvent), events.replayCache)
    }
}
