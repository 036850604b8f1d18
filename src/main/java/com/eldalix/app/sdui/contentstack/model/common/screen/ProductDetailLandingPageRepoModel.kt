/*
 * Wraps a list of landing component models as an SdUiRepoModel; the list defaults to null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel

data class ProductDetailLandingPageRepoModel(
    var components: List<ProductDetailLandingComponentRepoModel>? = null
) : SdUiRepoModel()
