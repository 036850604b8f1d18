/*
 * Holds row heights per uid and orientation for MaxHeightLazyRow, which treats -1 from
 * getMaxRowHeight as not yet measured.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

interface MaxHeightRowHandler {
    fun clearMaxRowHeight()

    fun clearMaxRowHeightWhenListUpdated(uid: String, hashCode: Int, isPortrait: Boolean)

    fun setMaxRowHeight(uid: String, maxHeight: Int, isPortrait: Boolean)

    fun getMaxRowHeight(uid: String, isPortrait: Boolean): Int
}
