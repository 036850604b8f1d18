/*
 * Serializable benefit and label strings; absent fields decode as empty.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class Benefit(
    val benefit: String = "",
    val label: String = ""
)
