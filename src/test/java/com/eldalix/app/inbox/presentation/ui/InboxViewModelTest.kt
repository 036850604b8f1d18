package com.eldalix.app.inbox.presentation.ui

import android.app.Application
import androidx.room.Room
import com.eldalix.app.common.configuration.NotificationRemoteRepository
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.inbox.data.repository.InboxMessageRepositoryImpl
import com.eldalix.app.statemanagement.GlobalAppReducer
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.database.CoreDb
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The inbox as the app joins it: the view model lists the stored messages, newest first, and
 * opening one marks it read, which lowers the unread count the app's store holds for the badge.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, CoreDb::class.java).build()
    private val store = Store(GlobalAppReducer, GlobalAppState())
    private val config = mockk<NotificationRemoteRepository> {
        every { fetchNotificationsServiceFromConfig() } returns emptyFlow()
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        db.close()
        Dispatchers.resetMain()
    }

    private fun message(messageId: String, title: String) = CoreInboxMessage(
        id = 0, messageId = messageId, title = title, body = "See what's new.", imageURL = "",
        imageContentDescription = null, sentDate = "03/15/24",
    )

    @Test
    fun openingAMessageMarksItReadAndLowersTheUnreadCount() = runBlocking {
        val vm = InboxViewModel(
            store, InboxMessageRepositoryImpl(context, mockk(relaxed = true), db.coreInboxMessageDao()),
            Dispatchers.IO, mockk(relaxed = true), config, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )
        vm.insertInboxMessage(message("m1", "Weekend deals"))
        vm.insertInboxMessage(message("m2", "New in your warehouse"))
        vm.setupInboxMessageCount()

        val shown = withTimeout(5_000) {
            vm.uiState.first { it is InboxUiState.Messages && it.messages.size == 2 } as InboxUiState.Messages
        }
        assertEquals(listOf("New in your warehouse", "Weekend deals"), shown.messages.map { it.title })
        withTimeout(5_000) { while (store.state.inboxMessageCountState.count != 2) delay(20) }

        vm.setItemAsRead(shown.messages.first { it.messageId == "m1" })

        val opened = withTimeout(5_000) {
            vm.uiState.first { it is InboxUiState.Messages && it.messages.any { m -> m.readStatus } } as InboxUiState.Messages
        }
        assertEquals(listOf("m1"), opened.messages.filter { it.readStatus }.map { it.messageId })
        withTimeout(5_000) { while (store.state.inboxMessageCountState.count != 1) delay(20) }
    }
}
