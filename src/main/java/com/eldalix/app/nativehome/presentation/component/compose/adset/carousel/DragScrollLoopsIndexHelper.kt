/*
 * Converts between zero-based shown item indices and a real index range that has one extra slot
 * before and one after the shown items, passing each index through a Looper built for its range.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

class DragScrollLoopsIndexHelper(
    shownItemCount: Int
){

    private val realLooper: Looper
    private val shownLooper: Looper

    val realSize: Int
    val realIndexFirst: Int
    val realIndexLast: Int

    val shownIndexFirst: Int
    val shownIndexLast: Int

    /**
     * With shownItemCount 3, the shown indices are 1..3, realSize is 5 and the real indices are
     * 0..4. A count of zero or less throws.
     */
    init {
        // shown index range
        shownIndexFirst = 1
        shownIndexLast = shownItemCount
        // real size
        realSize = shownItemCount + 2
        // real index
        realIndexFirst = 0
        realIndexLast = shownItemCount + 1
        // real looper
        realLooper = Looper(realIndexLast, realIndexFirst)
        // shown looper
        shownLooper = Looper(shownItemCount, shownIndexFirst)
        // shown item count must be positive
        if (shownItemCount <= 0) throw ArgumentEqualOrSmallerThanZeroIllegalArgumentException()
    }

    /**
     * True when the looped real index falls on a shown slot, not on either extra end slot.
     */
    fun isShownIndex(realIndex: Int): Boolean {
        val loop = realLooper.loop(realIndex)
        return shownIndexFirst <= loop && loop <= shownIndexLast
    }

    fun realIndexFrom(shownIndex: Int): Int {
        // Adding shownIndexFirst moves the zero-based index past the leading extra slot.
        return realLooper.loop(shownIndex + shownIndexFirst)
    }

    fun shownIndexFrom(realIndex: Int): Int {
        // Subtracting shownIndexFirst turns the looped index back into a zero-based one.
        return shownLooper.loop(realIndex) - shownIndexFirst
    }

}
