package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

class Looper(
    private val max: Int,
    private val min: Int = 0
) {
    /**
     * Looper forms a loop between two integers represented by [min] and [max]
     * where [min] is the starting number
     * and [max] is the ending number
     *
     * If the [proposed] input is in range, [proposed] will be returned
     * If the [proposed] input is out of range, it will loop through and return
     * the appropriate position
     *
     * for example:
     * looper(max = 5, min = 0).loop(3) returns 3
     * looper(max = 5, min = 0).loop(6) returns 0
     * looper(max = 5, min = 0).loop(7) returns 1
     * looper(max = 5, min = 3).loop(2) returns 5
     * looper(max = 5, min = 3).loop(1) returns 4
     */

    fun loop(proposed: Int): Int {
        var ret = proposed
        if (ret > max) {
            // The range is inclusive, with max - min + 1 values. For max 5, min 0, an input of 7
            // gives 7 % 6 = 1.
            ret = ((ret - min) % (max - min + 1)) + min
        } else if (ret < min) {
            // Counting back from max: for max 5, min 3, an input of 1 gives 5 - (1 % 3) = 4.
            ret = max - ((min - ret - 1) % (max - min + 1))
        }
        // ret value is returned as it is if the condition doesn't satisfy the if or else if statement
        return ret
    }
}
