/*
 * Identifies a remote string by its key within the warehouse_strings content type, which is passed
 * as developmentKey.
 */
package com.eldalix.app.translation.localizedstrings

private const val CONTENT_TYPE = "warehouse_strings"

data class WarehouseStringsText(override val stringKey: String = "") : ContentstackRemoteText(
    stringKey = stringKey,
    developmentKey = CONTENT_TYPE
)
