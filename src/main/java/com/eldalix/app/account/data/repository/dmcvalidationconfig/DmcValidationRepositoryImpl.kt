/*
 * Reads the DMC validation optimization setting from remote configuration as a string and exposes
 * it as a Flow that emits one value. The string is read when the function is called, but JSON
 * decoding happens only once the flow is collected. An empty string, or any exception while
 * decoding, yields a default DmcValidationOptimization, so each collection emits exactly one value
 * and collectors never see the decoding error.
 */
package com.eldalix.app.account.data.repository.dmcvalidationconfig

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.dmc.model.dmcvalidationconfig.DmcValidationOptimization
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

class DmcValidationRepositoryImpl @Inject constructor(
    private val configuration: Configuration, private val json: Json, private val logger: Logger
) : DmcValidationRepository {
    override fun fetchDmcValidationOptimizationFromConfig(): Flow<DmcValidationOptimization> {
        val remoteDmcValidationString =
            configuration.getValue(
                "dmc_validation_optimization_configuration", String::class.java
            ).toString()
        return flow {
            if (remoteDmcValidationString.isNotEmpty()) {
                var dmcValidationOptimization: DmcValidationOptimization
                try {
                    dmcValidationOptimization =
                        json.decodeFromString(remoteDmcValidationString)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The raw config string goes into the logged exception so a malformed payload
                    // shows up in the logs, and the stack trace is also printed.
                    logger.error(
                        "DmcValidationRepository",
                        "dmc validation JsonDecodingException",
                        RuntimeException("dmc validation JsonDecodingException : remoteDmcValidationString = $remoteDmcValidationString")
                    )
                    dmcValidationOptimization = DmcValidationOptimization()
                }
                // Builds a new value from only the enabled flag and feature list of the decoded or
                // default value before emitting it.
                dmcValidationOptimization = DmcValidationOptimization(
                    dmcValidationOptimization.dmcValidationOptimizationEnabled,
                    dmcValidationOptimization.features
                )
                emit(dmcValidationOptimization)
            } else {
                emit(DmcValidationOptimization())
            }
        }

    }
}
