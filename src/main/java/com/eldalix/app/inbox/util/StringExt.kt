/*
 * String helpers for building query URLs, capitalizing, digit checks and re-decoding text; JvmName
 * exposes them to Java as static StringExt methods.
 */
@file:JvmName("StringExt")

package com.eldalix.app.inbox.util

import android.text.Html
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun Map<String, String>.buildUrl(baseUrl: String): String {
    if (this.isEmpty()) {
        return baseUrl
    }
    // Keys and values are form-encoded, e.g. {q=a b} on "x?y=1" gives "x?y=1&q=a+b".
    val queryString = map {
        "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}"
    }.joinToString("&")
    return if (baseUrl.contains("?")) {
        "$baseUrl&$queryString"
    } else {
        "$baseUrl?$queryString"
    }
}

/**
 * The literal text "null" also counts as empty.
 */
fun isNullOrEmpty(s: String?): Boolean = s == null || s == "" || s == "null"

fun capitalize(s: String?): String {
    if (s == null || s.isEmpty()) return ""
    val c = s[0]
    return if (Character.isUpperCase(c)) s else "${Character.toUpperCase(c)}${s.substring(1)}"
}

fun capitalizeMemName(s: String?): String {
    if (isNullOrEmpty(s)) return ""
    // Splits on whitespace runs and capitalizes each word, so "ann  lee" becomes "Ann Lee".
    val arr = s!!.split("\\s+".toRegex())
    var temp = ""
    for (i in arr.indices) {
        temp += "${capitalize(arr[i])} "
    }
    return temp.trim()
}

fun String.isEmpty(): Boolean {
    return this.length == 0
}

/**
 * An empty string returns true, since all holds for no characters.
 */
fun String.isNumeric(): Boolean = all { char -> char.isDigit() }

fun encodedToUTF8(s: String?): String {
    if (s != null) {
        // Reinterprets the ISO-8859-1 bytes as UTF-8, then strips HTML and decodes entities.
        val str = s.toByteArray(StandardCharsets.ISO_8859_1)
        return Html.fromHtml(String(str, StandardCharsets.UTF_8), Html.FROM_HTML_MODE_COMPACT).toString()
    }
    return ""
}

fun getURLSpecialChar(url: String?): String {
    return if (!isNullOrEmpty(url)) {
        if (url!!.contains("?")) {
            "&"
        } else {
            "?"
        }
    } else {
        ""
    }
}
