package com.eldalix.app.android.productlisting

import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

// Shows the FSA bottom sheet and, once it reports being hidden, closes it and cancels the scope.
internal suspend fun ProductListingFragment.setupFsaBottomSheetFlow(
    fsaFaqList: List<FaqItemModel>,
    toggleClick: Boolean?,
    scope: CoroutineScope,
) {
    // toggleClick must be non-null here, since the !! throws otherwise.
    productListingNavigation.loadFsaBottomSheet(ArrayList(fsaFaqList), toggleClick!!)
        .collectLatest {
            // Only a false emission closes the sheet and cancels the scope; true is ignored.
            if (!it) {
                fsaViewModel.closeFsaBottomSheet()
                scope.cancel()
            }
        }
}
