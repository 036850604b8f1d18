/*
 * Copies any map into a new HashMap holding the same entries.
 */
package com.eldalix.app.android.util

fun <K, V> Map<K, V>.toHashMap(): HashMap<K, V> {
    return HashMap(this)
}
