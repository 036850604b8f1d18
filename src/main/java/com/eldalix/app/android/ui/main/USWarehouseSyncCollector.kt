package com.eldalix.app.android.ui.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for US warehouse info flow changes.
 * Prevents concurrent sync by tracking if a sync is already in progress.
 */
internal class USWarehouseSyncCollector(
    private val fragment: BaseWebViewFragment
) : FlowCollector<Pair<String, String?>> {
    
    /**
     * Exits early when the pair matches the last one synced, or when a sync is already running.
     */
    override suspend fun emit(value: Pair<String, String?>) {
        val (postal, warehouseName) = value
        
        // Early return if values haven't changed (deduplication)
        if (postal == fragment.lastSyncedPostalCode && warehouseName == fragment.lastSyncedWarehouseName) {
            return
        }
        
        // Prevent concurrent syncs
        if (fragment.isUSWarehouseSyncRunning) {
            // A value arriving while a sync runs is dropped, not queued.
            return
        }
        
        // Mark sync as running
        fragment.isUSWarehouseSyncRunning = true
        
        // Tracking fields are set before the sync call, so a failed or cancelled sync still counts
        // this pair as synced and is not retried until the pair changes.
        try {
            // Update tracking state
            fragment.lastSyncedPostalCode = postal
            fragment.lastSyncedWarehouseName = warehouseName
            
            // Sync US warehouse and delivery address cookies
            fragment.syncWarehouseAndDeliveryUSCookiesWithWebView()
        } finally {
            // Always clear the running flag, even if sync fails or is cancelled
            fragment.isUSWarehouseSyncRunning = false
        }
    }
}
