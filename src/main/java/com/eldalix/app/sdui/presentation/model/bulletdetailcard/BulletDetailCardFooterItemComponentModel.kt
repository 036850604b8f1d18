/*
 * Holds one bullet detail card footer entry: a type tag plus optional button, markdown text and
 * disclaimer payloads.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardDisclaimerModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardMarkdownTextModel

/**
 * All payloads default to null, so an entry can be built from its type alone.
 */
data class BulletDetailCardFooterItemComponentModel(
    var bulletDetailCardFooterType: BulletDetailCardHeaderType,
    var bulletDetailCardButton: BulletDetailCardButtonComponentModel? = null,
    var bulletDetailCardMarkdownText: BulletDetailCardMarkdownTextModel? = null,
    var bulletDetailCardDisclaimerText: BulletDetailCardDisclaimerModel? = null
)
