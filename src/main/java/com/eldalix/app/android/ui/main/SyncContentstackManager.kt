/*
 * Declares the content sync streams and actions that SyncContentViewModel forwards. Only
 * contentstackSyncState may carry null; the banner and header states may not.
 */
package com.eldalix.app.android.ui.main

import androidx.lifecycle.LiveData

interface SyncContentstackManager {
    val contentstackSyncState: LiveData<ContentstackSyncState?>
    val contentstackSyncError: LiveData<Boolean>
    val announcementBannerContentstackSyncState: LiveData<ContentstackSyncState>
    val appHeaderContentstackSyncState: LiveData<ContentstackSyncState>

    val switchingHomepage : LiveData<Boolean>

    fun refreshNativeHomeContent(isFTL : Boolean = false)

    fun initSdUiContentstack()
}
