/*
 * Groups three optional nested configuration sections, each mapped from its own JSON key by
 * kotlinx.serialization.
 */
package com.eldalix.app.security.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every section defaults to null, so JSON missing any key still decodes, and callers must
 * null-check each section.
 */
@Serializable
data class ThreatMetrixConfig(
    @SerialName("Additional_configurations")
    var additionalConfigurations: AdditionalConfigurations? = null,

    @SerialName("Threat_metrix_api_configuration")
    var tmxApiConfiguration: ThreatMetrixApiConfiguration? = null,

    @SerialName("Threat_metrix_profiling_configuration")
    var tmxProfilingConfiguration: ThreatMetrixProfilingConfiguration? = null,
)
