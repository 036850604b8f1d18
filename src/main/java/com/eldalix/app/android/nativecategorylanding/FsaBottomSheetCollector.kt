/*
 * Collects the fragment's FSA bottom-sheet flow and hands each emitted toggle value to a handler
 * that closes the sheet and cancels the scope on false.
 */
package com.eldalix.app.android.nativecategorylanding

import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FsaBottomSheetCollector(
    private val fragment: ClpFragment,
    private val fsaFaqList: List<FaqItemModel>,
    private val toggleClick: Boolean?,
    private val scope: CoroutineScope,
) {
    /**
     * toggleClick!! throws NullPointerException when the collector was built with null; the FAQ
     * list is copied into a new ArrayList before loading. Suspends until the flow completes or the
     * collecting coroutine is cancelled.
     */
    suspend fun collect() {
        fragment.nativeSearchNavigationHelper
            .loadFsaBottomSheet(ArrayList(fsaFaqList), toggleClick!!)
            .collectLatest(FsaBottomSheetToggleHandler(fragment, scope)::onToggle)
    }
}
