/*
 * Deserializes one group entry; if the feature_icon_block key is missing, its default leaves
 * featureIconBlock null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureIconGroupItem(
    @SerialName("feature_icon_block")
    val featureIconBlock: FeatureIconBlock? = null,
)
