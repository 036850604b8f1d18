package com.eldalix.app.dmc.domain

import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState
import kotlinx.coroutines.flow.Flow

/**
 * Use case which handles data fetching from remote or local data source
 * based on the data request type.
 */
interface DmcWalletUseCase {

    /**
     * Invoke the use case to fetch wallet card details.
     *
     * @param dataSourceUiAction action to perform on wallet UI.
     * @return flow of wallet UI state.
     */
    suspend operator fun invoke(dataSourceUiAction: DataSourceUiAction): Flow<WalletCardsUiState>

    suspend fun resetWalletPreferences()
}
