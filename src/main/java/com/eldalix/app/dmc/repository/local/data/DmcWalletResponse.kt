/*
 * Tags wallet data as remote, local or error; being sealed, a when over it covers all three cases.
 */
package com.eldalix.app.dmc.repository.local.data

import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState

sealed class DmcWalletResponse<T> {
    class RemoteResponse<T>(val data: T) : DmcWalletResponse<T>()
    class LocalResponse<T>(val data: T) : DmcWalletResponse<T>()
    /**
     * Still carries data, so callers can show a value alongside the error message state.
     */
    class Error<T>(val data: T, val error: WalletPreferencesMessageState<String>) : DmcWalletResponse<T>()
}
