package com.eldalix.app.shop.util

/**
 * Matches case-insensitively against any argument. With no arguments, the result is false.
 */
internal fun String.isEqual(vararg other: String): Boolean {
    for (item in other) {
        if (item.equals(this, ignoreCase = true)) {
            return true
        }
    }
    return false
}
