/*
 * Holds the mutable display settings for a set of buttons (colors, gradient, heading, button list)
 * and builds its analytics string. Only the first button's title is reported, through the
 * analytics builder that the caller passes in.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.util.GradientType

data class ButtonSetComponentModel(
    var uId: String? = null,
    var isInprogress: Boolean? = null,
    var textColor: String? = null,
    var enableDynamicButtonSetBasedOnSearchResult: Boolean? = null,
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,
    var gradientType: GradientType? = null,
    var buttonsList: List<ButtonComponentModel>? = null,
    var sectionHeadingComponentModel: HeadingComponentModel? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
    var homePageNavigationUrl:String? = null,
) : ButtonSetComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // If buttonsList is null or empty, title is null, and that null is still passed to
        // appendButtonSlider.
        val title = buttonsList?.firstOrNull()?.title
        analyticsBuilder.appendButtonSlider(title)

        // build() runs after the append, so the returned string includes the button-slider entry.
        return analyticsBuilder.build()
    }
}
