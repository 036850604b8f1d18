/*
 * Suspending callable that asks the manager's native home use case to show the cached home screen.
 */
package com.eldalix.app.android.ui.main

import kotlinx.coroutines.CoroutineScope

class CachedHomeScreenLauncher(
    private val manager: SyncContentManagerImpl,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        manager.nativeHomeUseCase.showCachedHomeScreen()
    }
}
