/*
 * Joins a base path onto a domain URL while keeping its query string, and tags URLs with a
 * language parameter under Canadian default locales. appendURL splits off the query, joins the
 * paths via concatUrl and then reattaches the query.
 */
package com.eldalix.app.ui.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

@Throws(UnsupportedEncodingException::class)
internal fun encodeUrl(url: String): String = "" + URLEncoder.encode(url, "utf-8")

internal fun appendURL(domainUrl: String, baseUrl: String): String {
    if (domainUrl.contains("?")) {
        val strArray = domainUrl.split("\\?+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val firstStr: String = strArray[0]
        val secondStr: String = domainUrl.split("\\?+".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray().getOrElse(1) { "" }

        val urlString: String = concatUrl(firstStr, baseUrl)
        val questionMark: String = if (urlString.contains("?")) "" else "?"

        return urlString + questionMark + secondStr
    } else {
        return concatUrl(domainUrl, baseUrl)
    }
}

private fun concatUrl(firstStr: String, secondStr: String): String {
    // Keeps one slash at the join: "a/" + "/b" and "a" + "b" both give "a/b".
    return if (firstStr.endsWith("/") && secondStr.startsWith("/")) {
        firstStr + secondStr.substring(1)
    } else if (!firstStr.endsWith("/") && !secondStr.startsWith("/")) {
        "$firstStr/$secondStr"
    } else {
        firstStr + secondStr
    }
}

private const val EN_CA = "en-CA"
private const val FR_CA = "fr-CA"
private const val CA = "CA"
private const val langID = "langId="
private const val langID_FR = "langId=-25"
private const val langID_EN = "langId=-24"
internal fun appendLangIdForFrench(url: String?): String {
    if (url.isNullOrEmpty()) {
        return ""
    }

    var string: String = url
    val locale: Locale = Locale.getDefault()
    val languageTag: String = locale.toLanguageTag()

    val isCanadaFrench: Boolean = languageTag == FR_CA
    val isCanadaEnglish: Boolean = languageTag == EN_CA
    val isCanadaDomain: Boolean = locale.country == CA && !string.contains(langID)

    if (isCanadaDomain) {
        // Appends with "&" when a query exists and with "?" otherwise, but only when the tag is
        // exactly fr-CA or en-CA and the URL has no langId yet.
        if (isCanadaFrench && string.contains("?")) {
            string = "$string&$langID_FR"
        } else if (isCanadaEnglish && string.contains("?")) {
            string = "$string&$langID_EN"
        } else if (isCanadaFrench) {
            string = "$string?$langID_FR"
        } else if (isCanadaEnglish) {
            string = "$string?$langID_EN"
        }
    }

    return string
}
