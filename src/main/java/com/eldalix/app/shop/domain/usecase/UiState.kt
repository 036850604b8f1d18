/*
 * A sealed set of screen states, so a when over UiState must handle Idle, Loading, Ready with its
 * services, and Error.
 */
package com.eldalix.app.shop.domain.usecase

import com.eldalix.app.shop.data.model.TopAndBottomServices

internal sealed interface UiState {
    object Idle : UiState

    object Loading : UiState

    data class Ready(val featuredServices: TopAndBottomServices) : UiState

    data class Error(val errorMessage: String) : UiState
}
