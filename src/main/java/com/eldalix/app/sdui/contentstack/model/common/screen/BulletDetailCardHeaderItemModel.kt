/*
 * Describes one header entry of a bullet detail card as a mutable data class: a required header
 * type plus optional content parts.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderIconModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderType
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardTileModel

/**
 * Only the header type must be given; the icon, markdown text, button, tile list and image block
 * each default to null.
 */
data class BulletDetailCardHeaderItemModel(
    var bulletDetailCardHeaderType: BulletDetailCardHeaderType,
    var bulletDetailCardIconImage: BulletDetailCardHeaderIconModel? = null,
    var bulletDetailCardMarkdownText: BulletDetailCardMarkdownTextModel? = null,
    var bulletDetailCardButtonModel: BulletDetailCardButtonModel? = null,
    var bulletDetailCardTileModelList: List<BulletDetailCardTileModel>? = null,
    var bulletDetailCardImageBlockModel: BulletDetailCardImageBlockModel? = null
)
