/*
 * Holds two script snippets decoded from JSON; any key absent from the JSON keeps the default
 * shown.
 */
package com.eldalix.app.blankutil.config

import kotlinx.serialization.Serializable

@Serializable
data class BlankUtilJavaScriptString(
    var getToken: String = "COSTCO.BlankUtil.getToken('Azure');",
    var setWCSSession: String = "COSTCO.BlankUtil.setWCSSession('token', 'isKmsi', 'subKey');"
)
