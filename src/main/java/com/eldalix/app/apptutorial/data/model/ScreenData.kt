/*
 * Holds the two feature lists read from JSON by kotlinx.serialization under the keys home and
 * digitalWallet; a missing key leaves its list empty.
 */
package com.eldalix.app.apptutorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScreenData(
    @SerialName("home")
    var featureList: List<Feature> = arrayListOf(),
    @SerialName("digitalWallet")
    var digitalWalletFeatureList: List<Feature> = arrayListOf()
)
