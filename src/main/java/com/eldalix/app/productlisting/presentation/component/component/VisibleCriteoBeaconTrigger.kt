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
import kotlinx.coroutines.launch

internal class VisibleCriteoBeaconTrigger(
    private val context: Context,
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Layout callbacks repeat on every move, so off-screen items return before any work is
        // started.
        if (!isViewVisible(context, layoutCoordinates)) return
        if ((item as SearchItemComponentModel).itemType != ItemType.CRITEO_PRODUCT) return
        // Each passing callback starts its own delayed job. Detached items are filtered after the
        // delay, and the triggered flag skips items already sent.
        CoroutineScope(Dispatchers.IO).launch {
            ViewBeaconCoroutine(layoutCoordinates, item, beaconHandler).invoke()
        }
    }
}
