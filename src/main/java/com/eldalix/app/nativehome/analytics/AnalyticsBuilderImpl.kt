/*
 * Assembles a pipe-separated analytics label in one StringBuilder that every append writes into.
 * Chains should start with appendEspotAnalytics, the only method whose output does not begin with
 * SEPARATOR; the others prefix one, so calling them first leaves the label starting with " | ".
 * build returns the text and swaps in a fresh builder, so the next chain starts empty. As a
 * singleton, one instance's pending text is shared by all its callers until build.
 */
package com.eldalix.app.nativehome.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsBuilderImpl @Inject constructor(
    private val stringBuilderFactory: StringBuilderFactory,
): AnalyticsBuilder {
    private var stringBuilder: StringBuilder = stringBuilderFactory.create()

    override fun appendEspotAnalytics(
        row: Int?,
        itemCuration: String?,
        adSetStyle: String?,
        adSetHeading: String?,
        title: String?
    ): AnalyticsBuilder {
        // Missing values become NA so the label keeps a fixed field count; a row of 0 still prints
        // "0", and only null gives NA.
        val rowNum = row?.toString() ?: NA
        val curation = if (itemCuration.isNullOrEmpty()) NA else itemCuration
        val style = if (adSetStyle.isNullOrEmpty()) NA else adSetStyle
        val heading = if (adSetHeading.isNullOrEmpty()) NA else adSetHeading
        val titleText = if (title.isNullOrEmpty()) NA else title

        // For row 2, curation "", style "grid", heading null and title "Deals", this writes "NAH |
        // Row 2 | NA | grid | NA | Deals".
        stringBuilder.apply {
            append(NAH)
            append(SEPARATOR)
            append(ROW)
            append(rowNum)
            append(SEPARATOR)
            append(curation)
            append(SEPARATOR)
            append(style)
            append(SEPARATOR)
            append(heading)
            append(SEPARATOR)
            append(titleText)
        }

        return this
    }

    override fun appendExt(isExternalSite: Boolean?): AnalyticsBuilder {
        // Only true appends ext; false and null add nothing.
        if (isExternalSite == true) {
            stringBuilder.apply {
                append(SEPARATOR)
                append(EXT)
            }
        }
        return this
    }

    override fun appendProductId(productId: String?): AnalyticsBuilder {
        stringBuilder.apply {
            append(SEPARATOR)
            if (productId.isNullOrEmpty()) {
                append(NA)
            } else {
                append(PRODUCT)
                append(productId)
            }
        }
        return this
    }

    override fun appendUrl(url: String?): AnalyticsBuilder {
        // Empty urls and the NA placeholder are skipped entirely, adding neither a search segment
        // nor ext.
        if (!url.isNullOrEmpty() && url != NA) {
            if (url.contains(KEYWORD)) {
                // Takes the text after keyword= up to the next &, so keyword=tv&page=2 yields
                // "tv"; with no & the rest of the url is used.
                val searchTerm = url.split(KEYWORD)[1].split(DELIMITER)[0]

                stringBuilder.apply {
                    append(SEPARATOR)
                    append(SEARCH)
                    append(searchTerm)
                }
            }

            // Links through Costco Next, a redirect, or off the Costco domain count as external
            if (url.contains(COSTCO_NEXT_DOMAIN) || url.contains(REDIRECT_SPARK) || !url.contains(COSTCO_DOMAIN)) {
                stringBuilder.apply {
                    append(SEPARATOR)
                    append(EXT)
                }
            }
        }
        return this
    }

    override fun build(): String {
        val analyticsData = stringBuilder.toString()
        this.stringBuilder = stringBuilderFactory.create()
        return analyticsData
    }

    companion object Companion {
        const val SEPARATOR = " | "
        const val DELIMITER = "&"
        const val KEYWORD = "keyword="
        const val COSTCO_NEXT_DOMAIN = "costconext.com"
        const val REDIRECT_SPARK = "redirect.spark"
        const val COSTCO_DOMAIN = "eldalix.com"

        const val EXT = "ext"
        const val SEARCH = "search "
        const val PRODUCT = "product "
        const val NAH = "NAH"
        const val NA = "NA"
        const val ROW = "Row "
    }
}
