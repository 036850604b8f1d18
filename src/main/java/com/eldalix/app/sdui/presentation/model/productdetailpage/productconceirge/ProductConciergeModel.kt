/*
 * Holds the content fields of a product concierge block, most of them nullable strings, and turns
 * the raw option strings into typed values. Each typed value is a getter that calls the matching
 * from function again on every read, so nothing is cached and no extra state is kept.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductConciergeMarketingContentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Link

/**
 * Every constructor parameter defaults to null, so an instance can be built from any subset of
 * fields. Only these constructor properties take part in equals, hashCode and copy.
 */
data class ProductConciergeModel(
    val headerTitle: String? = null,
    val headerSubtitle: String? = null,
    val headerLinkText: String? = null,
    val headerLinkUrl: String? = null,
    val conciergeBodyBackgroundColor: String? = null,
    val conciergeBodyDisplayOptions: String? = null,
    val conciergeFeatureDisplayOptions: String? = null,
    val items: List<ConciergeItemModel>? = null,
    val productConciergeMarkDownTextModel: ProductConciergeMarkdownTextModel? = null,
    val productConciergeThemeMarkDownTextModel: ProductConciergeThemeModel? = null,
    val buttonLabel: String? = null,
    val buttonUrl: String? = null,
    val conciergeSmallText: String? = null,
    val backgroundColor: String? = null,
    val ctaLabel: Link? = null,
    val enableCtaLink: Boolean? = null,
    val selectTheme: String? = null,
    val selectCtaType: String? = null,
) : ProductConciergeMarketingContentType() {

    /**
     * The getter derives this value from conciergeBodyBackgroundColor on each access, so a copy
     * with a new string yields the new value.
     */
    val bodyBackgroundColor: ConciergeBodyBackgroundColor
        get() = ConciergeBodyBackgroundColor.from(conciergeBodyBackgroundColor)

    val bodyDisplayOptions: ConciergeBodyDisplayOptions
        get() = ConciergeBodyDisplayOptions.from(conciergeBodyDisplayOptions)

    val featureDisplayOptions: ConciergeFeatureDisplayOptions
        get() = ConciergeFeatureDisplayOptions.from(conciergeFeatureDisplayOptions)

    /**
     * The theme is chosen from selectTheme on each read; the typed values declared in the class
     * body are left out of the data class equality.
     */
    val theme: ConciergeTheme get() = ConciergeTheme.from(selectTheme)

    /**
     * The CTA type is derived from selectCtaType on each read, so it always follows the current
     * string.
     */
    val ctaType: ConciergeCTAType get() = ConciergeCTAType.from(selectCtaType)


    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        TODO("Not yet implemented")
    }
}
