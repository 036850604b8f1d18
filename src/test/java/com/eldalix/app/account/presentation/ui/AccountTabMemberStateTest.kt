package com.eldalix.app.account.presentation.ui

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.account.data.model.ValidateMembership
import com.eldalix.app.account.data.model.ValidationApiDigitalCard
import com.eldalix.app.account.presentation.ui.component.DMCState
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.runWhileLooping
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.model.util.Response
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import com.eldalix.app.storage.database.entity.CoreLicenseType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The signed-in member on the Account tab (its AccountViewModel as MainActivity and Hilt build it): the list's
 * Sign Out button (SessionManager's sign-out event, which the view model collects) signs the member out and the tab
 * shows them signed out, a membership validation answered VALID keeps the member's business licences, and the card
 * swiped to on the tab brings its own licences; the list's Inbox row counts a new message from the store; the tab's
 * rewards card shows the member's balance against the app's configured yearly maximum.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class, qualifiers = "h2000dp")
class AccountTabMemberStateTest {

    private val number = "111122223333"
    private val card = CoreDigitalCardType(memberCardNumber = number, firstName = "Jane", lastName = "Doe",
        expirationDate = "2031-05-31", profileId = "profile-1", businessName = "Doe Supplies")
    private val looper = shadowOf(Looper.getMainLooper())

    /** The remote config is one per JVM: its active values go back to none for the next test's start. */
    @After
    fun noFetchSource() {
        FirebaseRemoteConfig.getInstance().setFetchSource(null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        looper.idle()
    }

    @Test
    fun signOutOnTheAccountTabSignsTheMemberOut() {
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("account_details" to """[{"title":"Find a Warehouse","feature":"warehouseLocator",
                "targetUrl":"/warehouse-locations","useNative":true,"active":true}]""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val account = accountTab(controller.get())
        val model = account.accountViewModel
        // signed in, as the sign-in page leaves the member: the card stored (off the main thread, as the page's
        // insert runs), the page's signed-in status, the login
        runWhileLooping(Dispatchers.IO) { model.membershipRepository.insert(listOf(card), emptyList(), true) }
        account.membershipService.updateLoggedInStatus(true)
        runWhileLooping { model.applyLoggedIn(true) }
        waitFor { model.membershipDataList.value.isNotEmpty() && signOutButton(controller.get()) != null }

        signOutButton(controller.get())!!.invoke()
        waitFor { !runWhileLooping { model.dataStorePrefManager.getLoggedIn() } && model.membershipDataList.value.isEmpty() }

        assertFalse(account.store.state.loginState.isLoggedIn)
        assertTrue(runWhileLooping { model.membershipRepository.getAllMembershipCards().first() }.isEmpty())
        // the tab shows the member signed out: the signed-in list with its Sign Out button is gone
        waitFor { signOutButton(controller.get()) == null }
        controller.pause().stop().destroy()
        looper.idle()
    }

    @Test
    fun aMemberSignedInOnTheSignInPageSeesTheirCard() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val account = accountTab(controller.get())
        val model = account.accountViewModel
        // as the sign-in page (AccountsWebInterfaceImpl) signs the member in: the cards stored, and once the tab has
        // them, the signed-in status
        runWhileLooping(Dispatchers.IO) { model.membershipRepository.insert(listOf(card), emptyList(), true) }
        waitFor { model.membershipDataList.value.isNotEmpty() && model.membershipUiState.value != DMCState.LoadingUI }
        account.membershipService.updateLoggedInStatus(true)

        // the tab shows the member's card, not the sign-in
        waitFor { model.membershipUiState.value != DMCState.MemberNotSignedIn }
        assertEquals(DMCState.MemberSignedIn, model.membershipUiState.value)
        controller.pause().stop().destroy()
        looper.idle()
    }

    @Test
    fun aValidMembershipKeepsTheBusinessLicences() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val account = accountTab(controller.get())
        val model = account.accountViewModel
        val licence = CoreLicenseType(licenseNumber = "BL-778899", licenseCategory = "Resale",
            issuingAgency = "State Board", licenseMemberCardNumber = number)
        runWhileLooping(Dispatchers.IO) { model.membershipRepository.insert(listOf(card), listOf(licence), true) }
        account.membershipService.updateLoggedInStatus(true)
        waitFor { model.licenseData.value.isNotEmpty() }

        // the server's answer to the validation (DmcApiSuccessHandler passes it on)
        val answer = ValidateMembership(status = "VALID",
            digitalCards = listOf(ValidationApiDigitalCard(memberCardNumber = number, profileId = "profile-1")))
        runWhileLooping { model.updateIfMembershipValidResponse(false, Response.Success(answer), "profile-1", number, "device-1") }

        assertEquals(listOf(number), runWhileLooping { model.membershipRepository.getAllMembershipCards().first() }.map { it.memberCardNumber })
        assertEquals(listOf("BL-778899"), runWhileLooping { model.membershipRepository.getBusinessLicenses(number).first() }.map { it.licenseNumber })
        assertEquals(1, model.licenseData.value.size)
        controller.pause().stop().destroy()
        looper.idle()
    }

    @Test
    fun theCardSwipedToBringsItsLicences() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val account = accountTab(controller.get())
        val model = account.accountViewModel
        val business = card.copy(memberCardNumber = "444455556666")
        val licence = CoreLicenseType(licenseNumber = "BL-778899", licenseCategory = "Resale",
            issuingAgency = "State Board", licenseMemberCardNumber = business.memberCardNumber)
        account.membershipService.updateLoggedInStatus(true)
        runWhileLooping(Dispatchers.IO) { model.membershipRepository.insert(listOf(card, business), listOf(licence), true) }
        waitFor { model.membershipDataList.value.size == 2 }
        assertTrue(model.licenseData.value.isEmpty())

        // the cards' carousel makes the card of the page swiped to the current one
        model.updateCurrentMembership(model.membershipDataList.value[1])
        waitFor { model.licenseData.value.map { it.licenseNumber } == listOf("BL-778899") }
        controller.pause().stop().destroy()
        looper.idle()
    }

    @Test
    fun theInboxRowCountsTheNewMessages() {
        FirebaseRemoteConfig.getInstance().setFetchSource {
            mapOf("account_details" to """[{"title":"Inbox","feature":"inbox","useNative":true,"active":true}]""")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        accountTab(controller.get())
        // a message from the store arrives unread (MainActivity counts the inbox's new messages into the store)
        ViewModelProvider(controller.get())[InboxViewModel::class.java].insertInboxMessage(
            CoreInboxMessage(id = 0, messageId = "42", title = "Weekend deals", body = "See what's new.", imageURL = "",
                imageContentDescription = null, sentDate = "03/15/24", expiryTime = "9999 12 31"),
        )

        // the Account list's Inbox row shows the new message's badge
        waitFor {
            roots(controller.get().window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "1 New" } == true }
        }
        controller.pause().stop().destroy()
        looper.idle()
    }

    @Test
    fun theRewardsCardShowsTheMembersBalance() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        accountTab(controller.get())
        // the Account tab's rewards view model (activity-scoped), reading the maximum from the app's configuration
        val rewards = ViewModelProvider(controller.get())[MembershipRewardsViewModel::class.java]

        val state = rewards.getExecutiveRewardUiState(SharedMembershipData(rewardBalance = "$12.50"), controller.get()) { _, e -> throw e }

        assertEquals("$12.50", state.formattedRewardBalance)
        assertEquals("$1250.00", state.memRewardsMaxValue)
        controller.pause().stop().destroy()
        looper.idle()
    }

    @Test
    fun aPasskeyPromptOnTheShownAccountTabRecordsTheReminder() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val account = accountTab(controller.get())
        val prefs = account.accountViewModel.dataStorePrefManager
        looper.idleFor(Duration.ofMillis(400)) // the tab counts as loaded once resumed for 300 ms
        assertEquals(null, runWhileLooping { prefs.getPassKeyFirstReminderDate() })

        // a member signed in through the sign-in button: AppStateLoginObserver asks for the passkey prompt
        runWhileLooping { account.passkeyViewModel._passkeyPromptEvent.emit(true) }

        // the tab shows it: the reminder (Passkey.remindRegisterPasskey) is recorded
        waitFor { runWhileLooping { prefs.getPassKeyFirstReminderDate() } != null }
        controller.pause().stop().destroy()
        looper.idle()
    }

    private fun accountTab(activity: MainActivity): AccountFragment {
        // a device has an ANDROID_ID (the card's QR code carries it); Robolectric's starts without one
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        looper.idle()
        activity.navigateToAccountFragment()
        looper.idle()
        return find(activity.supportFragmentManager)!!
    }

    // the Sign Out button's click action on the Account tab's list, when it shows
    private fun signOutButton(activity: MainActivity): (() -> Boolean)? = roots(activity.window.decorView)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .firstOrNull { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Sign Out" } == true
        }?.config?.get(SemanticsActions.OnClick)?.action

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            looper.idle()
            Thread.sleep(50)
        }
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(manager: FragmentManager): AccountFragment? {
        for (fragment: Fragment in manager.fragments) {
            if (fragment is AccountFragment) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}
