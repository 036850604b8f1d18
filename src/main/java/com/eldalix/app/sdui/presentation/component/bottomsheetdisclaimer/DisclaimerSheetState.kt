/*
 * Holds the observable title, text and visibility that drive the disclaimer sheet, so writing them
 * recomposes any readers.
 */
package com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class DisclaimerSheetState(
    val showSheet: MutableState<Boolean>,
    val sheetTitle: MutableState<String>,
    val sheetText: MutableState<String>
) {

    fun onShowDisclaimer(disclaimerHeading: String, disclaimerInfo: String) {
        sheetTitle.value = disclaimerHeading
        sheetText.value = disclaimerInfo
        // The texts are set before the flag, so the sheet's first frame already shows the new
        // content.
        showSheet.value = true
    }

    companion object {
        /**
         * This single instance is shared by every caller, so a write through one reference is seen
         * by all.
         */
        val DEFAULT_STATE = DisclaimerSheetState(
            mutableStateOf(false),
            mutableStateOf(""),
            mutableStateOf("")
        )
    }
}
