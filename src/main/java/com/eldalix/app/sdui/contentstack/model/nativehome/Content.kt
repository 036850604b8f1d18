package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kotlin Serialization model of Contentstack home page content.
 * */
@Serializable
data class Content(
    @SerialName(value = "page_composer") var pageComposer: List<PageComposerItem?>? = null
)
