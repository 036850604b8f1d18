/*
 * Turns the web_interface_features_config string from Configuration into a
 * WebInterfaceFeaturesConfig delivered as a one-element Flow. It falls back to a
 * default-constructed config when the value is null or cannot be decoded.
 */
package com.eldalix.app.common.configuration

import com.eldalix.app.core.configuration.Configuration

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

class WebInterfaceFeaturesRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : WebInterfaceFeaturesRepository {
    private fun getWebInterfaceFeaturesConfigObject(value: String?): WebInterfaceFeaturesConfig {
        return try {
            if (value != null) {
                json.decodeFromString<WebInterfaceFeaturesConfig>(value)
            } else {
                WebInterfaceFeaturesConfig()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WebInterfaceFeaturesConfig()
        }
    }

    override fun fetchWebInterfaceFeaturesConfig(): Flow<WebInterfaceFeaturesConfig> {
        // The value is read when this method is called, not when the flow is collected, so every
        // collection of the returned flow emits this same snapshot.
        val valuesJson = configuration.getValue(
            "web_interface_features_config",
            String::class.java
        )

        return flow {
            emit(getWebInterfaceFeaturesConfigObject(valuesJson))
        }
    }
}
