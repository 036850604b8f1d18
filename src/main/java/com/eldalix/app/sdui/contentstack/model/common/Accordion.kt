/*
 * Describes one accordion entry decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys to properties; every field defaults to null, so missing keys still decode.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToAccordionListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * accordionIcon is decoded by EmptyObjectToAccordionListSerializer instead of the default list
 * serializer.
 */
@Serializable
data class Accordion(
    @Serializable(with = EmptyObjectToAccordionListSerializer::class)
    @SerialName("accordion_icon") val accordionIcon: List<AccordionIcon>? = null,
    @SerialName("icon_alt_text") val iconAltText: String? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
    @SerialName("accordion_title") val accordionTitle: String? = null,
    @SerialName("bullet_detail_ref") val bulletDetailCardRef: List<BulletDetailCardDto>? = null
)
