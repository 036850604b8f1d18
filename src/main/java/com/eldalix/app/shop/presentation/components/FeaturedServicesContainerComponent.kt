package com.eldalix.app.shop.presentation.components

/** Cuts the icon URL off at the `format=jpg` parameter, if present. */
fun trimIconUrlToPng(url: String?): String? {
    if (url.isNullOrBlank()) return url
    val marker = "format=jpg"
    val end = url.indexOf(marker)
    if (end == -1) return url
    // Keeps only text before the marker: "a?x=1&format=jpg" becomes "a?x=1&".
    return url.substring(startIndex = 0, endIndex = end)
}
