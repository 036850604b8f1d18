/*
 * Carries the video ad's data: the video and caption URLs, beacon URLs for playback milestones and
 * user actions, a click-through URL, and legal and alt texts, as a serializable
 * CriteoVideoComponentType.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.CriteoVideoComponentType
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the serialized input simply stay null; the
 * URL and beacon fields are mutable, the last four are not.
 */
@Serializable
data class CriteoVideoContentModel(
        var videoUrl: String? = null,
        var startBeacon: String? = null,
        var firstQuartileBeacon: String? = null,
        var midpointBeacon: String? = null,
        var thirdQuartileBeacon: String? = null,
        var completeBeacon: String? = null,
        var muteBeacon: String? = null,
        var unmuteBeacon: String? = null,
        var pauseBeacon: String? = null,
        var resumeBeacon: String? = null,
        var clickBeacon: String? = null,
        var impressionBeacon: String? = null,
        var ccUrl: String? = null,
        var errorBeacon: String? = null,
        val clickUrl: String? = null,
        val optionalLegalText: String? = null,
        val backgroundAltText: String? = null,
        val mobileBackgroundVideoAltText: String? = null
        ) : CriteoVideoComponentType() {

    /**
     * Always returns an empty string and ignores the builder.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
