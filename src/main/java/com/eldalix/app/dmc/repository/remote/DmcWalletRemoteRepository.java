package com.eldalix.app.dmc.repository.remote;

import com.eldalix.app.core.model.network.AddShopCardRequest;
import com.eldalix.app.core.model.network.Preferences;
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData;
import com.eldalix.app.dmc.presentation.model.BalanceTransferResponse;
import com.eldalix.app.dmc.presentation.model.EncryptionResponse;
import com.eldalix.app.dmc.repository.util.WalletApiResponse;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * DmcWalletRemoteRepository
 *
 * Handles remote wallet and balance-related API calls.
 *
 * Features:
 * - Fetches wallet preferences
 * - Updates wallet preferences
 * - Adds or links shop cards
 * - Retrieves encryption keys
 * - Returns Flow of [WalletApiResponse] for UI reactive updates
 *
 * Usage:
 * Inject this interface in ViewModels or Use Cases
 * to perform remote wallet or balance operations
 */
public interface DmcWalletRemoteRepository {

    /**
     * Fetch wallet preferences from remote server
     *
     * @param smrtWalletId Unique wallet identifier
     * @return Flow of WalletApiResponse containing WalletPreferencesData
     */
    @NotNull
    Flow<WalletApiResponse<WalletPreferencesData>> getWalletPreferences(@NotNull String smrtWalletId);

    /**
     * Fetch encryption key for wallet transactions
     *
     * @return Flow of WalletApiResponse containing EncryptionResponse
     */
    @NotNull
    Flow<WalletApiResponse<EncryptionResponse>> getEncryptionKey();

    /**
     * Update user wallet preferences on remote server
     *
     * @param walletPreferences Preferences to update
     * @return Flow of WalletApiResponse containing updated WalletPreferencesData
     */
    @NotNull
    Flow<WalletApiResponse<WalletPreferencesData>> setWalletPreferences(@NotNull Preferences walletPreferences);

    /**
     * Add or link a shop card to the user wallet
     *
     * @param addShopCardRequest Request data for adding shop card
     * @return Flow of WalletApiResponse containing BalanceTransferResponse
     */
    @NotNull
    Flow<WalletApiResponse<BalanceTransferResponse>> addShopCard(@NotNull AddShopCardRequest addShopCardRequest);
}
