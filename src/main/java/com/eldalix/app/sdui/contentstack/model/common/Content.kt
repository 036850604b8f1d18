/*
 * Wraps the page_composer list; the list and each item may be null, and the list defaults to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Content(
    @SerialName("page_composer") var pageComposer: List<PageComposerItem?>? = null
)
