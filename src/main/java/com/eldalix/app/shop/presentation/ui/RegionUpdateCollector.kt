/*
 * Collects a Boolean flow for ShopFragment and acts only on true values, triggering reloads
 * through the fragment's view model. Values of false are ignored entirely.
 */
package com.eldalix.app.shop.presentation.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 場所の更新があった場合にビューモデルのgetFeatureServicesListとgetDepartmentListを実行し、
 * 現在の画面の向きでグリッド状態を更新する
 */
internal class RegionUpdateCollector(private val shopFragment: ShopFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            shopFragment.viewModel.getFeatureServicesList()
            shopFragment.viewModel.getDepartmentList()
            // The grid update is issued after both list requests and uses the orientation read at
            // the moment of emission.
            shopFragment.viewModel.updateGrids(shopFragment.orientation)
        }
    }
}
