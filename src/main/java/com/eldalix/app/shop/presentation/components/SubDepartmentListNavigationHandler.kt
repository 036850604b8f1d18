/*
 * Runs when a sub-department entry is clicked. It records the choice in the view model, then sends
 * the user to another app tab, to a CLP screen, to a deeper sub-department level, or back to the
 * shop root. Featured-service lists choose their route from the department's target tab. Other
 * lists first offer the department URL to the shopping-context listener and handle the click
 * locally only when the listener declines. Departments without children open a CLP when
 * isClpVisible accepts their analytics URL and otherwise pass that URL to the home tab.
 * Departments with children open a new level and are added to the shared departmentTree.
 */
package com.eldalix.app.shop.presentation.components

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.eldalix.app.grs.model.Department
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.shop.presentation.ui.categoryHierarchyList
import com.eldalix.app.shop.util.ShopDataStore
import com.eldalix.app.shop.util.navigateToSubDepartment

internal class SubDepartmentListNavigationHandler(
    private val viewModel: SubDepartmentViewModel,
    private val index: Int,
    private val department: Department,
    private val navController: NavHostController,
    private val navigateBack: () -> Unit,
    private val shop_tv: String,
    private val shopNavigationEventListener: ShopNavigationEventListener,
    private val isClpVisible: (String) -> Boolean,
    private val navigateToClp: (String, String, Boolean) -> Unit,
    private val departmentList: State<Department>
) : (() -> Unit) {
    override fun invoke() {
        // Cleared before routing. Only the non-featured leaf path that opens a CLP sets it back to
        // true.
        viewModel.isClpVisible = false
        // Needs index to lie within departmentList's children, because the bounds check further
        // down guards only the non-featured branch.
        viewModel.addCategoryToCategoryHierarchy(departmentList.value.children[index].name)
        // The comparison is exact and case-sensitive, so only a title of "Services" reports the
        // featured-service click.
        if(viewModel.title.value == "Services") {
            viewModel.reportFeaturedServiceSubCategoryClickEvent(department.name)
        }
        if (departmentList.value.isFeatureService) {
            // With the new bottom navigation flag off, the back stack is popped to ShopScreen,
            // which is kept because inclusive is false. The title is then reset before the tab
            // switch.
            if (!viewModel.isNewBottomNavigationFlagOn()) {
                navController.popBackStack("ShopScreen", false)
                navigateBack()
                viewModel.updateTitle(shop_tv)
            }
            // Lowercasing lets "Home", "HOME" and "home" all select the home tab. Values that
            // match no case go to the else branch.
            val targetTab = department.targetTab.lowercase()
            when (targetTab) {
                "home" -> shopNavigationEventListener.onHomeTabSelected(
                    viewModel.getAllDepartmentAnalyticUrl(
                        department = department,
                        isDelivery = true,
                        navigateFrom = viewModel.shopDataStore.navigateFrom
                    ), department.feature
                )

                "warehouse" -> shopNavigationEventListener.onWarehouseTabSelected()
                "menu" -> shopNavigationEventListener.onMenuTabSelected(
                    department.name,
                    department.feature, viewModel.getAllDepartmentAnalyticUrl(
                        department = department,
                        isDelivery = true,
                        navigateFrom = viewModel.shopDataStore.navigateFrom
                    ), department.useNative
                )

                else -> {
                    val url = viewModel.getAllDepartmentAnalyticUrl(
                        department,
                        true,
                        viewModel.shopDataStore.navigateFrom
                    )
                    // isClpVisible decides for each URL whether the CLP can show it. If it cannot,
                    // the same URL goes to the home tab together with the department's feature.
                    if (isClpVisible(url)) {
                        navigateToClp(
                            url,
                            department.name,
                            department.leadsToFsaChdi
                        )
                    } else {
                        shopNavigationEventListener.onHomeTabSelected(
                            url, department.feature
                        )
                    }
                }
            }

        } else {
            // Clicks whose index is out of range for the current children do nothing; for example,
            // index 3 with three children is ignored.
            if (departmentList.value.children.indices.contains(index)) {
                viewModel.reportSubCategoryClickEvent(index)
                // The listener gets the first chance at the department URL. A true result means it
                // has already navigated, so nothing below runs.
                if (!shopNavigationEventListener.tryToNavigateToShoppingContext(department.url)) {
                    // A department with no children is a leaf and leaves the sub-department flow.
                    // A department with children opens another level instead.
                    if (department.children.isEmpty()) {
                        if (!viewModel.isNewBottomNavigationFlagOn()) {
                            // Clears the shared department tree and resets the title. It then
                            // drops the last category hierarchy entry, skipping an empty list,
                            // before popping back to ShopScreen.
                            viewModel.shopDataStore.departmentTree.clear()
                            viewModel.updateTitle(shop_tv)
                            if (categoryHierarchyList.isNotEmpty()) {
                                categoryHierarchyList.removeAt(categoryHierarchyList.lastIndex)
                            }
                            navController.popBackStack("ShopScreen", false)
                            navigateBack()
                        }
                        // Only in the US region, and only for a child named pharmacy in any letter
                        // case, does the click open the menu tab with the raw department URL
                        // instead of the analytics URL.
                        if (ShopDataStore.region == "US" &&
                            departmentList.value.children.get(index).name
                                .equals("pharmacy", ignoreCase = true)
                        ) {
                            val pharmacyUrl = department.url
                            // A relative URL is joined to domainUrl after its leading slash is
                            // removed, so "/rx" becomes domainUrl followed by "rx". Absolute URLs
                            // pass through unchanged.
                            val url = if (pharmacyUrl.startsWith("/"))
                                viewModel.domainUrl + pharmacyUrl.removePrefix("/")
                            else
                                pharmacyUrl
                            shopNavigationEventListener.onMenuTabSelected(
                                department.name, "pharmacy",
                                url, false
                            )
                        } else {
                            val url = viewModel.getAllDepartmentAnalyticUrl(
                                department,
                                true,
                                viewModel.shopDataStore.navigateFrom
                            )
                            if (isClpVisible(url)) {
                                // Set true only here, when a leaf in a regular list opens the CLP.
                                viewModel.isClpVisible = true
                                navigateToClp(
                                    url,
                                    department.name,
                                    department.leadsToFsaChdi
                                )
                            } else {
                                shopNavigationEventListener.onHomeTabSelected(
                                    url, department.feature
                                )
                            }
                        }
                    } else {
                        // Departments with children open another sub-department level and are
                        // appended to the shared departmentTree, which the leaf path clears.
                        navigateToSubDepartment(navController, false)
                        viewModel.shopDataStore.departmentTree
                            .add(department)
                    }
                }
            }
        }
    }
}
