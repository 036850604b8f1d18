/*
 * Turns color strings into ARGB ints through Android's Color.parseColor, which throws on
 * unrecognized input.
 */
package com.eldalix.app.sdui.util

import android.graphics.Color
import androidx.annotation.ColorInt

class ParseColorFactory {
    @ColorInt
    fun parse(colorString: String): Int {
        return Color.parseColor(colorString)
    }
}
