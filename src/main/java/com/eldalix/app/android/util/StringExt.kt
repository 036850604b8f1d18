@file:JvmName("StringExt")

package com.eldalix.app.android.util

import android.net.Uri
import android.text.Html

/**
 * Reinterprets the ISO-8859-1 bytes of the given String as UTF-8 and strips HTML markup.
 *
 * @return String: The UTF8-encoded string.
 */
fun String?.encodedToUTF8(): String {
    // Null input skips this block and yields an empty string; otherwise the decoded text is
    // returned with all HTML tags dropped.
    this?.run {
        Html.fromHtml(
            String(this.toByteArray(charset = Charsets.ISO_8859_1), charset = Charsets.UTF_8),
            Html.FROM_HTML_MODE_COMPACT
        ).toString().let {
            return it
        }
    }
    return ""
}

fun String.isEmpty() = length == 0

/**
 * The literal text "null" also counts as empty, so a serialized null becomes "" in
 * capitalizeMemName and getURLSpecialChar.
 */
fun String?.isNullOrEmpty() = this == null || this == "" || this == "null"

@Suppress("LoopWithTooManyJumpStatements")
fun String?.capitalizeMemName(): String {
    if (isNullOrEmpty()) return ""
    var name = ""
    // Runs of whitespace collapse to one space; only each word's first letter is raised, e.g.
    // "jOHN  smith" gives "JOHN Smith".
    val arr = this!!.split("\\s+".toRegex())
    for (element in arr) {
        name += element.capitalize() + " "
    }
    return name.trim()
}

fun String?.capitalize(): String {
    return if (this == null || length == 0) "" else if (Character.isUpperCase(this[0])) this else (
        Character.toUpperCase(this[0]).toString() +
            substring(1)
        )
}

/**
 * Checks to see if a string contains only numbers.
 *
 * @return Boolean: Whether or not the string is numeric.
 */
fun String.isNumeric(): Boolean {
    // An empty string has no non-digit, so it returns true.
    for (ch: Char in this.toCharArray()) {
        if (!Character.isDigit(ch)) {
            return false
        }
    }
    return true
}

/**
 * Returns "&" if the URL already contains a "?", "?" otherwise,
 * or an empty string for a null or empty URL.
 *
 * @return
 */
fun String?.getURLSpecialChar(): String {
    if (!isNullOrEmpty()) {
        if (this!!.contains("?")) return "&"
    } else {
        return ""
    }
    return "?"
}

fun Map<String, String>.buildUrl(url: String): String {
    val uri = Uri.parse(url).buildUpon()
    forEach { (key, value) ->
        uri.appendQueryParameter(key, value)
    }
    return uri.build().toString()
}
