/*
 * Holds an optional identifier plus configuration given as string-keyed string maps.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class WarrantyServicesRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null
) : WarrantyServicesContentType()
