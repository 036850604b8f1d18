/*
 * Carries an optional identifier and Configuration list, both null by default, as a
 * VariantSwatchesCardContentType.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration

data class VariantSwatchesCardRepoModel(
    var identifier: String? = null,
    var configuration: List<Configuration>? = null,
) : VariantSwatchesCardContentType()
