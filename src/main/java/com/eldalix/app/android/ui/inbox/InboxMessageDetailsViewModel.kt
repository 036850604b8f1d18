/*
 * Holds one inbox message and one local message id as LiveData for the details screen, loading
 * both from InboxMessageRepository in viewModelScope on the injected IO dispatcher. Because that
 * work runs off the main thread, results are delivered with postValue. fetchInboxMessageId purges
 * expired messages before it maps the string id to an int id. getInboxMessagesDetail takes an int
 * id and fills in a repository-supplied button label when the stored one is empty. The class also
 * rewrites target URLs with a fixed query parameter and marks messages as read.
 */
package com.eldalix.app.android.ui.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.android.data.inbox.InboxMessageRepository
import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.di.IoDispatcher
import com.eldalix.app.android.util.UriUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Class to host everything that requires viewModel scope
 * */
@HiltViewModel
class InboxMessageDetailsViewModel @Inject constructor(
    private val inboxMessageRepository: InboxMessageRepository,
    private val uriUtil: UriUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    companion object {
        val TAG: String = InboxMessageDetailsViewModel::class.java.name
        const val queryQRID = "QRID"
        const val fromInboxDetailScreen = "_Inbox"
    }

    /**
     * Only this mutable holder is written; observers see it through the read-only inboxMessage
     * getter.
     */
    private var _inboxMessage = MutableLiveData<InboxMessageData>()
    val inboxMessage: LiveData<InboxMessageData>
        get() = _inboxMessage

    private var _inboxMessageId = MutableLiveData<Int>()
    val inboxMessageId: LiveData<Int>
        get() = _inboxMessageId

    /**
     * Condition - if no button title get the default title
     * */
    private suspend fun applyDefaultButtonTextLogic(
        inboxMessageData: InboxMessageData
    ) {
        if (inboxMessageData.buttonText.isNotEmpty()) {
            _inboxMessage.postValue(inboxMessageData)
        } else {
            // getButtonText returns a flow, and first() suspends until its first value arrives, so
            // the message is posted only after the label is resolved.
            val defaultButtonTitle =
                inboxMessageRepository.getButtonText("View Page")
            // The incoming object is mutated in place before posting, so every holder of that
            // instance sees the new label.
            inboxMessageData.buttonText = defaultButtonTitle.first()
            _inboxMessage.postValue(inboxMessageData)
        }
    }

    fun fetchInboxMessageId(infobipMessageId: String) {
        viewModelScope.launch(ioDispatcher) {
            // Runs outside runCatching: if it throws, the coroutine ends and the id lookup never
            // happens.
            inboxMessageRepository.deleteExpiredInboxMessages()
            // A failed lookup is swallowed and nothing is posted, so observers keep any earlier
            // id.
            runCatching {
                val inboxMessageId = inboxMessageRepository.getInboxMessageId(infobipMessageId)
                inboxMessageId?.let {
                    _inboxMessageId.postValue(it)
                }
            }
        }
    }

    fun getInboxMessagesDetail(msgId: Int) {
        viewModelScope.launch(ioDispatcher) {
            val messagesData = inboxMessageRepository.getInboxMessagesData(msgId)
            // A null result posts nothing.
            messagesData?.let {
                applyDefaultButtonTextLogic(
                    it
                )
            }
        }
    }

    /**
     * Returns whatever updateQueryParameter yields, null included, for parameter QRID with value
     * _Inbox.
     */
    fun getUpdatedTargetURL(targetURL: String): String? {
        return uriUtil.updateQueryParameter(
            string = targetURL,
            queryParameterName = queryQRID,
            valueToAppend = fromInboxDetailScreen
        )
    }

    fun setInboxMessageAsRead(infobipMessageId: String) {
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.setInboxMessageAsRead(infobipMessageId)
        }
    }
}
