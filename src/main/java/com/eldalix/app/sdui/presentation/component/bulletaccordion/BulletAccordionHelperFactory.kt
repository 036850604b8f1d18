/*
 * Holds the layout flag and shared accordion state, and builds helpers from them.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap

class BulletAccordionHelperFactory(
    private val isLandscape: Boolean,
    private val bulletAccordionMap: SnapshotStateMap<Int, Boolean>,
    private val selectedIndex: MutableIntState
) {
    /**
     * A new helper is built on every read, but each one wraps the same map and index state, so all
     * of them report the same selection.
     */
    val bulletAccordionHelper: BulletAccordionHelper
        get() = BulletAccordionHelper(
            isLandscape = isLandscape,
            bulletAccordionMap = bulletAccordionMap,
            selectedIndex = selectedIndex
        )
}
