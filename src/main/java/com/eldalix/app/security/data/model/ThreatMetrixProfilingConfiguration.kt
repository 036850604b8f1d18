/*
 * Carries profiling settings decoded from JSON.
 */
package com.eldalix.app.security.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so an absent key decodes to null rather than failing.
 */
@Serializable
data class ThreatMetrixProfilingConfiguration(
    @SerialName("fingerprint_server")
    var fingerprintServer: String? = null,

    @SerialName("orgId")
    var orgId: String? = null,

    @SerialName("profile_timeout")
    var profileTimeout: Int? = null,
)
