package com.eldalix.app.android.nativesearch

import android.content.Context
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import kotlinx.coroutines.CoroutineScope

/**
 * The PLP's FSA bottom sheet, under the name PlpFragment calls: the first commit's
 * setupFsaBottomSheetFlow does the work (the host shows the sheet with [faqList]; when it reports
 * the sheet closed, the view model is told and [scope] is cancelled, which ends this collection).
 */
internal suspend fun fsaBottomSheetBlock(
    faqList: List<FaqItemModel>?,
    isToggleClick: Boolean,
    scope: CoroutineScope,
    fragment: PlpFragment,
    @Suppress("UNUSED_PARAMETER") context: Context,
    @Suppress("UNUSED_PARAMETER") fsaViewModel: FsaViewModel,
) = setupFsaBottomSheetFlow(fragment, faqList.orEmpty(), isToggleClick, scope)
