package com.eldalix.app.dmc.repository.remote

import com.eldalix.app.core.model.network.AddShopCardRequest
import com.eldalix.app.core.model.network.Preferences
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.presentation.model.BalanceTransferResponse
import com.eldalix.app.dmc.presentation.model.EncryptionResponse
import com.eldalix.app.dmc.repository.util.WalletApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * The request flows that DmcWalletRemoteRepositoryImpl builds for one token: each runs the
 * matching block of this package (AddShopCardFlatMapLatest, EncryptionKeyFlowBlock,
 * WalletPreferencesFlowBlock, SetWalletPreferencesFlow) when it is collected.
 */

internal fun addShopCardFlow(
    token: String?,
    repository: DmcWalletRemoteRepositoryImpl,
    addShopCardRequest: AddShopCardRequest
): Flow<WalletApiResponse<BalanceTransferResponse>> =
    flow { AddShopCardFlatMapLatest(repository, addShopCardRequest)(this, token) }

internal fun getEncryptionKeyFlow(
    token: String?,
    repository: DmcWalletRemoteRepositoryImpl
): Flow<WalletApiResponse<EncryptionResponse>> =
    flow { EncryptionKeyFlowBlock(token, repository).invoke(this) }

internal fun walletPreferencesFlow(
    token: String?,
    repository: DmcWalletRemoteRepositoryImpl
): Flow<WalletApiResponse<WalletPreferencesData>> =
    flow { WalletPreferencesFlowBlock(token, repository).invoke(this) }

internal fun setWalletPreferencesFlow(
    token: String?,
    repository: DmcWalletRemoteRepositoryImpl,
    preferencesRequest: Preferences
): Flow<WalletApiResponse<WalletPreferencesData>> =
    flow { SetWalletPreferencesFlow(token, repository, preferencesRequest)(this) }
