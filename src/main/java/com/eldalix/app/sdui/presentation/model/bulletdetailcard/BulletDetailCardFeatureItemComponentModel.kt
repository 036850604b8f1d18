/*
 * Describes one feature item of a bullet detail card: a required header type, plus optional icon,
 * markdown text and button parts.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import kotlinx.serialization.Serializable

/**
 * When deserializing, the three defaulted fields may be absent from the input and then stay null.
 */
@Serializable
data class BulletDetailCardFeatureItemComponentModel(
    var bulletDetailCardFeatureType: BulletDetailCardHeaderType,
    var bulletDetailCardIconImage: BulletDetailCardFeatureIconModel? = null,
    var bulletDetailCardMarkdownText: BulletDetailCardMarkdownTextComponentModel? = null,
    var bulletDetailCardButton: BulletDetailCardButtonComponentModel? = null,
)
