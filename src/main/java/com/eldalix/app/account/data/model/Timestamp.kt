/*
 * Serializable date-time split into nullable parts; any part missing from the input stays null by
 * default.
 */
package com.eldalix.app.account.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Timestamp(
    var month: Int? = null,
    var hour: Int? = null,
    var year: Int? = null,
    var timezone: Int? = null,
    var millisecond: Int? = null,
    var day: Int? = null,
    var minute: Int? = null,
    var second: Int? = null
)
