/*
 * Turns each combined triple of main, announcement and header sync states into native-home
 * view-model refreshes. A section acts only when its state is non-null, reports no exception and
 * its BooleanRef flag is set. The flag is cleared before the refresh, so each arming yields at
 * most one refresh. When the same flag instances are given to the sync flows, those flows arm them
 * and this handler consumes them.
 */
package com.eldalix.app.android.nativehome

import com.eldalix.app.android.ui.main.ContentstackSyncState
import kotlin.jvm.internal.Ref
import timber.log.Timber

class ContentStackSyncUpdateHandler(
    private val helper: NativeHomeHelper,
    private val shouldFetchMainContent: Ref.BooleanRef,
    private val shouldFetchAnnouncementContent: Ref.BooleanRef,
    private val shouldFetchAppHeaderContent: Ref.BooleanRef,
) {
    suspend fun handle(
        update: Triple<
            NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
            NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
            NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
        >,
    ) {
        val (mainSync, announcementSync, headerSync) = update
        
        Timber.tag("NativeHomeHelper").d("Processing update for contentStack sync")
        
        // Handle main content sync
        mainSync.value?.let { contentStackSyncState ->
            if(!contentStackSyncState.isExceptionOccur && shouldFetchMainContent.element) {
                // Clearing here means a later triple carrying this same state does nothing until
                // the flow arms the flag again.
                shouldFetchMainContent.element = false
                Timber.tag("NativeHomeHelper").d("refreshing main content ${contentStackSyncState.isExceptionOccur}")
                helper.nativeHomeViewModel.loadPageScaffoldingReady()
                // The scaffolding load is requested before the home components, which get the
                // state's isContentUpdated value.
                helper.nativeHomeViewModel.getHomeComponentModel(contentStackSyncState.isContentUpdated)
            }
        }

        // Handle announcement content sync
        announcementSync.value?.let { contentStackSyncState ->
            if(!contentStackSyncState.isExceptionOccur && shouldFetchAnnouncementContent.element) {
                shouldFetchAnnouncementContent.element = false
                Timber.tag("NativeHomeHelper").d("refreshing announcement content ${contentStackSyncState.isExceptionOccur}")
                helper.nativeHomeViewModel.fetchAnnouncementBanner()
            }
        }

        // Handle header content sync
        headerSync.value?.let { contentStackSyncState ->
            if(!contentStackSyncState.isExceptionOccur && shouldFetchAppHeaderContent.element) {
                shouldFetchAppHeaderContent.element = false
                Timber.tag("NativeHomeHelper").d("refreshing header content ${contentStackSyncState.isExceptionOccur}")
                helper.nativeHomeViewModel.fetchAppHeaderScaffold()
            }
        }

        // Set on every triple, even when no section refreshed, such as the seeded first triple
        // where all flags are still false.
        helper.nativeHomeViewModel.shouldResetScrollState = true
    }
}
