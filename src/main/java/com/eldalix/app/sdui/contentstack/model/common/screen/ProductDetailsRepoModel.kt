/*
 * Pairs an identifier with a configuration held as string-to-string maps, typed as a
 * ProductDetailsContentType.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class ProductDetailsRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null
) : ProductDetailsContentType()
