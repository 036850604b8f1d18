/*
 * Forwards a click to the optional message listener along with the inbox item given at
 * construction; nothing happens when the view or listener is null.
 */
package com.eldalix.app.android.ui.inbox

import android.view.View
import com.eldalix.app.android.data.inbox.model.InboxMessageData

class InboxMessageOnClickListener(
    private val onMessageClickListener: InboxMessageListAdapter.OnMessageClickListener?,
    private val item: InboxMessageData
): View.OnClickListener {
    override fun onClick(v: View?) {
        v?.let {
            onMessageClickListener?.onMessageClicked(it, item)
        }
    }
}
