/*
 * Backs an inbox screen by turning repository flows and remote config into LiveData the UI
 * observes, and by passing its read, delete and button-text changes to the repository on the IO
 * dispatcher. Collecting work posts from background threads with postValue, while the e-spot and
 * button-text updates set values directly on the caller's thread. Each count emission is mirrored
 * into the global app store so other state holders see the same number. A one-off migration copies
 * stored messages into the core database through another inbox ViewModel, guarded by a preference
 * flag. Analytics calls are forwarded unchanged.
 */
package com.eldalix.app.android.ui.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.inbox.InboxMessageRepository
import com.eldalix.app.android.data.inbox.model.InboxESpot
import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.di.IoDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.inbox.preferences.InboxGeneralPreferences
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.inbox.InboxAction
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.infobip.mobile.messaging.MobileMessaging

@HiltViewModel
class InboxMessageViewModel @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
    private val inboxMessageRepository: InboxMessageRepository,
    private val analyticsManager: AnalyticsManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val store: Store<GlobalAppState>,
    private val mobileMessaging: MobileMessaging,
    private val inboxGeneralPreferences: InboxGeneralPreferences,
    private val inboxEspotRemoteConfigProvider: BaseRemoteConfigProvider<InboxESpot>,
) : ViewModel() {

    private val _eSpotData by lazy { MutableLiveData<InboxESpot>() }
    private val _eSpotItem = MutableLiveData<InboxESpot>()
    private val _defaultInboxButtonText = MutableLiveData<String>()
    private val _inboxMessageList = MutableLiveData<List<InboxMessageData>>()
    private val _inboxMessageCount = MutableLiveData<Int>()

    /**
     * Posted only by isInboxMessageExist, so it stays empty until that check has run at least
     * once.
     */
    private var _inboxMessageExist = MutableLiveData<Boolean>()

    val inboxMessageList: LiveData<List<InboxMessageData>>
        get() =_inboxMessageList

    val inboxMessageCount: LiveData<Int>
        get() =_inboxMessageCount

    val defaultInboxButtonText: LiveData<String>
        get() =_defaultInboxButtonText

    val eSpotItem:LiveData<InboxESpot>
        get() = _eSpotItem

    val inboxMessageExist: LiveData<Boolean>
        get() = _inboxMessageExist

    /**
     * Starts listening when the ViewModel is created and stops when viewModelScope is cancelled,
     * so the e-spot data follows remote config refreshes for the screen's lifetime.
     */
    init {
        viewModelScope.launch {
            // Only true emissions trigger a reload. False emissions are ignored and leave the
            // current e-spot and button text in place.
            costcoFirebaseManager.configUpdatedFlow.collect { updatedFlagValue ->
                if (updatedFlagValue) {
                    requestESpotData()
                    requestDefaultButtonText()
                }
            }
        }
    }

    fun setupInboxMessageCount(){
        viewModelScope.launch(ioDispatcher) {
            // Errors from the count flow are caught and printed, which ends collection quietly.
            // After that no further counts reach the store or the LiveData until this method is
            // called again.
            inboxMessageRepository.getInboxMessageCount().catch { e->
                println("Exception from the flow: $e")
            }
                .collect { count ->
                    store.dispatch(
                        InboxAction.CountChange(
                            count
                        )
                    )
                    _inboxMessageCount.postValue(count)
                }
        }
    }

    fun getInboxMessages() {
        viewModelScope.launch(ioDispatcher) {
            // Keeps collecting for as long as the scope lives, so each later change from the
            // repository replaces the whole list.
            inboxMessageRepository.getInboxMessages().collect {
                _inboxMessageList.postValue(it)
            }
        }
    }

    fun setInboxMessageAsRead(infobipMessageId: String) {
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.setInboxMessageAsRead(infobipMessageId)
        }
    }

    fun setInboxMessageAsSeenInInfoBip(infobipMessageId: String) {
        mobileMessaging.setMessagesSeen(infobipMessageId)
    }

    /**
     * Removes expired messages first, so an id whose message has just expired reports as not
     * existing. Any exception from the check is swallowed by runCatching, and then no value is
     * posted.
     */
    fun isInboxMessageExist(infobipMessageId: String) {
        viewModelScope.launch(ioDispatcher) {
            // Called directly here, not through deleteExpiredInboxMessages, so the delete finishes
            // inside the same coroutine before the existence check runs.
            inboxMessageRepository.deleteExpiredInboxMessages()
            kotlin.runCatching {
                _inboxMessageExist.postValue(inboxMessageRepository.isInboxMessageExist(infobipMessageId))
            }
        }
    }

    fun deleteExpiredInboxMessages() {
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.deleteExpiredInboxMessages()
        }
    }

    fun deleteMessage(msgId: Int,title: String) {
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.deleteMessage(msgId,title)
        }
    }

    fun deleteAllMessages() {
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.deleteAllMessages()
        }
    }

    fun readAllMessage() {
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.setAllInboxMessagesAsRead()
        }
    }

    fun setButtonText(defaultInboxButtonText:String) {
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.setButtonText(defaultInboxButtonText)
        }
    }

    /**
     * Copies every message with a non-null sentDate into the core store. Null items and items
     * without a sentDate are skipped.
     */
    fun migrateInboxMessagesToCoreDB(inboxViewModel: InboxViewModel) {
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.getInboxMessages().collect {
                it.forEach { data ->
                    if (inboxGeneralPreferences.getMigrateToCoreDB()) {
                        data?.sentDate?.let { sentDate ->
                            CoreInboxMessage(
                                data.id,
                                data.infobipMessageId,
                                data.title,
                                data.body,
                                data.imageURL,
                                data.imageContentDescription,
                                data.type,
                                data.url,
                                data.deepLink,
                                data.buttonText,
                                data.readStatus,
                                data.expiryTime,
                                sentDate)
                        }?.let {
                            inboxViewModel.insertInboxMessage(it)
                        }
                    }
                }
                // Runs after each emitted list, even when that list is empty, so an empty first
                // emission also marks the migration as done.
                inboxGeneralPreferences.setMigrateToCoreDB(false)
            }
        }
    }

    /**
     * Uses value rather than postValue, so it must run on the main thread. The init collector runs
     * on viewModelScope, whose dispatcher is the main one.
     */
    fun requestESpotData() {
        inboxEspotRemoteConfigProvider.getConfigDto()?.let {
            _eSpotItem.value = it
        }
    }

    /**
     * Sets eSpotItem again along with the button text. A null buttonText is published as an empty
     * string, and a null config changes neither value.
     */
    fun requestDefaultButtonText(){
        inboxEspotRemoteConfigProvider.getConfigDto()?.let {
            _eSpotItem.value = it
            _defaultInboxButtonText.value = it.buttonText.orEmpty()
        }
    }

    /**
     * Both arguments may be null and are passed to analytics as they are.
     */
    fun reportInboxMessageClick(messageTitle: String?, sentDate: String?) {
        analyticsManager.reportInboxMessageClick(messageTitle, sentDate)
    }

    fun reportInboxMessageDetailButtonClick(buttonText: String, messageTitle: String) {
        analyticsManager.reportInboxMessageDetailButtonClick(buttonText, messageTitle)
    }

    fun reportInboxMessageDetailTrashcanDeleteMessage() {
        analyticsManager.reportInboxMessageDetailTrashcanDeleteMessage()
    }

    fun reportInboxDeleteAfterSwiping() = analyticsManager.reportInboxDeleteAfterSwiping()

    fun reportInboxEllipsisMenu() = analyticsManager.reportInboxEllipsisMenu()

    fun reportInboxEllipsisMarkAllRead() = analyticsManager.reportInboxEllipsisMarkAllRead()

    fun reportInboxEllipsisDeleteAllMessages() = analyticsManager.reportInboxEllipsisDeleteAllMessages()

    fun reportInboxDialogMarkAllReadYes() = analyticsManager.reportInboxDialogMarkAllReadYes()

    fun reportInboxDialogDeleteAllMessagesYes() = analyticsManager.reportInboxDialogDeleteAllMessagesYes()

    fun reportInboxDialogDeleteButtonYes() = analyticsManager.reportInboxDialogDeleteButtonYes()

    fun reportInboxBusinessEspotTap() = analyticsManager.reportInboxBusinessEspotTap()

    fun reportInboxMessageDetailDeleteMessage() = analyticsManager.reportInboxMessageDetailDeleteMessage()

}
