package com.eldalix.app.android.nativesearch

import android.content.Context
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

/**
 * The PLP's FSA bottom sheet, as the category page does it (FsaBottomSheetCollector): the host
 * shows the sheet with [faqList]; when it reports the sheet closed, the view model is told and
 * [scope] is cancelled, which ends this collection.
 */
internal suspend fun fsaBottomSheetBlock(
    faqList: List<FaqItemModel>?,
    isToggleClick: Boolean,
    scope: CoroutineScope,
    fragment: PlpFragment,
    @Suppress("UNUSED_PARAMETER") context: Context,
    fsaViewModel: FsaViewModel,
) {
    fragment.nativeSearchNavigationHelper
        .loadFsaBottomSheet(ArrayList(faqList.orEmpty()), isToggleClick)
        .collectLatest { open ->
            if (!open) {
                fsaViewModel.closeFsaBottomSheet()
                scope.cancel()
            }
        }
}
