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

/**
 * The same match for a value that may be null; a null value matches nothing.
 */
@JvmName("isEqualOrNull")
internal fun isEqual(value: String?, vararg other: String): Boolean = value?.isEqual(*other) ?: false
