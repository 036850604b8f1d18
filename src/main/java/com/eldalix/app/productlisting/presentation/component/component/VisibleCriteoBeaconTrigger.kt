/*
 * Layout callback that decides whether to send a view beacon. On each call it checks on-screen
 * visibility and that the item is a CRITEO_PRODUCT. If both pass, it starts ViewBeaconCoroutine on
 * the IO dispatcher. It keeps that job so this instance has at most one delayed job pending at a
 * time.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.Context

import androidx.compose.ui.layout.LayoutCoordinates

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.util.isViewVisible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class VisibleCriteoBeaconTrigger(
    private val context: Context,
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler
) : (LayoutCoordinates) -> Unit {

    /**
     * Holds the most recently launched job of this instance. It is null until the first launch.
     */
    private var beaconJob: Job? = null

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        if (!isViewVisible(context, layoutCoordinates)) return
        // Visibility is checked first. For items that are not visible, the cast never runs, so it
        // cannot throw for them.
        if ((item as SearchItemComponentModel).itemType != ItemType.CRITEO_PRODUCT) return
        // A passing callback starts a delayed job unless one is still running. Detached items are
        // filtered after the delay, and the triggered flag skips items already sent.
        if (beaconJob?.isActive == true) return
        // Example: calls at 0 ms and 300 ms start only one job, because the first is still in its
        // one-second delay. A call at 1.2 s starts a new job.
        beaconJob = CoroutineScope(Dispatchers.IO).launch {
            ViewBeaconCoroutine(layoutCoordinates, item, beaconHandler).invoke()
        }
    }
}
