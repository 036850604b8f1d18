/*
 * Helpers that read the CS configuration's base URL and a location reference chosen by region
 * code.
 */
package com.eldalix.app.warehouse.warehousemain.util.extensions

import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider

fun IOHConfigProvider.getCSBaseUrl(): String? {
    return this.whseToolsCSConfiguration?.baseUrl
}

fun IOHConfigProvider.getCSRefIdByRegionCode(regionCode: String): String? {
    // The region code is lowercased before lookup, and a missing key falls back to the "default"
    // entry.
    return this.whseToolsCSConfiguration?.locations?.get(regionCode.lowercase()) ?: this.whseToolsCSConfiguration?.locations?.get("default")
}
