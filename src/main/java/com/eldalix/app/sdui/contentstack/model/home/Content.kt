/*
 * Wraps the page composer item list, which is null when its key is missing.
 */
package com.eldalix.app.sdui.contentstack.model.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Content(
    @SerialName("page_composer") var pageComposer: List<PageComposerItem?>? = null
)
