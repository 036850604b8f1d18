package com.eldalix.app.android.nativehome

import com.eldalix.app.android.ui.main.ContentstackSyncState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainContentSyncFlow(
    private val upstream: Flow<ContentstackSyncState?>,
    private val shouldFetchMainContent: Ref.BooleanRef,
) : Flow<NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>> {
    /**
     * Each upstream value flips the flag. After a reset to false, the first value arms a refresh
     * and the next one disarms it.
     */
    override suspend fun collect(collector: FlowCollector<NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>>) {
        upstream.collect { value ->
            shouldFetchMainContent.element = !shouldFetchMainContent.element
            collector.emit(NativeHomeHelper.SyncUpdate.Data(value))
        }
    }
}
