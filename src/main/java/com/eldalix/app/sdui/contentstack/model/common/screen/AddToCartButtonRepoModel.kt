/*
 * Pairs an optional identifier with optional configurations as an add-to-cart content type.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration

data class AddToCartButtonRepoModel(
    var identifier : String? = null,
    var configuration : List<Configuration>? = null
): AddToCartContentType()
