package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto
import com.eldalix.app.sdui.contentstack.model.common.screen.CustomRteType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A custom_rich_text entry: its rich text and size settings. componentSizeDto is filled by the
 * mapper from componentSize.
 */
@Serializable
data class CustomRteDto(
    var uid: String = "",
    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null,

    @SerialName("_content_type_uid")
    var contentTypeUid: String? = null,

    var componentSizeDto: ComponentSizeDto? = null,

    @SerialName("component_size")
    var componentSize: ComponentSize? = null,

    @SerialName("rich_text_editor")
    var richTextEditor: String? = null,
) : CustomRteType()
