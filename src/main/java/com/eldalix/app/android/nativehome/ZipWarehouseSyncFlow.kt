/*
 * For one zip code and warehouse id pair, resets the three shared fetch flags and then streams
 * triples of main, announcement and header sync states into the collector. Each source starts from
 * view-model LiveData turned into a flow. It is seeded by onStart and filtered by
 * distinctUntilChanged. combine emits a triple whenever any source emits, once all three have
 * emitted, which the seeds make immediate.
 */
package com.eldalix.app.android.nativehome

import androidx.lifecycle.asFlow
import com.eldalix.app.android.ui.main.ContentstackSyncState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class ZipWarehouseSyncFlow(
    private val helper: NativeHomeHelper,
    private val shouldFetchMainContent: Ref.BooleanRef,
    private val shouldFetchAnnouncementContent: Ref.BooleanRef,
    private val shouldFetchAppHeaderContent: Ref.BooleanRef,
) {
    suspend fun collectSyncUpdates(
        collector: FlowCollector<Triple<
            NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
            NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
            NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>
        >>,
        pair: Pair<String, Int?>,
    ) {
        val (zipCode, warehouseId) = pair
        
        // Reset flags for each new zipCode/warehouseId emission
        shouldFetchMainContent.element = false
        shouldFetchAnnouncementContent.element = false
        shouldFetchAppHeaderContent.element = false
        
        Timber.tag("NativeHomeHelper").d("Processing update for Zip: $zipCode, WarehouseId: $warehouseId")
        
        // Create flows from the syncing states
        val mainSyncFlow = MainContentSyncFlow(
            helper.syncContentViewModel.getContentstackSyncState().asFlow(),
            shouldFetchMainContent
        )
            .onStart { emit(NativeHomeHelper.SyncUpdate.Data(ContentstackSyncState(true, false)))
            }
            .distinctUntilChanged()

        // The onStart seed sits downstream of the wrapper, so it arms no flag, and the first
        // triple triggers no main or announcement refresh. distinctUntilChanged is also
        // downstream, so a dropped repeat has still armed its flag, and the next triple from
        // another source can refresh that section.
        val announcementSyncFlow = AnnouncementContentSyncFlow(
            helper.syncContentViewModel.getAnnouncementContentstackSyncState().asFlow(),
            shouldFetchAnnouncementContent
        )
            .onStart { emit(NativeHomeHelper.SyncUpdate.Data(ContentstackSyncState(true, false)))
            }
            .distinctUntilChanged()

        val headerSyncFlow = SyncStateFlow(
            helper.syncContentViewModel.getAppHeaderSyncState().asFlow(),
            shouldFetchAppHeaderContent
        )
            .onStart { emit(NativeHomeHelper.SyncUpdate.Data(ContentstackSyncState(true, false)))
            }
            .distinctUntilChanged()

        // Combine all three sync flows
        collector.emitAll(
            combine(
                mainSyncFlow,
                announcementSyncFlow,
                headerSyncFlow
            ) { mainSync, announcementSync, headerSync ->
                Triple(mainSync, announcementSync, headerSync)
            }
        )
    }
}
