/*
 * Contract for reading the DMC feature flags, either as a flow or as one boolean.
 */
package com.eldalix.app.dmc.data.repository

import com.eldalix.app.dmc.data.model.DmcFeatureRemoteConfigFlags

import kotlinx.coroutines.flow.Flow

interface DmcRemoteConfigRepository {
    fun fetchDmcPackageTransitionConfig(): Flow<DmcFeatureRemoteConfigFlags>
    fun isExistingAccountsNewDmcUiEnabled(): Boolean
}
