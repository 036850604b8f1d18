/*
 * Serializable wallet settings holding an optional feature, an optional banner and a list of
 * sub-features.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input may omit any key; the list is read from the
 * "sub_features" key.
 */
@Serializable
data class WalletSettings(
    var feature: Feature? = null,
    var banner: Banner? = null,
    @SerialName("sub_features")
    var subFeatures: List<SubFeatures> = emptyList()
)
