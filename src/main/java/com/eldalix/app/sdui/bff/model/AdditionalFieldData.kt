/*
 * Optional rating string and count; missing JSON keys leave each null.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalFieldData(
    val rating : String?=null,
    val numberOfRating: Int?=null
)
