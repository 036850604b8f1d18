/*
 * Contract for loading an inbox message's details from its data and a FragmentManager.
 */
package com.eldalix.app.android.ui.inbox

import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.data.inbox.model.InboxMessageData

interface InboxItemListener {

    fun loadInboxDetails(item: InboxMessageData, fragmentManager: FragmentManager)
}
