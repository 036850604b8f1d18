package com.eldalix.app.android.categorylanding

import androidx.compose.runtime.MutableState
import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel

internal class CategoryLandingFragmentPageTitleCollector(
    private val categoryLandingScaffoldContentModel: CategoryLandingScaffoldContentModel,
    private val uiState: CategoryLandingViewModel.CategoryLandingUiState,
    private val fragment: CategoryLandingFragment,
    private val pageTitleDelegate: MutableState<String>,
) {
    /**
     * Runs only for the Ready state.
     */
    operator fun invoke() {
        val fusionTitle = categoryLandingScaffoldContentModel.categoryDetails?.categoryTitle
        // The cast throws ClassCastException if uiState is not Ready.
        val lastBreadCrumb = ((uiState as CategoryLandingViewModel.CategoryLandingUiState.Ready).categoryLandingScaffoldContentModel.searchItemsContainerComponent?.fusionModel
            ?.breadcrumb?.lastOrNull()?.name)
        // Order sets priority: shop menu, then fusion category title, then last breadcrumb name,
        // and an empty string if all are missing.
        pageTitleDelegate.value =
            when {
                fragment.isFromShopMenu -> fragment.title
                !fusionTitle.isNullOrEmpty() -> fusionTitle
                !lastBreadCrumb.isNullOrEmpty() -> lastBreadCrumb
                else -> ""
            }
        fragment.setupHeader(
            title =
            if (!fragment.isFromShopMenu) {
                pageTitleDelegate.value
            } else {
                ""
            },
        )
    }
}
