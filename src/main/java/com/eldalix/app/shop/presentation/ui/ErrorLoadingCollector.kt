/*
 * Copies every emitted Boolean into the view model's error-loading state, replacing the previous
 * value without filtering.
 */
package com.eldalix.app.shop.presentation.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates _isErrorLoadingData with each emitted value.
 */
internal class ErrorLoadingCollector(
    private val viewModel: SubDepartmentViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel._isErrorLoadingData.value = value
    }
}
