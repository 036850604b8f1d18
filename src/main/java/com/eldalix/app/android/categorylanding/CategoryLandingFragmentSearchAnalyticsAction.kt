/*
 * Callable action that sets the view model's search analytics status to true.
 */
package com.eldalix.app.android.categorylanding

internal class CategoryLandingFragmentSearchAnalyticsAction(
    private val fragment: CategoryLandingFragment,
) {
    operator fun invoke() {
        fragment.categoryLandingViewModel.setSearchAnalyticsStatus(true)
    }
}
