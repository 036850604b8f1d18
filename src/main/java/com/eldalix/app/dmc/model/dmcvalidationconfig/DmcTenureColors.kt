/*
 * Holds one tenure entry: minimum and maximum years plus outer and inner hex colors, each null
 * when its key is missing.
 */
package com.eldalix.app.dmc.model.dmcvalidationconfig

import kotlinx.serialization.Serializable

@Serializable
data class DmcTenureColors(
    val minYears: Int? = null,
    val maxYears: Int? = null,
    val outerHex: String? = null,
    val innerHex: String? = null
)
