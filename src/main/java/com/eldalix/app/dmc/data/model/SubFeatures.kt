/*
 * Models a sub-feature entry decoded from JSON by kotlinx.serialization, mapping snake_case keys
 * to the two target fields.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the JSON decode as null.
 */
@Serializable
data class SubFeatures(var id: String? = null,
                       var title:  String? = null,
                       @SerialName("target_url") var targetUrl: String? = null,
                       @SerialName("target_page_header") var targetPageHeader: String? = null ){
}
