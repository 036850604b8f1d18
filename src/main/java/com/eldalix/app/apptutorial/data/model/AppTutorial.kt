/*
 * Serializable tutorial model with title, detail and screen data read from the JSON key "data".
 */
package com.eldalix.app.apptutorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys still decode.
 */
@Serializable
data class AppTutorial(
    @SerialName("data")
    val appTutorialData : ScreenData = ScreenData(),
    val detail:String = "",
    val title:String = ""
)
