/*
 * Wraps a nullable sync-state flow, passing each value on, null included, as SyncUpdate.Data after
 * setting the shared main-content flag. Because the flag is set before emit, downstream collectors
 * already see it armed.
 */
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
     * Each upstream value arms the flag; the handler clears it once it refreshes.
     */
    override suspend fun collect(collector: FlowCollector<NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>>) {
        upstream.collect { value ->
            shouldFetchMainContent.element = true
            collector.emit(NativeHomeHelper.SyncUpdate.Data(value))
        }
    }
}
