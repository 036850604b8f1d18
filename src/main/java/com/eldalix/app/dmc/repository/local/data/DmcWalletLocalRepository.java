package com.eldalix.app.dmc.repository.local.data;

import com.eldalix.app.dmc.data.mapper.WalletPreferencesData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Repository for local storage of wallet preferences.
 *
 * <h3>Features:</h3>
 * <ul>
 *   <li>Store wallet preferences per wallet ID.</li>
 *   <li>Expose preferences as a reactive {@link Flow}.</li>
 *   <li>Provide suspend functions for performing write operations from coroutines.</li>
 *   <li>Provide a utility to reset all stored wallet data.</li>
 * </ul>
 */
public interface DmcWalletLocalRepository {
    /**
     * Store provided values for the given wallet ID.
     *
     * @param smrtWalletId Unique wallet identifier.
     * @param walletPreferencesData Preferences to store.
     */
    @Nullable
    Object setWalletPreferences(@NotNull String smrtWalletId,
    		@NotNull WalletPreferencesData walletPreferencesData,
            @NotNull Continuation<? super Unit> $completion);

    /**
     * Fetch preferences for a wallet ID as a {@link Flow}.
     *
     * @param smrtWalletId Unique wallet identifier.
     */
    @NotNull
    Flow<WalletPreferencesData> getWalletPreferences(@NotNull String smrtWalletId);

    /**
     * Reset all stored wallet data and preferences.
     */
    @Nullable
    Object resetWalletDataStore(@NotNull Continuation<? super Unit> $completion);
}
