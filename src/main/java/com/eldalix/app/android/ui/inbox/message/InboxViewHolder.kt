/*
 * Binds one inbox message to a reusable list row whose views are passed in ready-made, so binding
 * does no view lookup. Each bind sets the click listener, hands the message to the setMessageData
 * callback, applies phone-only line limits, sets the read badge and screen-reader text, starts an
 * asynchronous image load, and finally applies fonts. The image load reports failures to the
 * shared ImageLoadingErrorTracker passed into bind.
 */
package com.eldalix.app.android.ui.inbox.message

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.R
import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.ui.inbox.InboxMessageOnClickListener
import com.eldalix.app.android.ui.inbox.InboxMessageScreenReaderDescriptions
import com.eldalix.app.android.ui.inbox.message.imageloader.InboxMessageImageLoaderHandler
import com.eldalix.app.android.ui.inbox.setScreenReaderDescription
import com.eldalix.app.android.ui.inbox.setUnreadReadVisibility
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts
import com.google.android.material.card.MaterialCardView

class InboxViewHolder(
    private val isTablet: Boolean,
    root: View,
    private val messageTitle: TextView,
    private val messageBody: TextView,
    private val readBadge: TextView,
    private val cardView: MaterialCardView,
    private val imageView: ImageView,
    private val setMessageData: (InboxMessageData) -> Unit
) : RecyclerView.ViewHolder(root) {
    /**
     * Called for every row shown, so every value set here overwrites what the previous message
     * left on a recycled holder.
     */
    fun bind(
        item: InboxMessageData,
        context: Context,
        imageLoadingErrorTracker: ImageLoadingErrorTracker,
        onClickListener: InboxMessageOnClickListener
    ) {
        cardView.setOnClickListener(onClickListener)
        setMessageData(item)

        // These localized strings feed only the screen-reader description built below; they are
        // read again on every bind.
        val readMessageBody = context.resources.getString(R.string.Inbox_Message_Unread)
        val readMessageTitle = context.resources.getString(R.string.Inbox_Message_Message)
        val altImage = context.resources.getString(R.string.Inbox_Message_Image)

        // isTablet is fixed per holder, so tablet holders never get these limits and phone holders
        // always do.
        if (!isTablet) {
            messageTitle.maxLines = 2
            messageBody.maxLines = 3
        }

        setUnreadReadVisibility(item.readStatus, readBadge)
        setScreenReaderDescription(
            item.readStatus,
            item.imageContentDescription,
            cardView,
            InboxMessageScreenReaderDescriptions(
                readMessageBody,
                altImage,
                item.imageContentDescription,
                readMessageTitle,
                item.title,
                item.body,
                item.footerMessage
            )
        )

        // A fresh handler and listener chain is built per bind; on failure the view falls back to
        // ic_default_inbox_background and the tracker is told.
        InboxMessageImageLoaderHandler(isTablet).handleImageLoad(
            imageUrl = item.imageURL,
            errorImageId = R.drawable.ic_default_inbox_background,
            imageView = imageView,
            imageLoadingErrorTracker = imageLoadingErrorTracker
        )

        FeatureFlagFonts(context).defaultFonts(null, messageTitle.rootView)
        // Runs after the call that covers the row's root view, so whatever that call sets on the
        // title is followed by the bold font.
        FeatureFlagFonts(context).defaultFonts(
            ResourcesCompat.getFont(context, R.font.helvetica_neue_bold),
            messageTitle
        )
    }
}
