/*
 * Decodes the "web" key into a page list; since it has no default, a missing key fails decoding.
 */
package com.eldalix.app.auth.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProtectedPagesConfig (
    @SerialName("web")
    var protectedPageList: List<String>
)
