/*
 * Clamps a value from below. For example, a minimum of 1 with a calculation of 0 gives 1, and a
 * calculation of 3 gives 3.
 */
package com.eldalix.app.android.ui.inbox.tablet

class Util {
    companion object {
        fun calculateWithMinimum(minimum: Int, calculation: Int): Int {
            return if (calculation > minimum) return calculation else minimum
        }
    }
}
