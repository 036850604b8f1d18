/*
 * Carries an OIDC flow's URLs and origin header from snake_case keys, and each field is mutable
 * and null when its key is missing.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OidcFlowConfigurations(

    @SerialName("flow_url")
    var flowUrl: String? = null,
    @SerialName("token_url")
    var tokenUrl: String? = null,
    @SerialName("federation_resume_url")
    var federationResumeUrl: String? = null,
    @SerialName("origin_header")
    var originHeader: String? = null
)
