package com.eldalix.app.android.nativehome

import com.eldalix.app.android.ui.main.ContentstackSyncState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class SyncStateCollector(
    private val collector: FlowCollector<NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>>,
    private val shouldFetchAppHeaderContent: Ref.BooleanRef
) : FlowCollector<ContentstackSyncState> {

    override suspend fun emit(value: ContentstackSyncState) {
        // Each sync state sets the flag before being wrapped and passed on.
        shouldFetchAppHeaderContent.element = true
        // The flag is set before emitting, so downstream code reading the shared Ref already
        // sees the new value.
        this.collector.emit(NativeHomeHelper.SyncUpdate.Data(value))
    }
}
