/*
 * Holds the server-driven UI data for one ad set category item: titles, images, navigation target,
 * styling, privacy toggle, zone and rotating options. It can be deserialized with
 * kotlinx.serialization. Its analytics string is built only from the parent-prefixed fields and
 * isExternalSite, so those fields must be set before analytics are requested or null is passed
 * instead.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.category

import com.eldalix.app.nativehome.AdSetCategoryItemSdUiComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.util.NAHNavigation
import com.eldalix.app.sdui.contentstack.model.nativehome.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.nativehome.RotatingOptions
import kotlinx.serialization.Serializable

/**
 * Every property except scaffoldIndex has a default, so kotlinx.serialization accepts input that
 * contains only that field.
 */
@Serializable
data class AdSetCategoryItemComponentModel(
    var scaffoldIndex: Int,
    var categoryTitle: String? = null,
    var itemCuration: String? = null,
    var backgroundImageUrl: String? = null,
    var foregroundImageUrl: String? = null,
    var navigationUrl: String? = null,
    var isExternalSite: Boolean? = null,
    var nahNavigation: NAHNavigation? = null,
    var adSetStyle: String? = null,
    var adStyleHeaderTitle: String? = null,
    var privacyToggle: PrivacyToggle? = null,
    var zoneId: String? = null,
    var adSetCategoryRotatingOptions: RotatingOptions? = null,
    // JVM-transient fields; still part of the serial form
    @kotlin.jvm.Transient var parentAdSetIndex: Int? = null,
    @kotlin.jvm.Transient var parentItemCuration: String? = null,
    @kotlin.jvm.Transient var parentAdSetStyle: String? = null,
    @kotlin.jvm.Transient var parentAdSetHeaderTitle: String? = null,
    @kotlin.jvm.Transient var parentTitle: String? = null
) : AdSetCategoryItemSdUiComponentType() {
    /**
     * Converts the zero-based parentAdSetIndex to one-based before passing it on, so 0 becomes 1,
     * and a null index stays null through the safe call.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // The espot values are appended first, then the external-site flag, and build() produces
        // the final string from the builder.
        return analyticsBuilder.appendEspotAnalytics(
            parentAdSetIndex?.plus(1),
            parentItemCuration,
            parentAdSetStyle,
            parentAdSetHeaderTitle,
            parentTitle
        ).appendExt(isExternalSite).build()
    }
}
