package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionContentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A bullet_detail_accordion entry: its title, the accordion's content and its settings.
 */
@Serializable
data class BulletDetailAccordionDto(
    var uid: String? = null,
    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null,

    @SerialName("_content_type_uid")
    var contentTypeUid: String? = null,

    var title: String? = null,

    @SerialName("accordion_section_content")
    var accordionSectionContent: AccordionSectionContent? = null,

    @SerialName("accordion_section_config")
    var accordionSectionConfig: AccordionSectionConfig? = null,
) : BulletDetailAccordionContentType()
