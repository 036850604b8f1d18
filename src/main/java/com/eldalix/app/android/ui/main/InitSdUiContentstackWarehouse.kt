/*
 * Suspending extension on SyncContentManagerImpl that only calls its fetchWareHouseConfig.
 */
package com.eldalix.app.android.ui.main

internal suspend fun SyncContentManagerImpl.initSdUiContentstackWarehouse() {
    fetchWareHouseConfig()
}
