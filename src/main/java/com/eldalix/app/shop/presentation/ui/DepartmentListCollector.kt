/*
 * Turns each department-list response into the view model's published department and loader state.
 * A success transforms the fetched children against the current department with a localized "all"
 * label, attaches icon URLs from iconMap and publishes them wrapped in a new Department. Every
 * other response publishes the cached sub-department list instead. The collector writes the view
 * model's mutable state fields directly.
 */
package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.grs.model.Department
import com.eldalix.app.model.util.Response
import com.eldalix.app.shop.R
import com.eldalix.app.shop.util.MegaMenuAPICallException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects department list responses and updates _departmentList.
 * Success branch also sets _loaderVisibility = false unless isGridViewEnabled is true;
 * all other branches fall back to the cached sub-department list and hide the loader.
 */
internal class DepartmentListCollector(
    private val viewModel: SubDepartmentViewModel,
    private val scope: CoroutineScope,
    private val currentDepartment: Department,
    private val iconMap: Map<String, String>,
    private val isGridViewEnabled: Boolean
) : FlowCollector<Response<List<Department>>> {

    override suspend fun emit(value: Response<List<Department>>) {
        when (value) {
            is Response.Success -> {
                viewModel.logger.debug(scope.javaClass.name, "Department list is loaded from network.")
                val listToDisplay = viewModel.transformChildrenList(
                    value.data,
                    currentDepartment,
                    viewModel.stringProvider.getString(R.string.all)
                )
                // Failing to assign image URLs is only logged, so the transformed list is still
                // published even when that step throws.
                try {
                    viewModel.assignImageUrlsForList(listToDisplay, iconMap)
                } catch (e: Exception) {
                    viewModel.logger.error(scope.javaClass.name, "Failed to assign image URLs to the List", e)
                }
                viewModel._departmentList.value = Department(children = listToDisplay)
                // With grid view enabled the loader is left as it is here, unlike the failure
                // branches, which always hide it.
                if (!isGridViewEnabled) {
                    viewModel._loaderVisibility.value = false
                }
            }
            is Response.Error -> {
                // Error, exception and any other response all fall back to subDepartmentCacheList,
                // so a failed load still publishes a list of children.
                viewModel._departmentList.value = Department(children = viewModel.subDepartmentCacheList)
                viewModel._loaderVisibility.value = false
                // The response code and message are wrapped in a MegaMenuAPICallException so the
                // logger receives a throwable carrying those details.
                viewModel.logger.error(
                    "MegaMenu API",
                    "Error in api call.",
                    MegaMenuAPICallException("ResponseCode: ${value.code} :: Message: ${value.message}")
                )
            }
            is Response.Exception -> {
                viewModel._departmentList.value = Department(children = viewModel.subDepartmentCacheList)
                viewModel._loaderVisibility.value = false
                viewModel.logger.error(scope.javaClass.name, "${value.e.message}", value.e)
            }
            else -> {
                viewModel._departmentList.value = Department(children = viewModel.subDepartmentCacheList)
                viewModel._loaderVisibility.value = false
            }
        }
    }
}
