/*
 * Models the "page_composer" JSON list, where the list and its entries may be null.
 */
package com.eldalix.app.sdui.contentstack.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Content(
    @SerialName("page_composer")
    var pageComposer: List<PageComposerItem?>? = null

)
