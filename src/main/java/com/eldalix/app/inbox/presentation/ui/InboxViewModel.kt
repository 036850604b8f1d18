/*
 * Backs the inbox screen: it turns the repository's stored inbox messages into a UI state flow,
 * keeps a connection flag in step with the global store's network state, and publishes the message
 * count. It also collects the remote notification service config once per region and forwards
 * analytics and URL checks to injected helpers. Housekeeping runs in a set order: expired messages
 * are deleted first, and then, only after an app version upgrade, messages older than a remotely
 * configured number of days. The version check both reads and writes the stored version code, so
 * each upgrade triggers the cleanup once.
 */
package com.eldalix.app.inbox.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.adobe.NotificationUrlValidationProvider
import com.eldalix.app.common.configuration.NotificationRemoteRepository
import com.eldalix.app.common.configuration.NotificationService
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.inbox.InboxUpgradeCleanupMessagesRemoteRepository
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager
import com.eldalix.app.inbox.data.model.InboxMessage
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.inbox.presentation.destination.InboxScreenDestination
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.AppVersionProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class InboxViewModel @Inject constructor(
    var store: Store<GlobalAppState>,
    private val inboxMessageRepository: InboxMessageRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val notificationAnalyticsManager: NotificationAnalyticsManager,
    private val notificationRemoteRepository: NotificationRemoteRepository,
    internal val dataStorePref: DataStorePref,
    private val dataStorePrefManager: DataStorePrefManager,
    private val appVersionProvider: AppVersionProvider,
    private val notificationUrlValidationProvider: NotificationUrlValidationProvider,
    private val featureFlag: FeatureFlag,
    private val inboxUpgradeCleanupMessagesRemoteRepository: InboxUpgradeCleanupMessagesRemoteRepository
) : ViewModel() {

    /**
     * Written by the three regional config collectors, each only when its own region's enabled
     * flag is true, so whichever of them sees an enabled region last wins; it stays null until
     * that happens.
     */
    var notificationService: NotificationService? = null

    /**
     * Internal mutable backing for the read-only inboxMessageCount; it is filled by the collector
     * that setupInboxMessageCount starts.
     */
    internal val _inboxMessageCount = MutableLiveData<Int>()
    val inboxMessageCount: LiveData<Int>
        get() = _inboxMessageCount

    /**
     * Holds distinct strings. Add and remove copy the current list and publish a new one rather
     * than changing the list in place.
     */
    private val _launchedFromList = MutableStateFlow<List<String>>(emptyList())
    val launchedFromList: StateFlow<List<String>> = _launchedFromList

    var selectedMessage by mutableStateOf<InboxMessage?>(null)

    /**
     * Seeded from the store at construction and then updated only by the observer registered in
     * init.
     */
    var connectionState: MutableState<Boolean> =
        mutableStateOf(store.state.networkState.isConnectionAvailable)
    var currentDestination: MutableState<String> = mutableStateOf(InboxScreenDestination.route)


    /**
     * The repository flow runs on the IO dispatcher and is collected only while the UI subscribes,
     * staying active 5 ms after the last subscriber leaves. Loading is shown until the first
     * mapped value arrives.
     */
    val uiState: StateFlow<InboxUiState> =
        MappedInboxUiStateFlow(inboxMessageRepository.getCoreInboxMessages().flowOn(ioDispatcher))
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5),
                initialValue = InboxUiState.Loading
            )

    init {
        // This only launches coroutines, so registering the observer below does not wait for any
        // config to arrive.
        fetchRemoteNotificationServiceConfig()

        // Only NetworkState updates reach connectionState; every other state type is ignored.
        store.state.addObserver { state ->
            when (state) {
                is NetworkState -> {
                    connectionState.value = state.isConnectionAvailable
                }
            }
        }
    }

    /**
     * A missing enabled flag counts as disabled and missing days skips cleanup. For example,
     * enabled with days 30 gives a cutoff 30 days before today's date in PACIFIC_TIME_ZONE, and
     * each message is then checked against that cutoff.
     */
    private suspend fun deleteInboxMessagesOnAppUpgrade() {
        val isEnabledDefault = false

        val inboxUpgradeCleanupMessagesConfig =
            inboxUpgradeCleanupMessagesRemoteRepository.fetchInboxUpgradeCleanupMessagesConfig()
                .first()

        val isEnabledFromRemoteConfig = inboxUpgradeCleanupMessagesConfig.enabled ?: isEnabledDefault
        val daysFromRemoteConfig = inboxUpgradeCleanupMessagesConfig.days ?: return

        // If cleanup is disabled or days is invalid, keep existing data untouched (fail-safe)
        if (!isEnabledFromRemoteConfig || daysFromRemoteConfig <= 0) return

        val cutoffDate = LocalDate.now(PACIFIC_TIME_ZONE).minusDays(daysFromRemoteConfig.toLong())
        // Takes one snapshot of the stored messages, then deletes the matches one at a time by id
        // and title.
        val messagesToDelete = inboxMessageRepository.getCoreInboxMessages().first().filter { message ->
            shouldDeleteInboxMessageOnAppUpgrade(
                message.sentDate,
                cutoffDate
            )
        }

        messagesToDelete.forEach { message ->
            inboxMessageRepository.deleteCoreMessage(
                message.id,
                message.title
            )
        }
    }

    /**
     * Each call launches another collector. Any upstream error is logged and ends collection
     * without a value. postValue is used because collection runs on the IO dispatcher. Every count
     * is also dispatched to the store.
     */
    fun setupInboxMessageCount() {
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.getCoreInboxMessageCount()
                .catch { logInboxMessageCountError(it) }
                .collect(MessageCountCollector(this@InboxViewModel))
        }
    }

    /**
     * Each of the three calls below collects the config flow separately and concurrently, so their
     * writes to notificationService come in no fixed order.
     */
    private fun fetchRemoteNotificationServiceConfig() {
        fetchRemoteNotificationServiceConfigUS()
        fetchRemoteNotificationServiceConfigCA()
        fetchRemoteNotificationServiceConfigPR()
    }

    private fun fetchRemoteNotificationServiceConfigUS() {
        viewModelScope.launch {
            // collectLatest cancels the handling of an older emission if a newer config arrives
            // while it is still running.
            notificationRemoteRepository.fetchNotificationsServiceFromConfig().collectLatest {
                if (it.services?.adobe?.us?.enabled == true) {
                    notificationService = it
                }
                // Runs for every emission, whether or not the US flag is enabled.
                applyRemoteNotificationServiceConfigUs(it)
            }
        }
    }

    private fun fetchRemoteNotificationServiceConfigCA() {
        viewModelScope.launch {
            notificationRemoteRepository.fetchNotificationsServiceFromConfig().collectLatest {
                if (it.services?.adobe?.ca?.enabled == true) {
                    notificationService = it
                }
                // Calls the overload that takes the config; it runs whether or not the CA flag is
                // enabled.
                fetchRemoteNotificationServiceConfigCA(it)
            }
        }
    }

    private fun fetchRemoteNotificationServiceConfigPR() {
        viewModelScope.launch {
            notificationRemoteRepository.fetchNotificationsServiceFromConfig().collectLatest {
                if (it.services?.adobe?.pr?.enabled == true) {
                    notificationService = it
                }
                // Calls the overload that takes the config; it runs whether or not the PR flag is
                // enabled.
                fetchRemoteNotificationServiceConfigPR(it)
            }
        }
    }

    /**
     * These repository writes run in viewModelScope and are cancelled if the ViewModel is cleared
     * before they finish.
     */
    fun insertInboxMessage(coreInboxMessage: CoreInboxMessage) {
        viewModelScope.launch {
            inboxMessageRepository.insert(coreInboxMessage)
        }
    }

    fun setItemAsRead(item: InboxMessage) {
        viewModelScope.launch {
            inboxMessageRepository.setCoreInboxMessageAsRead(
                id = item.messageId
            )
        }
    }

    fun resetOutsideUnreadInboxCount() {
        viewModelScope.launch {
            dataStorePrefManager.resetOutsideUnreadInboxCount()
        }
    }

    fun deleteExpiredInboxMessages() {
        // Both steps run in order in one IO coroutine, so the upgrade cleanup only ever sees
        // messages that survived the expiry deletion.
        viewModelScope.launch(ioDispatcher) {
            inboxMessageRepository.deleteExpiredCoreInboxMessages()
            cleanupInboxMessagesOnAppUpgrade()
        }
    }

    /**
     * The upgrade check stores the current version when it detects an upgrade, so a second call
     * after the same upgrade returns early.
     */
    suspend fun cleanupInboxMessagesOnAppUpgrade() {
        if (!isAppVersionUpgraded()) {
            return
        }
        deleteInboxMessagesOnAppUpgrade()
    }

    /**
     * Returns true at most once per version rise. With stored 41 and current 42 it returns true
     * and stores 42, and the next call compares 42 < 42 and returns false. A stored value above
     * the current one returns false and is left in place.
     */
    private suspend fun isAppVersionUpgraded(): Boolean {
        val currentAppVersionCode = appVersionProvider.getAppVersionCode()
        val oldAppVersionCodeForInbox = dataStorePrefManager.getAppOldVersionCodeForInbox()

        // Normal app launches do not upgrade because stored and current versions are the same.
        if (oldAppVersionCodeForInbox != -1) {
            val isUpgraded = oldAppVersionCodeForInbox < currentAppVersionCode
            if (isUpgraded) {
                dataStorePrefManager.setAppOldVersionCodeForInbox(currentAppVersionCode)
            }
            return isUpgraded
        }

        // Without a stored version, treat it as an upgrade only when the Inbox already has messages.
        val hasExistingInboxMessages = inboxMessageRepository.getCoreInboxMessages().first().isNotEmpty()
        dataStorePrefManager.setAppOldVersionCodeForInbox(currentAppVersionCode)
        return hasExistingInboxMessages
    }

    fun reportInboxPageLoad() {
        notificationAnalyticsManager.reportInboxPageLoad()
    }

    fun reportAccountPageLoad() {
        notificationAnalyticsManager.reportAccountPageLoad()
    }

    /**
     * Delegates directly, with no caching or checks of its own.
     */
    fun isValidUrlForRegion(url: String): Boolean {
        return notificationUrlValidationProvider.isValidUrl(
            url
        )
    }

    fun isExternalUrl(
        url: String,
        arrayOfWhiteListedDomains: Array<String>
    ): Boolean {
        return notificationUrlValidationProvider.isExternalUrl(
            url,
            arrayOfWhiteListedDomains
        )
    }

    fun reportInboxMessageClick(item: InboxMessage) {
        notificationAnalyticsManager.reportInboxMessageClick(item.title, item.sentDate)
    }

    /**
     * The contains check keeps this method from adding duplicates, and a new list is published
     * even when nothing changed.
     */
    fun addInboxHostListItem(item: String) {
        viewModelScope.launch {
            val list = _launchedFromList.value.toMutableStateList()
            if (!list.contains(item)) {
                list.add(item)
            }
            _launchedFromList.value = list
        }
    }

    fun removeInboxHostListItem(item: String) {
        viewModelScope.launch {
            val list = _launchedFromList.value.toMutableStateList()
            // remove drops only the first match, which is enough because adds never create
            // duplicates.
            if (list.contains(item)) {
                list.remove(item)
            }
            _launchedFromList.value = list
        }
    }

    /**
     * Reads the flag on every call instead of caching it, so changes to the flag's value show up
     * on the next call.
     */
    fun isNewInboxScrollToViewEnable(): Boolean {
        return featureFlag.isNewInboxScrollToViewEnable()
    }
}
