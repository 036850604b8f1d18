package com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes

import androidx.compose.runtime.Composable
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.dimenToSp

/**
 * Sizes switch on an orientation fixed at construction, so rotating needs a new handler.
 */
class FontSizeHandler(private val isPortrait: Boolean) {

    val numberTextSize: Long
        @Composable
        get() {
            return if (isPortrait) {
                dimenToSp(dimenId = R.dimen.dimen_size_24sp)
            } else {
                dimenToSp(dimenId = R.dimen.dimen_size_28sp)
            }
        }

    val symbolTextSize: Long
        @Composable
        get() {
            return if (isPortrait) {
                dimenToSp(dimenId = R.dimen.dimen_size_14sp)
            } else {
                dimenToSp(dimenId = R.dimen.dimen_size_18sp)
            }
        }

    val prependTextSize: Long
        @Composable
        get() {
            return dimenToSp(dimenId = R.dimen.prepend_text_size)
        }

    val appendTextSize: Long
        @Composable
        get() {
            return if (isPortrait) {
                dimenToSp(dimenId = R.dimen.append_text_size)
            } else {
                // In landscape, append text takes the prepend size, so changing prepend_text_size
                // affects both.
                dimenToSp(dimenId = R.dimen.prepend_text_size)
            }
        }

    val decimalTextSize: Long
        @Composable
        get() {
            // Symbol, decimal and off text share the same sizes in each orientation.
            return if (isPortrait) {
                dimenToSp(dimenId = R.dimen.dimen_size_14sp)
            } else {
                dimenToSp(dimenId = R.dimen.dimen_size_18sp)
            }
        }

    val offTextSize: Long
        @Composable
        get() {
            return if (isPortrait) {
                dimenToSp(dimenId = R.dimen.dimen_size_14sp)
            } else {
                dimenToSp(dimenId = R.dimen.dimen_size_18sp)
            }
        }
}
