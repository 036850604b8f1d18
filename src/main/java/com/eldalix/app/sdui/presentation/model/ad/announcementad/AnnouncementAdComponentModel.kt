/*
 * Serializable model of an announcement ad block that carries display text, colors, navigation
 * targets and privacy settings. It also builds an analytics string from its position, curation,
 * heading and title, followed by its navigation URL.
 */
package com.eldalix.app.sdui.presentation.model.ad.announcementad

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.util.NAHNavigation
import com.eldalix.app.sdui.util.NativeNavigation
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that leaves any of
 * them out. Most properties are var and can be reassigned after decoding.
 */
@Serializable
data class AnnouncementAdComponentModel(
    var nativeNavigation: NativeNavigation? = null,
    var header: HeadingComponentModel? = null,
    var scaffoldPositionIndex: Int? = null,
    var itemCuration: String? = null,
    var title: String? = null,
    var text: String? = null,
    var textColor: String? = null,
    var background: String? = null,
    var navigationUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var privacyToggle: PrivacyToggle? = null,
    var nahNavigation: NAHNavigation? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
) : AnnouncementAdSdUiComponentType() {
    /**
     * The position is passed shifted up by one, so an index of 2 is reported as 3, and a null
     * index stays null. The literal "block" is passed alongside the curation, heading title and
     * title, and the URL is appended before building.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String =
        analyticsBuilder.appendEspotAnalytics(scaffoldPositionIndex?.plus(1), itemCuration, "block", header?.title, title)
            .appendUrl(navigationUrl)
            .build()

    // Text with asterisks replaced by spaces, or empty when there is no text
    val contentDescription: String
        get() = text?.replace("*", " ") ?: ""
}
