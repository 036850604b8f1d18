/*
 * Sends one SyncUpdate.Data holding null to the collector, so the downstream sees an update with
 * no Contentstack sync state.
 */
package com.eldalix.app.android.nativehome

import com.eldalix.app.android.ui.main.ContentstackSyncState
import kotlinx.coroutines.flow.FlowCollector

internal class ContentstackSyncEmitterSecond {
    suspend fun emit(
        collector: FlowCollector<NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>>,
    ) {
        collector.emit(
            NativeHomeHelper.SyncUpdate.Data(
                null,
            )
        )
    }
}
