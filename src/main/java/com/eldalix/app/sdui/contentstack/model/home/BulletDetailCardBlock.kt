/*
 * Holds one home content block that kotlinx.serialization maps from the keys _metadata and
 * bullet_detail_card_ref, both of which may be missing.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardDto
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When either key is absent, the default leaves that field null rather than failing the decode.
 */
@Serializable
data class BulletDetailCardBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("bullet_detail_card_ref")
    var bulletDetailCardRef: List<BulletDetailCardDto>? = null,
)
