/*
 * Pairs an identifier with a list of ProductAccordion entries as a ProductAccordionContentType;
 * both fields default to null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductAccordion

data class ProductAccordionRepoModel(
    var identifier: String? = null,
    var configuration: List<ProductAccordion>? = null
) : ProductAccordionContentType()
