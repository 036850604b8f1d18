package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both applicability key spellings decode into separate fields, so neither replaces the other.
 * Missing keys leave null.
 */
@Serializable
data class PlatformConfigBlock(
    @SerialName("android_version_support")
    val androidVersionSupport: String? = null,
    @SerialName("platform_aplicability")
    val platformAplicability: String? = null,
    @SerialName("platform_applicability")
    val platformApplicability: String? = null
) {
    // Kept out of the constructor so it is not part of equals, hashCode, copy or toString
    var shouldRemoveEntry: Boolean? = false
}
