/*
 * Suspending callable that delegates to the manager's splash content fetch.
 */
package com.eldalix.app.android.ui.main

import kotlinx.coroutines.CoroutineScope

class SplashFetchLauncher(
    private val manager: SyncContentManagerImpl,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        manager.fetchSplashContent()
    }
}
