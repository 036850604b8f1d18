/*
 * Holds the custom markdown payload read by Gson: an id, content type id, size settings and
 * markdown text.
 */
package com.eldalix.app.nativehome.data.repository.model

import com.google.gson.annotations.SerializedName

/**
 * contentTypeUid has no SerializedName, so Gson matches it by its field name.
 */
data class CustomMarkdownDto(
    @SerializedName("uid")
    var uid: String = "",
    override var contentTypeUid: String? = null,
    @SerializedName("component_size")
    var componentSizeDto: ComponentSizeDto? = null,
    @SerializedName("markdown")
    var markdown: String? = null
) : CustomMarkdownType()
