/*
 * Suspending extension on SyncContentManagerImpl that only calls its fetchNativeHomeContent.
 */
package com.eldalix.app.android.ui.main

internal suspend fun SyncContentManagerImpl.initSdUiContentstackNativeHome() {
    fetchNativeHomeContent()
}
