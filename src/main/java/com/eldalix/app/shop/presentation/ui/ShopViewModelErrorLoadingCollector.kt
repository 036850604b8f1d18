/*
 * Writes each emitted Boolean into _isErrorLoadingData, so the most recent emission decides the
 * value.
 */
package com.eldalix.app.shop.presentation.ui

import kotlinx.coroutines.flow.FlowCollector

private class ShopViewModelErrorLoadingCollector(
    private val viewModel: ShopViewModel,
) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel._isErrorLoadingData.value = value
        }

    }
