package com.eldalix.app.android.nativesearch

import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

// Closes the FSA sheet and stops collecting once the sheet reports it is no longer shown.
internal suspend fun setupFsaBottomSheetFlow(
    fragment: PlpFragment,
    fsaFaqList: List<FaqItemModel>,
    toggleClick: Boolean?,
    scope: CoroutineScope
) {
    // toggleClick must be non-null here or this throws; the list is copied into a new ArrayList.
    fragment.nativeSearchNavigationHelper.loadFsaBottomSheet(ArrayList(fsaFaqList), toggleClick!!).collectLatest {
        if (!it) {
            // Close runs before cancel, so the view model update happens even though the scope
            // ends.
            fragment.fsaViewModel.closeFsaBottomSheet()
            scope.cancel()
        }
    }
}
