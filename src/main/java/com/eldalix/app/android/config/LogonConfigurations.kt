/*
 * Holds three optional lists of page strings decoded from the logon JSON; any key absent from the
 * JSON leaves its list null.
 */
package com.eldalix.app.android.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogonConfigurations(
    @SerialName("costco_logon_pages") val costcoLogonPages: List<String>? = null,
    @SerialName("pharmacy_logon_pages") val pharmacyLogonPages: List<String>? = null,
    @SerialName("travel_logon_pages") val travelLogonPages: List<String>? = null
)
