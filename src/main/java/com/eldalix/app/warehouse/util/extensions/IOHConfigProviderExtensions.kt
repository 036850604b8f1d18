/*
 * Reads the config service base URL and a location reference id from the provider's optional
 * configuration, falling back to the "default" location when no lowercased region code matches.
 */
package com.eldalix.app.warehouse.util.extensions

import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider

fun IOHConfigProvider.getCSBaseUrl(): String? {
    return whseToolsCSConfiguration?.baseUrl
}


fun IOHConfigProvider.getCSRefIdByRegionCode(regionCode: String): String? {
    return whseToolsCSConfiguration?.locations?.get(regionCode.lowercase()) ?: whseToolsCSConfiguration?.locations?.get("default")
}
