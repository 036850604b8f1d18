/*
 * Suspending extension on SyncContentManagerImpl that only calls its fetchAppHeaderContent.
 */
package com.eldalix.app.android.ui.main

internal suspend fun SyncContentManagerImpl.initSdUiContentstackAppHeader() {
    fetchAppHeaderContent()
}
