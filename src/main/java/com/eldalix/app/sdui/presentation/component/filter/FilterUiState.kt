/*
 * These are the states of filter loading; Ready may hold a null model, and Error keeps the
 * Throwable rather than a text message.
 */
package com.eldalix.app.sdui.presentation.component.filter

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel

sealed interface FilterUiState {
    object Idle : FilterUiState
    object Loading : FilterUiState
    class Ready(val filterComponentModel: FilterComponentModel?) : FilterUiState
    data class Error(val message: Throwable) : FilterUiState
}
