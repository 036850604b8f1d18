/*
 * Opens the FSA FAQ bottom sheet with a copy of the FAQ list and collects its expanded-state flow.
 * Each value is handed to a toggle collector that shares this scope, so collapsing the sheet ends
 * this collection.
 */
package com.eldalix.app.android.categorylanding

import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class CategoryLandingFragmentFsaBottomSheetCollector(
    private val fragment: CategoryLandingFragment,
    private val fsaFaqList: List<FaqItemModel>,
    private val toggleClick: Boolean?,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke() {
        // toggleClick must be non-null here, or the call throws.
        fragment.navigation.loadFsaBottomSheet(ArrayList(fsaFaqList), toggleClick!!).collectLatest {
            CategoryLandingFragmentFsaToggleCollector(fragment, scope).invoke(it)
        }
    }
}
