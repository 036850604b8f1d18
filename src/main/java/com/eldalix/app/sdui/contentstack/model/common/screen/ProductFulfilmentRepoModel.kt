/*
 * Holds a product fulfilment entry as a mutable nullable identifier and an optional Configuration
 * list, typed as ProductFulfillmentContentType.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration

@StabilityInferred(parameters = 0)
data class ProductFulfilmentRepoModel(
    var identifier: String? = null,
    var configuration: List<Configuration>? = null
) : ProductFulfillmentContentType()
