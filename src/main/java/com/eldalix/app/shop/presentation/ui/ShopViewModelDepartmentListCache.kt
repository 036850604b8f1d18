/*
 * Stores the list as allDepartmentCacheList, which the department collector falls back on.
 */
package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.grs.model.Department

private fun ShopViewModel.cacheFreshDepartmentList(departments: List<Department>) {
    allDepartmentCacheList = departments
}
