/*
 * Picks the text sizes for the parts of a prices-off ad, choosing between two dimension resources
 * by the orientation flag fixed at construction. Each property is a composable getter, so it can
 * only be read inside composition and converts the resource through dimenToSp on every read.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.dimenToSp

class FontSizeHandler(private val isPortrait: Boolean) {

    val numberTextSize: TextUnit
        @Composable
        get() {
            return if (isPortrait) {
                dimenToSp(resourceId = R.dimen.dimen_size_24sp)
            } else {
                dimenToSp(resourceId = R.dimen.dimen_size_28sp)
            }
        }

    val symbolTextSize: TextUnit
        @Composable
        get() {
            return if (isPortrait) {
                dimenToSp(resourceId = R.dimen.dimen_size_14sp)
            } else {
                dimenToSp(resourceId = R.dimen.dimen_size_18sp)
            }
        }

    /**
     * Prepend text has one size for both orientations.
     */
    val prependTextSize: TextUnit
        @Composable
        get() {
            return dimenToSp(resourceId = R.dimen.prepend_text_size)
        }

    val appendTextSize: TextUnit
        @Composable
        get() {
            return if (isPortrait) {
                dimenToSp(resourceId = R.dimen.append_text_size)
            } else {
                // In landscape the append text takes the same resource as prependTextSize.
                dimenToSp(resourceId = R.dimen.prepend_text_size)
            }
        }

    /**
     * Decimal, symbol and off text all share the same portrait and landscape resource pair.
     */
    val decimalTextSize: TextUnit
        @Composable
        get() {
            return if (isPortrait) {
                dimenToSp(resourceId = R.dimen.dimen_size_14sp)
            } else {
                dimenToSp(resourceId = R.dimen.dimen_size_18sp)
            }
        }

    val offTextSize: TextUnit
        @Composable
        get() {
            return if (isPortrait) {
                dimenToSp(resourceId = R.dimen.dimen_size_14sp)
            } else {
                dimenToSp(resourceId = R.dimen.dimen_size_18sp)
            }
        }
}
