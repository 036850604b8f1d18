/*
 * Stores the list as serviceList, replacing the previous reference.
 */
package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.grs.model.Department

private fun ShopViewModel.cacheNonInPersonServices(services: List<Department>) {
    serviceList = services
}
