/*
 * Flags decoded from the modernization JSON. Any flag missing from the JSON stays null, which is
 * distinct from false.
 */
package com.eldalix.app.account.config

import kotlinx.serialization.Serializable

@Serializable
data class AccountModernizationConfig(
    var dmcRefactor: Boolean? = null,
    var qrCodeRefactor: Boolean? = null,
    var composeNavigation: Boolean? = null,
    var featuresNavigation: Boolean? = null,
    var composeSignIn: Boolean? = null
)
