package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.FlowCollector

// On every sync state emission, drops the cached native home data and reloads the content.
internal class NativeHomePageSyncStateCollector(private val syncContentManager: SyncContentManagerImpl) :
    FlowCollector<Boolean> {
    /**
     * The value is ignored, so true and false both trigger a reload.
     */
    override suspend fun emit(value: Boolean) {
        // Cleared first so the reload does not reuse cached data.
        syncContentManager.nativeHomeUseCase.clearCache()
        syncContentManager.initSdUiContentstack()
    }
}
