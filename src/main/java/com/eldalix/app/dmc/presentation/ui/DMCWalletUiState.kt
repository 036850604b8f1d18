/*
 * Three fixed states for the wallet screen: loading, success and error.
 */
package com.eldalix.app.dmc.presentation.ui

sealed class DMCWalletUiState {
    object Loading : DMCWalletUiState()
    object Success : DMCWalletUiState()
    object Error : DMCWalletUiState()
}
