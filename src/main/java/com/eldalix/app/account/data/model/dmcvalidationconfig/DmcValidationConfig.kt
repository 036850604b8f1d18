/*
 * Holds validation settings decoded with kotlinx.serialization; each property is nullable and
 * defaults to null, so any key missing from the input decodes as null.
 */
package com.eldalix.app.account.data.model.dmcvalidationconfig

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the log-off flag is read from a custom JSON key; every other property is matched by its own
 * name.
 */
@Serializable
data class DmcValidationConfig(
    var enabled: Boolean? = null,
    var enableNullOverrides: Boolean? = null,
    val enableComparingWalletMembership: Boolean? = null,
    @SerialName("dmc_skip_execute_logOff")
    val dmcSkipExecuteLogOff: Boolean? = null,
    val skipDMCValidationCallOnFreshLogin: Boolean? = null,
    var errorCodes: ArrayList<String>? = null,
    var criticalFields: ArrayList<CriticalField>? = null
)
