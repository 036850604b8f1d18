/*
 * Reacts to bottom-sheet toggle values: false closes the sheet through the FSA view model and then
 * cancels the given scope, while true is ignored.
 */
package com.eldalix.app.android.nativecategorylanding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class FsaBottomSheetToggleHandler(
    private val fragment: ClpFragment,
    private val scope: CoroutineScope,
) {
    fun onToggle(open: Boolean) {
        if (!open) {
            fragment.fsaViewModel.closeFsaBottomSheet()
            scope.cancel()
        }
    }
}
