/*
 * Builds the phone inbox list by wiring a message adapter, its click listener and a single-column
 * vertical layout into a given RecyclerView. It also registers a configuration listener, so that
 * later orientation changes switch the adapter between its portrait and landscape modes.
 */
package com.eldalix.app.android.ui.inbox.phone

import android.app.NotificationManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.ui.inbox.ConfigurationManager
import com.eldalix.app.android.ui.inbox.InboxMessageListAdapter

class PhoneRecyclerViewFactory(
    private val messages: List<InboxMessageData>,
    private val notificationManager: NotificationManager,
    private val orientationChangeManager: ConfigurationManager,
    private val onClickListener: InboxMessageListAdapter.OnMessageClickListener
) {
    fun setup(recyclerView: RecyclerView) {
        // The `as` cast hands the same list object to the adapter without copying it. The third
        // argument is false here, while the tablet factory passes true.
        val adapter = InboxMessageListAdapter(recyclerView.context, messages as MutableList<InboxMessageData>, false, notificationManager)
        // The listener keeps a reference to this adapter and acts on it each time the manager
        // reports a configuration change.
        orientationChangeManager.addListener(SetAdapterModeConfigurationListener(adapter))
        adapter.setOnItemClickListener(onClickListener)
        recyclerView.adapter = adapter
        // A staggered grid with a span count of 1 lays items out as a plain vertical list.
        recyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.itemAnimator = DefaultItemAnimator()
    }
}
