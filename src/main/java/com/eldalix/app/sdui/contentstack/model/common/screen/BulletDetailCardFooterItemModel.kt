/*
 * Describes one footer entry of a bullet detail card, tagged by a header-type enum value.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderType

/**
 * Only the type is required; each payload defaults to null.
 */
data class BulletDetailCardFooterItemModel(
    var bulletDetailCardFooterType: BulletDetailCardHeaderType,

    var bulletDetailCardButtonModel: BulletDetailCardButtonModel? = null,

    var bulletDetailCardMarkdownText: BulletDetailCardMarkdownTextModel? = null,

    var bulletDetailCardDisclaimerText: BulletDetailCardDisclaimerModel? = null
)
