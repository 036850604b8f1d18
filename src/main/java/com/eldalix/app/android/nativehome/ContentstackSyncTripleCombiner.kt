/*
 * Packs three SyncUpdate.Data values into a Triple in argument order, so callers can handle three
 * sync results as one value.
 */
package com.eldalix.app.android.nativehome

import com.eldalix.app.android.ui.main.ContentstackSyncState

internal class ContentstackSyncTripleCombiner {
    /**
     * The Triple keeps the passed instances themselves, so Data with a null payload passes through
     * unchanged.
     */
    fun combine(
        first: NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
        second: NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
        third: NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
    ): Triple<
        NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
        NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
        NativeHomeHelper.SyncUpdate.Data<ContentstackSyncState>,
    > =
        Triple(
            first,
            second,
            third,
        )
}
