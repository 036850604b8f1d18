/*
 * Declares an empty marker interface whose type parameter is bounded by WalletUiAction.
 */
package com.eldalix.app.dmc.presentation.ui

interface UiUseCase<U : WalletUiAction>
