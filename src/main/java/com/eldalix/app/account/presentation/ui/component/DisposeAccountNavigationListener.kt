/*
 * Compose effect cleanup that detaches the account tab reset observer when the effect is disposed.
 */
package com.eldalix.app.account.presentation.ui.component

import androidx.compose.runtime.DisposableEffectResult

import com.eldalix.app.account.presentation.ui.AccountNavigationEventListener

class DisposeAccountNavigationListener(
    private val accountNavigationEventListener: AccountNavigationEventListener?
) : DisposableEffectResult {
    override fun dispose() {
        // A null listener makes disposal a no-op.
        accountNavigationEventListener?.removeAccountTabResetObserver()
    }
}
