package com.eldalix.app.android.nativehome

import com.eldalix.app.android.ui.main.ContentstackSyncState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnnouncementContentSyncFlow(
    private val upstream: Flow<ContentstackSyncState?>,
    private val shouldFetchAnnouncementContent: Ref.BooleanRef,
) : Flow<NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>> {
    override suspend fun collect(collector: FlowCollector<NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>>) {
        // Arms the flag on every upstream value, including null ones. The handler skips null
        // values, so the flag stays armed for the next one.
        upstream.collect { value ->
            shouldFetchAnnouncementContent.element = true
            collector.emit(NativeHomeHelper.SyncUpdate.Data(value))
        }
    }
}
