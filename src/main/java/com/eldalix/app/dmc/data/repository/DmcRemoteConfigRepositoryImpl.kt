/*
 * Reads the DMC feature flags from the injected configuration as a JSON string and decodes them
 * into DmcFeatureRemoteConfigFlags. Both public methods use the same private lookup. When no
 * string is stored, the flow emits default flags and the boolean is false.
 */
package com.eldalix.app.dmc.data.repository

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.dmc.data.model.DmcFeatureRemoteConfigFlags
import com.eldalix.app.dmc.utils.DmcConstants

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class DmcRemoteConfigRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : DmcRemoteConfigRepository {

    private fun fetchDmcPackageConfig(): DmcFeatureRemoteConfigFlags? {
        val getDmcPackageConfigString = configuration.getValue(
            key = DmcConstants.KEY_FIREBASE_DMC_FEATURE_FLAGS,
            classType = String::class.java
        )
        // A missing string gives null, but a malformed one is not caught here, so decoding errors
        // reach the caller.
        return getDmcPackageConfigString?.let {
            json.decodeFromString<DmcFeatureRemoteConfigFlags>(string = it)
        }
    }

    override fun fetchDmcPackageTransitionConfig(): Flow<DmcFeatureRemoteConfigFlags> {
        return flow {
            // The flow builder is cold, so every collection reads the configuration again.
            val dmcConfig = fetchDmcPackageConfig() ?: DmcFeatureRemoteConfigFlags()
            emit(dmcConfig)
        }
    }

    override fun isExistingAccountsNewDmcUiEnabled(): Boolean {
        return fetchDmcPackageConfig()?.existingAccountsNewDmcUIEnabled ?: false
    }
}
