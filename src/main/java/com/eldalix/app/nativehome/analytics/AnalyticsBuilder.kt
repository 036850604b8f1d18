/*
 * Defines a chainable builder that collects analytics text segments; each append returns the
 * builder, and build returns the collected text.
 */
package com.eldalix.app.nativehome.analytics

interface AnalyticsBuilder {
    fun appendExt(isExternalSite: Boolean?): AnalyticsBuilder

    fun appendUrl(url: String?): AnalyticsBuilder

    fun appendProductId(productId: String?): AnalyticsBuilder

    fun appendEspotAnalytics(
        row: Int?,
        itemCuration: String?,
        adSetStyle: String?,
        adSetHeading: String?,
        title: String?
    ): AnalyticsBuilder

    fun build(): String
}
