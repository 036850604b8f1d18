/*
 * Serializable tile data with optional normal text, bold text and colour strings, each null by
 * default.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import kotlinx.serialization.Serializable

@Serializable
data class BulletDetailCardTileModel(
    var normalText: String? = null,
    var boldText: String? = null,
    var textColor: String? = null,
)
