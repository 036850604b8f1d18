/*
 * Holds the tablet grid sizes in dp and computes how many fixed-width columns fit across a width.
 */
package com.eldalix.app.android.ui.inbox.tablet

import androidx.compose.ui.unit.dp

object TabletColumnConstants {

    fun getNumberOfColumns(
        width: Int,
        edgeMargin: Int,
        internalMargin: Int = 0,
        columnWidth: Int
    ): Int {
        // Example: width 1000, edge 16, gap 24, column 314 gives (1000-32+24)/338 = 2.
        return (width - edgeMargin * 2 + internalMargin) / (columnWidth + internalMargin)
    }

    const val TABLET_MINIMUM_NUMBER_OF_COLUMNS = 1
    val TABLET_MARGIN_EDGE = 16.dp
    val TABLET_MARGIN_BETWEEN_ITEMS = 24.dp
    val TABLET_COLUMN_SIZE = 314.dp
}
