/*
 * Derives each accordion item's visual state from shared Compose state: a selected index and a map
 * of per-index expanded flags. Every getter goes through isBulletAccordionComponentSelected, so
 * gradient, color, chevron icon and accessibility text always agree for a given index.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.GradientType

private const val talkbackStringExpanded: String = "expanded"
private const val talkbackStringCollapsed: String = "collapsed"

class BulletAccordionHelper(
    private val isLandscape: Boolean,
    private val bulletAccordionMap: SnapshotStateMap<Int, Boolean>,
    private val selectedIndex: MutableIntState
) {
    fun getIsLandscape(): Boolean = isLandscape

    fun getGradientType(selectedGradientType: GradientType, unselectedGradientType: GradientType, index: Int): GradientType {
        return if (isBulletAccordionComponentSelected(index)) selectedGradientType else unselectedGradientType
    }
    fun getColorString(selectedColorString: String, unselectedColorString: String, index: Int): String =
        if (isBulletAccordionComponentSelected(index)) selectedColorString else unselectedColorString

    /**
     * With the isLandscape flag set, matching the selected index is enough; otherwise the map
     * entry must also be true, e.g. selectedIndex 2 with map[2] missing gives null == true, which
     * is false, so the item shows as collapsed.
     */
    fun isBulletAccordionComponentSelected(index: Int): Boolean {
        return when (isLandscape) {
            true -> selectedIndex.intValue == index
            false -> selectedIndex.intValue == index && bulletAccordionMap[index] == true
        }
    }

    fun getVectorId(index: Int): Int {
        return if (isBulletAccordionComponentSelected(index)) R.drawable.chevron_up else R.drawable.chevron_down
    }

    fun getTalkBackString(index: Int, talkbackString: String): String {
        // Appends a space and then "expanded" or "collapsed" to the caller's label.
        return if(isBulletAccordionComponentSelected(index)) "$talkbackString $talkbackStringExpanded" else "$talkbackString $talkbackStringCollapsed"
    }
}
