/*
 * Serializable block pairing optional metadata with a list of accordion entries read from the
 * "bullet_detail_accordion_ref" key.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.BulletDetailAccordionDto
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list has no default, so under default Json settings the key must be present, though its
 * value may be null.
 */
@Serializable
data class BulletDetailAccordionBlock(
    @SerialName("_metadata") val metadata: Metadata? = null,
    @SerialName("bullet_detail_accordion_ref") var bulletDetailAccordionRef: List<BulletDetailAccordionDto>?
)
