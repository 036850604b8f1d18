/*
 * Appends this tracker's position to a shared list on each error() call; repeated calls add
 * duplicates.
 */
package com.eldalix.app.android.ui.inbox.message

class ImageLoadingErrorTracker(
    private val position: Int,
    private val errorPositions: ArrayList<Int>
) {
    fun error() {
        errorPositions.add(position)
    }
}
