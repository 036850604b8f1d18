/*
 * Describes one feature entry of a bullet detail card, made of a type plus optional icon, markdown
 * text and button.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardFeatureIconModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderType

/**
 * Only the type has no default, so callers must pass it, while omitted parts stay null.
 */
data class BulletDetailCardFeatureItemModel(
    var bulletDetailCardFeatureType: BulletDetailCardHeaderType,

    var bulletDetailCardIconImage: BulletDetailCardFeatureIconModel? = null,

    var bulletDetailCardMarkdownText: BulletDetailCardMarkdownTextModel? = null,

    var bulletDetailCardButtonModel: BulletDetailCardButtonModel? = null
)
