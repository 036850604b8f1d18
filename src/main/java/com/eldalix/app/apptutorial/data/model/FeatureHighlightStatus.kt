package com.eldalix.app.apptutorial.data.model

import kotlinx.serialization.Serializable

/**
 * Fields missing from serialized input decode to these defaults; the counters are vars so they can
 * change in place.
 */
@Serializable
data class FeatureHighlightStatus(
    val screenName:String = "",
    val featureName:String = "",
    var dialogCloseCount:Int = 0,
    // may be later button click
    var mayBeLaterButtonClickCount:Int = 0,
    // Dismissed by X button
    var xButtonCount:Int = 0,
    // Dismissed by backgroundtouched
    var backgroundClickCount:Int = 0,
    var totalCount:Int = 0
)
