/*
 * Configures the inbox RecyclerView by handing it to the phone or tablet factory, chosen by the
 * device type.
 */
package com.eldalix.app.android.ui.inbox

import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.ui.inbox.phone.PhoneRecyclerViewFactory
import com.eldalix.app.android.ui.inbox.tablet.TabletRecyclerViewFactory
import com.eldalix.app.android.util.system.DeviceType

class InboxRecyclerViewBuilder {
    fun setup(
        deviceType: DeviceType,
        recyclerView: RecyclerView,
        phoneRecyclerViewFactory: PhoneRecyclerViewFactory,
        tabletRecyclerViewFactory: TabletRecyclerViewFactory
    ) {
        // Any device type other than PHONE or TABLET leaves the RecyclerView untouched, so neither
        // factory's setup runs.
        when(deviceType) {
            DeviceType.PHONE -> { phoneRecyclerViewFactory.setup(recyclerView) }
            DeviceType.TABLET -> { tabletRecyclerViewFactory.setup(recyclerView) }
            else -> { }
        }
    }
}
