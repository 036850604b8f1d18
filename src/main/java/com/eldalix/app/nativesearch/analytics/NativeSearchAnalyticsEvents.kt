/*
 * Turns deep-link query strings and loose "key: value, key: value" text into string maps, and cuts
 * leading items off a comma-separated product list. parseDeepLinkQuery splits on '&' and '='. The
 * two map parsers walk the text one character at a time, with a flag saying whether they are
 * reading a key or a value; for certain keys they keep commas inside the value. The functions
 * share no state and can be called in any order.
 */
package com.eldalix.app.nativesearch.analytics

fun parseDeepLinkQuery(query: String): Map<String, String> {
    val productQueryData: MutableMap<String, String> =  mutableMapOf<String, String>()
    // Empty input gives an empty map. Duplicate keys further on overwrite earlier ones, so the
    // last one wins.
    if (query.isEmpty()) return productQueryData
    query.split("&").forEach {
        val keyValuePair = it.split("=")
        // Only exact key=value pieces with a non-blank key are kept. For "q=a&&x=1=2&flag", the
        // empty piece, "x=1=2" and "flag" are all dropped, leaving only q=a.
        if (keyValuePair.size == 2 && keyValuePair[0].trim().isNotEmpty()) {
            productQueryData[keyValuePair[0].trim()] = keyValuePair[1].trim()
        }
    }
    return productQueryData
}

fun parseStringToMap(input: String): Map<String, String> {
    // All double quotes are stripped first, so a quoted key or value comes out bare.
    val trimmedInput = input.replace("\"", "")
    val result = mutableMapOf<String, String>()

    var key = StringBuilder()
    var value = StringBuilder()
    var isKey = true

    for (char in trimmedInput) {
        when {
            // Only the first ':' of a pair ends the key; later colons fall to the else branch and
            // become part of the value.
            char == ':' && isKey -> {
                isKey = false
            }
            // A comma read while still in a key does not match here; it is appended to the key by
            // the isKey branch.
            char == ',' && !isKey -> {
                val trimmedKey = key.toString().trimEnd().trim()
                // The products value is itself a comma separated list
                if(trimmedKey == "&&products") {
                    // The products key never resets, so everything after it becomes its value. For
                    // "&&products: a,b, page: x", products maps to "a,b, page: x".
                    value.append(char)
                }
                else {
                    val trimmedValue = value.toString().trim()
                    // A pair closed by a comma is stored even when its value is empty.
                    result[trimmedKey] = trimmedValue
                    key = StringBuilder()
                    value = StringBuilder()
                    isKey = true
                }
            }
            isKey -> {
                key.append(char)
            }
            else -> {
                value.append(char)
            }
        }
    }

    // The last pair has no closing comma, so it is flushed here, but only if both key and value
    // are non-empty. For "a:1,b:2", a is stored at the comma and b is stored here.
    val trimmedKey = key.toString().trimEnd().trim()
    if (trimmedKey.isNotEmpty() && value.isNotEmpty()) {
        val trimmedValue = value.toString().trim()
        result[trimmedKey] = trimmedValue
    }

    return result
}

/**
 * Works like parseStringToMap, except that commas are also kept inside the value of "navname", so
 * that key also swallows the rest of the input.
 */
fun parseStringToMapForCategoryButtons(input: String): Map<String, String> {
    val trimmedInput = input.replace("\"", "")
    val result = mutableMapOf<String, String>()

    var key = StringBuilder()
    var value = StringBuilder()
    var isKey = true

    for (char in trimmedInput) {
        when {
            char == ':' && isKey -> {
                isKey = false
            }
            char == ',' && !isKey -> {
                val trimmedKey = key.toString().trimEnd().trim()
                if(trimmedKey == "&&products") {
                    value.append(char)
                } else if(trimmedKey == "navname") {
                    value.append(char)
                }
                else {
                    val trimmedValue = value.toString().trim()
                    result[trimmedKey] = trimmedValue
                    key = StringBuilder()
                    value = StringBuilder()
                    isKey = true
                }
            }
            isKey -> {
                key.append(char)
            }
            else -> {
                value.append(char)
            }
        }
    }

    // Drop a comma left at the end of the last value
    if(value.isNotEmpty() && value.toString().last() == ',') {
        // dropLast on a StringBuilder returns a CharSequence, so it is wrapped back into a
        // builder.
        value =  StringBuilder(value.dropLast(1))
    }

    val trimmedKey = key.toString().trimEnd().trim()
    if (trimmedKey.isNotEmpty() && value.isNotEmpty()) {
        val trimmedValue = value.toString().trim()
        result[trimmedKey] = trimmedValue
    }

    return result
}

/**
 * Removes the first productTrimOffset items and keeps any trailing comma. For "p1,p2,p3," with
 * offset 1, split gives [p1,p2,p3,""]. The empty tail is dropped, then p1, and the result is
 * "p2,p3,". Null, empty, an offset of zero or less, or an offset at least the item count return
 * the input unchanged.
 */
fun String?.trimProductsByOffset(productTrimOffset: Int): String? {
    if(this == null || this.isEmpty()) return this
    if (productTrimOffset > 0) {
        val delimiter = ","
        val originalString = this
        val hasTrailingComma = originalString.endsWith(delimiter)
        var parts = originalString.split(delimiter)
        if (hasTrailingComma && parts.isNotEmpty()) {
            parts = parts.dropLast(1) // Ignore the trailing comma
        }
        if(productTrimOffset < parts.size) {
            // Skip the specified number of items from the start
            val trimmedParts = parts.drop(productTrimOffset)
            val trimmedString = trimmedParts.joinToString(delimiter)
            return if(hasTrailingComma) trimmedString + delimiter else trimmedString
        }
    }
    return this
}
