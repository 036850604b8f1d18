package com.eldalix.app.productdetaillanding.util

private val SYNDIGO_SITE_PATH = Regex("/site/([^/?#]+)")
private val SYNDIGO_SITE_PARAM = Regex("[?&]siteId=([^&#]+)", RegexOption.IGNORE_CASE)

/**
 * The Syndigo site id of a third-party vendor URL: the segment after "/site/" (the form the Syndigo
 * tag loads, ".../site/<siteId>/tag.js"), else a siteId query parameter. Null when the URL has neither.
 */
fun extractSyndigoIdRegex(url: String?): String? {
    if (url.isNullOrBlank()) return null
    return SYNDIGO_SITE_PATH.find(url)?.groupValues?.get(1)
        ?: SYNDIGO_SITE_PARAM.find(url)?.groupValues?.get(1)
}
