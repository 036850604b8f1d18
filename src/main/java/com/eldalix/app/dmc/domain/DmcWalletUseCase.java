package com.eldalix.app.dmc.domain;

import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction;
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case which handles data fetching from remote or local data source
 * based on the data request type.
 */
public interface DmcWalletUseCase {

    /**
     * Invoke the use case to fetch wallet card details.
     *
     * @param dataSourceUiAction action to perform on wallet UI.
     * @param continuation coroutine continuation.
     * @return flow of wallet UI state.
     */
    @Nullable
    Object invoke(
        @NotNull DataSourceUiAction dataSourceUiAction,
        @NotNull Continuation<? super Flow<WalletCardsUiState>> continuation
    );

    /**
     * Reset wallet preferences.
     *
     * @param continuation coroutine continuation.
     * @return Unit.
     */
    @Nullable
    Object resetWalletPreferences(@NotNull Continuation<? super Unit> continuation);
}
