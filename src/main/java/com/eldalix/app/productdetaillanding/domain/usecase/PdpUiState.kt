/*
 * Models the page states idle, loading, ready, error and redirect to web, where only Ready carries
 * scaffold content.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel

sealed interface PdpUiState {
    object Idle : PdpUiState
    object Loading : PdpUiState
    class Ready(
        val productDetailLandingScaffoldContentModel: ProductDetailLandingScaffoldContentModel
    ) : PdpUiState
    object Error : PdpUiState
    object RedirectToWeb : PdpUiState
}
