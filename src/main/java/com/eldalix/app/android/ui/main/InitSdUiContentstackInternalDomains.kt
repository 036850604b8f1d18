/*
 * Suspending extension on SyncContentManagerImpl that only calls its fetchInternalDomains.
 */
package com.eldalix.app.android.ui.main

internal suspend fun SyncContentManagerImpl.initSdUiContentstackInternalDomains() {
    fetchInternalDomains()
}
