/*
 * Adapts a fixed list of inbox messages to a RecyclerView, choosing one of four row layouts per
 * position. The choice depends on three things: the tablet flag, the orientation stored in
 * currentOrientation, and whether the position appears in isErrorForPosition. Each bind builds a
 * click listener through a factory and an ImageLoadingErrorTracker, then delegates to
 * handleBinding. The tracker receives the same error list that getItemViewType reads.
 * modeLandscape and modePortrait only change the stored orientation. They do not notify the
 * adapter, so existing rows keep their layout until RecyclerView asks for view types again.
 */
package com.eldalix.app.android.ui.inbox

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.ui.inbox.message.FactoryViewHoldersInboxMessage
import com.eldalix.app.android.ui.inbox.message.ImageLoadingErrorTracker
import com.eldalix.app.android.ui.inbox.message.InboxViewHolder
import com.eldalix.app.android.ui.inbox.message.ViewTypesInbox

class InboxMessageListAdapter(
    private val context: Context,
    private val messageList: List<InboxMessageData>,
    private val isTablet: Boolean,
    private val notificationManager: NotificationManager,
    private val viewHolderFactory: FactoryViewHoldersInboxMessage = FactoryViewHoldersInboxMessage(
        isTablet
    ),
    private val onClickListenerFactory: FactoryInboxMessageOnClickListener = FactoryInboxMessageOnClickListener(),
    private val isErrorForPosition: ArrayList<Int> = arrayListOf()
) : RecyclerView.Adapter<InboxViewHolder>() {

    interface OnMessageClickListener {
        fun onMessageClicked(view: View, item: InboxMessageData)
    }

    /**
     * Stays null until setOnItemClickListener runs, and it is read at each bind. A listener set
     * later reaches only rows bound after that.
     */
    private var onMessageClickListener: OnMessageClickListener? = null
    /**
     * Captured once at construction and changed afterwards only by modeLandscape and modePortrait.
     */
    private var currentOrientation: Int = context.resources.configuration.orientation

    override fun getItemCount(): Int = messageList.size
    /**
     * Tablets ignore orientation and use only the two portrait types. Phones combine the error
     * flag with orientation. For example, a phone in landscape with position 2 listed as an error
     * gets ErrorLandscape. An orientation that is neither portrait nor landscape falls through to
     * Portrait, even for error positions.
     */
    override fun getItemViewType(position: Int): Int {
        val isError = isErrorForPosition.contains(position)
        return if (isError && isTablet) {
            ViewTypesInbox.ErrorPortrait.ordinal
        } else if (isTablet){
            // set the portrait mode item
            ViewTypesInbox.Portrait.ordinal
        } else if (isError && currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewTypesInbox.ErrorPortrait.ordinal
        } else if (isError && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewTypesInbox.ErrorLandscape.ordinal
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewTypesInbox.Landscape.ordinal
        } else {
            ViewTypesInbox.Portrait.ordinal
        }
    }

    override fun onBindViewHolder(holder: InboxViewHolder, position: Int) {
        val item: InboxMessageData = messageList[position]
        // The listener's item is looked up by the holder's adapter position, while the bound data
        // uses the position argument.
        val onClickListener = onClickListenerFactory.createInboxMessageOnClickListener(
            this.onMessageClickListener,
            getItem(holder.adapterPosition),
            notificationManager
        )
        // Passes the adapter's own error list rather than a copy, so both see the same instance.
        val imageLoadingErrorTracker = ImageLoadingErrorTracker(
            position,
            errorPositions = isErrorForPosition
        )
        handleBinding(
            item,
            holder,
            context,
            onClickListener = onClickListener,
            imageLoadingErrorTracker
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxViewHolder {
        // View types are enum ordinals. Portrait, and any value not matched above, gets the
        // portrait binding.
        return when (viewType) {
            ViewTypesInbox.ErrorPortrait.ordinal -> {
                viewHolderFactory.inboxViewHolder(viewHolderFactory.errorPortraitBinding(parent))
            }

            ViewTypesInbox.ErrorLandscape.ordinal -> {
                viewHolderFactory.inboxViewHolder(viewHolderFactory.errorLandscapeBinding(parent))
            }

            ViewTypesInbox.Landscape.ordinal -> {
                viewHolderFactory.inboxViewHolder(viewHolderFactory.landscapeBinding(parent))
            }

            else -> {
                viewHolderFactory.inboxViewHolder(viewHolderFactory.portraitBinding(parent))
            }
        }
    }

    /**
     * Indexes the list directly, so an out-of-range position throws.
     */
    fun getItem(position: Int): InboxMessageData = messageList[position]
    fun modeLandscape() {
        currentOrientation = Configuration.ORIENTATION_LANDSCAPE
    }

    fun modePortrait() {
        currentOrientation = Configuration.ORIENTATION_PORTRAIT
    }

    fun setOnItemClickListener(onMessageClickListener: OnMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener
    }
}
