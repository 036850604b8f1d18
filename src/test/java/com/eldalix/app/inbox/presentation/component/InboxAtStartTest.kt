package com.eldalix.app.inbox.presentation.component

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.biometric.BiometricDialog
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The inbox as the started app opens it (MainActivity.launchInbox, what the header's and the account's inbox
 * entries call): its Compose view draws, from the activity's InboxViewModel, the stored message as a card to tap,
 * marked new while unread.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class InboxAtStartTest {

    @Test
    fun theInboxListsTheStoredMessage() {
        val controller = startWithStoredMessage()
        val activity = controller.get()

        activity.launchInbox()

        val card = await(activity) { it.firstOrNull(::isTheCard) }
        assertEquals(
            listOf("New", "Weekend deals", "See what's new.", "Sent on Mar 15, 2024"),
            card.config[SemanticsProperties.Text].map { it.text },
        )
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Tapping the card (a real touch on its Compose view) selects the message: the inbox's detail job. */
    @Test
    fun tappingTheCardSelectsTheMessage() {
        val controller = startWithStoredMessage()
        val activity = controller.get()
        activity.launchInbox()
        await(activity) { it.firstOrNull(::isTheCard) }
        // the list composes the card in its layout pass; the card's effects (the click debounce's collector) start
        // on the next frame, as they do on a device before a finger can reach it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = roots(activity.window.decorView).first { r -> r.semanticsOwner.getAllSemanticsNodes(true).any(::isTheCard) }
        val center = root.semanticsOwner.getAllSemanticsNodes(true).first(::isTheCard).boundsInRoot.center
        val downTime = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (root as View).dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50L * action, action, center.x, center.y, 0))
        }

        // The card's click passes through multipleEventsCutter's 300 ms debounce before it reaches the inbox.
        val selected = await(activity) { ViewModelProvider(activity)[InboxViewModel::class.java].selectedMessage }
        assertEquals("42", selected.messageId)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startWithStoredMessage(): ActivityController<MainActivity> {
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), BiometricDialog.HiltEntryPoint::class.java)
            .generalPreferences().setAppStartOnboardingCompleted(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        ViewModelProvider(controller.get())[InboxViewModel::class.java].insertInboxMessage(
            CoreInboxMessage(
                id = 0, messageId = "42", title = "Weekend deals", body = "See what's new.", imageURL = "",
                imageContentDescription = null, sentDate = "03/15/24",
                // a message without an expiry goes with the start's purge, which can still be running
                expiryTime = "9999 12 31",
            ),
        )
        return controller
    }

    private fun isTheCard(node: SemanticsNode) = SemanticsActions.OnClick in node.config &&
        node.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Weekend deals" } == true

    /**
     * Room answers on its own threads: looks again until found. Robolectric draws no frames, so the Compose roots'
     * layout pass, which Android runs when drawing, is run here.
     */
    private fun <T : Any> await(activity: MainActivity, find: (List<SemanticsNode>) -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val roots = roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
            find(roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) })?.let { return it }
            Thread.sleep(25)
        }
        error("the inbox does not show the message / take the tap")
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
