/*
 * Holds one feature entry that kotlinx.serialization can decode or encode.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so keys absent from the input decode as null; two properties use
 * snake_case JSON names.
 */
@Serializable
data class Feature(
    var id: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var description: String? = null,
    var enabled: Boolean? = null,
    @SerialName("target_url")
    var targetUrl: String? = null,
    @SerialName("target_page_header")
    var targetPageHeader: String? = null
)
