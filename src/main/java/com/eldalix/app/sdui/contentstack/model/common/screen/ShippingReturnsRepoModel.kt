/*
 * Shipping and returns entry: an identifier plus a nullable list of string-to-string configuration
 * maps.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class ShippingReturnsRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null
): ShippingReturnsContentType()
