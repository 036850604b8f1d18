/*
 * Picks a screen title and writes it into a Compose state, then pushes a search term to the
 * helper. The title comes from the shop-menu title, the model's category details or the ready
 * state's last breadcrumb, in that order. The search term comes from the category details or the
 * helper's own breadcrumb list.
 */
package com.eldalix.app.nativecategorylanding

import androidx.compose.runtime.MutableState
import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel.CategoryLandingUiState
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the page title from the shop menu title, the category details or the last
 * breadcrumb of the ready UI state, then updates the helper's search term.
 */
internal class ResolvePageTitle(
    private val model: CategoryLandingScaffoldContentModel,
    private val uiState: CategoryLandingUiState,
    private val isFromShopMenu: Boolean,
    private val categoryTitle: String,
    private val helper: NativeCategoryLandingHelperImpl,
    private val pageTitle: MutableState<String>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val categoryDetails = model.categoryDetails
        var currentMenuCategoryTitle = categoryDetails?.categoryTitle
        // This must only run while uiState is Ready; any other state makes this cast throw.
        val uiStateLastBreadCrumbItem = (uiState as CategoryLandingUiState.Ready)
            .categoryLandingScaffoldContentModel
            .searchItemsContainerComponent
            ?.fusionModel
            ?.breadcrumb
            ?.lastOrNull()
            ?.name
        // Example: with isFromShopMenu true, categoryTitle wins even if details say "Shoes"; with
        // it false, "Shoes" beats a breadcrumb; with both empty the title is "".
        val title = if (isFromShopMenu) {
            categoryTitle
        } else if (!currentMenuCategoryTitle.isNullOrEmpty()) {
            currentMenuCategoryTitle
        } else if (uiStateLastBreadCrumbItem.isNullOrEmpty()) {
            ""
        } else {
            uiStateLastBreadCrumbItem
        }
        pageTitle.value = title

        // The search term ignores isFromShopMenu, so categoryTitle never becomes the search term.
        if (!currentMenuCategoryTitle.isNullOrEmpty()) {
            helper.updateSearchTerm(currentMenuCategoryTitle)
        } else {
            // The fallback reads the helper's breadcrumbList, not the UI state breadcrumb used for
            // the title; if that is also empty, the search term is left unchanged.
            currentMenuCategoryTitle = helper.breadcrumbList?.lastOrNull()?.name
            if (!currentMenuCategoryTitle.isNullOrEmpty()) {
                helper.updateSearchTerm(currentMenuCategoryTitle)
            }
        }

    }
}
