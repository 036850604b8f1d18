/*
 * Carries disclaimer markdown text, whose text type is DISCLAIMER unless another is passed.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class BulletDetailCardDisclaimerModel(
    var markdownText: String? = null,
    var selectTextType: BulletDetailCardHeaderMarkDownTextType = BulletDetailCardHeaderMarkDownTextType.DISCLAIMER,
)
