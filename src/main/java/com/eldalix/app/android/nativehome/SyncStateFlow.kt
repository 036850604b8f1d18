/*
 * Wraps each sync state from the source flow in a SyncUpdate.Data, and through SyncStateCollector
 * sets the shared shouldFetchAppHeaderContent flag to true before each emission.
 */
package com.eldalix.app.android.nativehome

import com.eldalix.app.android.ui.main.ContentstackSyncState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SyncStateFlow(
    private val source: Flow<ContentstackSyncState>,
    private val shouldFetchAppHeaderContent: Ref.BooleanRef
) : Flow<NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>> {

    override suspend fun collect(
        collector: FlowCollector<NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>>
    ) {
        // The Ref is passed along, not copied, so the caller holding it sees the flag change.
        source.collect(
            SyncStateCollector(
                collector,
                this.shouldFetchAppHeaderContent
            )
        )
    }
}
