/*
 * Builds the tablet inbox grid. It attaches the adapter and click listener, then sizes a vertical
 * staggered grid from the system display width. It registers a listener that recalculates the
 * column count from the configuration width whenever the configuration changes. All widths,
 * margins and column sizes are pixel values converted from the dp constants.
 */
package com.eldalix.app.android.ui.inbox.tablet

import android.app.NotificationManager
import android.content.res.Resources
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.ui.inbox.ConfigurationManager
import com.eldalix.app.android.ui.inbox.InboxMessageListAdapter
import com.eldalix.app.android.ui.inbox.tablet.TabletColumnConstants.TABLET_COLUMN_SIZE
import com.eldalix.app.android.ui.inbox.tablet.TabletColumnConstants.TABLET_MARGIN_BETWEEN_ITEMS
import com.eldalix.app.android.ui.inbox.tablet.TabletColumnConstants.TABLET_MARGIN_EDGE
import com.eldalix.app.android.ui.inbox.tablet.TabletColumnConstants.TABLET_MINIMUM_NUMBER_OF_COLUMNS
import com.eldalix.app.android.ui.inbox.tablet.TabletColumnConstants.getNumberOfColumns
import com.eldalix.app.android.ui.inbox.tablet.Util.Companion.calculateWithMinimum
import com.eldalix.app.common.util.toPixels

class TabletRecyclerViewFactory(
    private val messages: List<InboxMessageData>,
    private val notificationManager: NotificationManager,
    private val orientationChangeManager: ConfigurationManager,
    private val onClickListener: InboxMessageListAdapter.OnMessageClickListener
) {
    fun setup(recyclerView: RecyclerView) {
        // Same adapter setup as on phones, except that true is passed as the third argument.
        val adapter = InboxMessageListAdapter(recyclerView.context, messages as MutableList<InboxMessageData>, true, notificationManager)
        adapter.setOnItemClickListener(onClickListener)
        recyclerView.adapter = adapter

        // The initial count uses the whole system display width, not the RecyclerView's own width.
        // For example, a width of 2000 with margins of 32 and 48 and a column of 628 gives
        // (2000-64+48)/676 = 2.
        val columns = getNumberOfColumns(
            width = Resources.getSystem().displayMetrics.widthPixels,
            edgeMargin = TABLET_MARGIN_EDGE.toPixels(),
            internalMargin = TABLET_MARGIN_BETWEEN_ITEMS.toPixels(),
            columnWidth = TABLET_COLUMN_SIZE.toPixels()
        )
        // This single layout manager instance is both attached to the view below and updated by
        // the listener, so later span changes apply to the visible grid.
        val layoutManager = StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
        orientationChangeManager.addListener(
            SetNumberOfColumnsConfigurationListener(
                layoutManager = layoutManager,
                formula = {
                    calculateWithMinimum(TABLET_MINIMUM_NUMBER_OF_COLUMNS, getNumberOfColumns(
                        width = it,
                        edgeMargin = TABLET_MARGIN_EDGE.toPixels(),
                        internalMargin = TABLET_MARGIN_BETWEEN_ITEMS.toPixels(),
                        columnWidth = TABLET_COLUMN_SIZE.toPixels()
                    ))
                }
            )
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }
}
