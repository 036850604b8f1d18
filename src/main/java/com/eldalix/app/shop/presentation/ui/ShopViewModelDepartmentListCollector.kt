/*
 * Turns each department list Response into ShopViewModel state, and every branch hides the loader.
 * Success publishes the list returned by prepareValidShopMenuList. When the redesign flag is on,
 * it also refreshes the department icons. Error and Exception both log and can restore
 * allDepartmentCacheList, but under different flags: Error restores it only with the redesign flag
 * on. Exception and any other variant restore it only when both GRS flags are off. Log tags use
 * the class name of the coroutine scope.
 */
package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.grs.model.Department
import com.eldalix.app.model.util.Response
import com.eldalix.app.shop.util.MegaMenuAPICallException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class ShopViewModelDepartmentListCollector(
    private val viewModel: ShopViewModel,
    private val coroutineScope: CoroutineScope,
) : FlowCollector<Response<List<Department>>> {
        override suspend fun emit(value: Response<List<Department>>) {
            when (value) {
                is Response.Success -> {
                    viewModel.logger.debug(
                        coroutineScope::class.java.name,
                        "Department list is loaded from network.",
                    )
                    // The same prepared list is both published and passed to the icon update, so
                    // the list and its icons stay in step.
                    val sortedList = viewModel.prepareValidShopMenuList(value.data)
                    viewModel._allDepartmentList.value = sortedList
                    viewModel._loaderVisibility.value = false
                    // The icon map is read at this moment, so an icon map that arrives later is
                    // not applied by this call.
                    if (viewModel.featureFlag.isShopMenuRedesignEnabled) {
                        viewModel.updateDepartmentIcons(sortedList, viewModel.iconMap.value)
                    }
                }

                is Response.Error -> {
                    // With the redesign flag off, _allDepartmentList keeps whatever value it held
                    // before the error.
                    if (viewModel.featureFlag.isShopMenuRedesignEnabled) {
                        viewModel._allDepartmentList.value = viewModel.allDepartmentCacheList
                    }
                    viewModel._loaderVisibility.value = false
                    viewModel.logger.error(
                        "MegaMenu API", "Error in api call.",
                        MegaMenuAPICallException("ResponseCode: ${value.code} :: Message: ${value.message}")
                    )
                }

                is Response.Exception -> {
                    // This branch depends on the GRS flags, not the redesign flag. If either GRS
                    // flag is on, the list is left as it was.
                    if (!viewModel.featureFlag.isGRSEnabled && !viewModel.featureFlag.isGRSCLPEnabled) {
                        viewModel._allDepartmentList.value = viewModel.allDepartmentCacheList
                    }
                    viewModel._loaderVisibility.value = false
                    viewModel.logger.error(
                        coroutineScope::class.java.name,
                        value.e.message.toString(),
                        value.e
                    )
                }

                else -> {
                    // Any remaining variant, such as Loading, gets the same fallback as Exception
                    // but is not logged.
                    if (!viewModel.featureFlag.isGRSEnabled && !viewModel.featureFlag.isGRSCLPEnabled) {
                        viewModel._allDepartmentList.value = viewModel.allDepartmentCacheList
                    }
                    viewModel._loaderVisibility.value = false
                }
            }
        }

    }
