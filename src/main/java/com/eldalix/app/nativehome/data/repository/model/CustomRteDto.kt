/*
 * Gson-mapped rich-text component extending CustomRteType, holding a uid, content type, component
 * size and editor text.
 */
package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto
import com.eldalix.app.sdui.contentstack.model.common.screen.CustomRteType
import com.google.gson.annotations.SerializedName

/**
 * Fields are mutable vars; uid falls back to an empty string, the rest to null.
 */
data class CustomRteDto(
    @SerializedName("uid")
    var uid: String = "",

    var contentTypeUid: String? = null,

    @SerializedName("component_size")
    var componentSizeDto: ComponentSizeDto? = null,

    @SerializedName("rich_text_editor")
    var richTextEditor: String? = null

): CustomRteType()
