/*
 * Holds optional boolean flags decoded by kotlinx.serialization; any flag missing from the input
 * stays null.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last flag uses the serialized key "sharedMemberData" instead of its property name.
 */
@Serializable
data class DMCModernizationRemoteConfigFlag(
    var composeNavigation: Boolean? = null,
    var inbox: Boolean? = null,
    var passkey: Boolean? = null,
    var rewards: Boolean? = null,
    var authentication: Boolean? = null,
    var accountMenu: Boolean? = null,
    @SerialName("sharedMemberData")
    var isSharedMemberDataEnabled: Boolean? = null
)
