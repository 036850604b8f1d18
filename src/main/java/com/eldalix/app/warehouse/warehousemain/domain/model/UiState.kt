package com.eldalix.app.warehouse.warehousemain.domain.model

/**
 * State of one server call of the bakery order screens: not started, running, done with data, or
 * failed with a message and a code.
 */
sealed class UiState<out T> {
    object Idle : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val message: String, val code: Int) : UiState<Nothing>()
}
