/*
 * Holds a product information card entry as ProductInformationCardContentType, with a nullable
 * identifier and an optional Configuration list, both starting null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration

@StabilityInferred(parameters = 0)
data class ProductInformationCardRepoModel(
    var identifier: String? = null,
    var configuration: List<Configuration>? = null
) : ProductInformationCardContentType()
