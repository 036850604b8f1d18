package com.eldalix.app.sdui.presentation.component.adset.carousel

/**
 * Looper implements loop/circle math logic.
 * Takes 2 inputs: max value for circle step and min value (0 by default).
 * Can return forwards and backwards shifted values.
 */
class Looper(private val max: Int, private val min: Int = 0) {
    fun loop(value: Int): Int {
        return when {
            // With max=4 and min=0, value 6 becomes 6 % 5 = 1.
            value > max -> (value - min) % (max - min + 1) + min
            // With max=4 and min=0, value -1 becomes 4 - 0 = 4.
            value < min -> max - (min - value - 1) % (max - min + 1)
            else -> value
        }
    }
}
