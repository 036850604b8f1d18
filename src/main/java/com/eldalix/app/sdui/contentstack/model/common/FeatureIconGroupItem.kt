/*
 * Wraps a single FeatureIconBlockDto under the JSON key feature_icon_block.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If that key is absent, featureIconBlock stays null and decoding does not fail.
 */
@Serializable
data class FeatureIconGroupItem(
    @SerialName("feature_icon_block")
    val featureIconBlock: FeatureIconBlockDto? = null,
)
