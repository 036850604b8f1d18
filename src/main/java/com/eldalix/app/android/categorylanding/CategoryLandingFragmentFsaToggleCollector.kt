/*
 * When the FSA bottom sheet reports it is not expanded, closes it through the view model and
 * cancels the collecting scope.
 */
package com.eldalix.app.android.categorylanding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CategoryLandingFragmentFsaToggleCollector(
    private val fragment: CategoryLandingFragment,
    private val scope: CoroutineScope,
) {
    operator fun invoke(isExpanded: Boolean) {
        if (!isExpanded) {
            fragment.fsaViewModel.closeFsaBottomSheet()
            scope.cancel()
        }
    }
}
