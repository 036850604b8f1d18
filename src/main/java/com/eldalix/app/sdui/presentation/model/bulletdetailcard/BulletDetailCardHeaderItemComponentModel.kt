/*
 * Holds one header entry of a bullet detail card: a required header type plus an optional icon,
 * markdown text, button, tile list and image block.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardImageBlockModel
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization lets input omit any field with a null default; only the header type must
 * be present.
 */
@Serializable
data class BulletDetailCardHeaderItemComponentModel(
    var bulletDetailCardHeaderType: BulletDetailCardHeaderType,
    var bulletDetailCardIconImage: BulletDetailCardHeaderIconModel? = null,
    var bulletDetailCardMarkdownText: BulletDetailCardMarkdownTextComponentModel? = null,
    var bulletDetailCardButtonModel: BulletDetailCardButtonComponentModel? = null,
    var bulletDetailCardTileModelList: List<BulletDetailCardTileModel>? = null,
    var bulletDetailCardImageBlockModel: BulletDetailCardImageBlockModel? = null
)
