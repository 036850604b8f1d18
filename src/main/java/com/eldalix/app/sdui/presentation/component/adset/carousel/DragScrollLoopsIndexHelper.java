/*
 * Maps between the carousel items the user sees and positions in a larger backing range that adds
 * one extra slot before and one after them, so a drag can run past either end. The constructor
 * fixes every bound from the shown count, and both conversions pass through a Looper built from
 * those bounds.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DragScrollLoopsIndexHelper {
    public static final int $stable = 0;
    /**
     * Never assigned, so it keeps Java's default of 0, and the real range runs from 0 to
     * shownItemCount + 1.
     */
    private int realIndexFirst;
    private final int realIndexLast;
    private final int realSize;
    private final int shownIndexFirst;
    private final int shownIndexLast;
    @NotNull
    private final Looper realLooper;
    @NotNull
    private final Looper shownLooper;

    /**
     * Example: 3 shown items give shown bounds 1..3, real size 5 and real bounds 0..4, which
     * leaves slots 0 and 4 as padding. A count of zero or less throws, though only after both
     * Loopers are built.
     */
    public DragScrollLoopsIndexHelper(int shownItemCount) {
        this.shownIndexFirst = 1;
        this.shownIndexLast = shownItemCount;
        int realSize = shownItemCount + 2;
        this.realSize = realSize;
        int realIndexLast = shownItemCount + 1;
        this.realIndexLast = realIndexLast;
        int realIndexFirst = this.realIndexFirst;
        this.realLooper = new Looper(realIndexLast, realIndexFirst);
        this.shownLooper = new Looper(shownItemCount, 1);
        if (shownItemCount <= 0) {
            throw new ArgumentEqualOrSmallerThanZeroIllegalArgumentException();
        }
    }

    public final int getRealIndexFirst() {
        return this.realIndexFirst;
    }

    public final int getRealIndexLast() {
        return this.realIndexLast;
    }

    public final int getRealSize() {
        return this.realSize;
    }

    public final int getShownIndexFirst() {
        return this.shownIndexFirst;
    }

    public final int getShownIndexLast() {
        return this.shownIndexLast;
    }

    /**
     * After looping, only values in 1..shownIndexLast count as shown, so the padding slots 0 and
     * realIndexLast give false.
     */
    public final boolean isShownIndex(int realIndex) {
        int shownIndexFirst = this.shownIndexFirst;
        int shownIndexLast = this.shownIndexLast;
        int loop = this.realLooper.loop(realIndex);
        return shownIndexFirst <= loop && loop <= shownIndexLast;
    }

    /**
     * Adds shownIndexFirst, so shown index 0 becomes real position 1 before it is looped.
     */
    public final int realIndexFrom(int shownIndex) {
        return this.realLooper.loop(this.shownIndexFirst + shownIndex);
    }

    /**
     * Subtracts shownIndexFirst after looping, turning the result into a zero-based shown index.
     */
    public final int shownIndexFrom(int realIndex) {
        return this.shownLooper.loop(realIndex) - this.shownIndexFirst;
    }
}
