/*
 * Wraps a JSON list of search keyword strings; a missing key decodes to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FSASearchKeywords(
    @SerialName("search_keyword")
    val searchKeywords: List<String>? = null
)
