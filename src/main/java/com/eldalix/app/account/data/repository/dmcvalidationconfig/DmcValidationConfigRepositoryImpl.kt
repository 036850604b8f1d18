/*
 * Reads the "dmc_validation_config" configuration string and exposes it as a single-value flow of
 * DmcValidationConfig. isGmpEnabled maps that same flow to a Boolean. An absent or empty string
 * emits the default DmcValidationConfig(). A string that fails to decode is logged with its raw
 * content, and the defaults are emitted instead.
 */
package com.eldalix.app.account.data.repository.dmcvalidationconfig

import com.eldalix.app.account.data.model.dmcvalidationconfig.DmcValidationConfig
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class DmcValidationConfigRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val logger: Logger
) : DmcValidationConfigRepository {
    override fun fetchDmcValidationConfigFromFirebase(): Flow<DmcValidationConfig> {
        // Read when the function is called, not on collection; turning null into "" lets the
        // single isNotEmpty check cover both absent and empty values.
        val remoteDmcValidationConfigString =
            configuration.getValue("dmc_validation_config", String::class.java)
                ?: ""
        return flow {
            if (remoteDmcValidationConfigString.isNotEmpty()) {
                val configModel: DmcValidationConfig = try {
                    json.decodeFromString(
                        DmcValidationConfig.serializer(),
                        remoteDmcValidationConfigString
                    )
                } catch (jsonDecodingException: Exception) {
                    logger.error(
                        "DmcValidationConfigRepository",
                        "dmc validation JsonDecodingException : remoteDmcValidationConfigString = $remoteDmcValidationConfigString",
                        jsonDecodingException
                    )
                    // On a decode failure, the fields copied below come from the default instance.
                    DmcValidationConfig()
                }
                // Builds a new instance from the seven decoded fields listed here; any constructor
                // parameter left out takes its default rather than the decoded value.
                val dmcValidationConfig = DmcValidationConfig(
                    enabled = configModel.enabled,
                    enableNullOverrides = configModel.enableNullOverrides,
                    enableComparingWalletMembership = configModel.enableComparingWalletMembership,
                    dmcSkipExecuteLogOff = configModel.dmcSkipExecuteLogOff,
                    skipDMCValidationCallOnFreshLogin = configModel.skipDMCValidationCallOnFreshLogin,
                    errorCodes = configModel.errorCodes,
                    criticalFields = configModel.criticalFields,
                )
                emit(dmcValidationConfig)
            } else {
                val configModel = DmcValidationConfig()
                emit(configModel)
            }
        }
    }

    override fun isGmpEnabled(): Flow<Boolean> {
        // Each call builds a new fetch flow. A null enabled counts as false, so {"enabled":null},
        // a missing key, or an undecodable string all emit false.
        return fetchDmcValidationConfigFromFirebase().map { dmcValidationConfig ->
            dmcValidationConfig.enabled ?: false
        }
    }
}
