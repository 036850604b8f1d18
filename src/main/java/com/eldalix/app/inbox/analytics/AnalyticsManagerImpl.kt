/*
 * Turns inbox and account UI events into analytics events. Each report method builds one event
 * object and hands it to the injected Analytics tracker, and no state is kept between calls. Click
 * and tap reports need an interaction name formatted from string resources, which is why the
 * application context is injected.
 */
package com.eldalix.app.inbox.analytics

import android.content.Context
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.inbox.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class AnalyticsManagerImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val analytics: Analytics
) : NotificationAnalyticsManager {
    override fun reportInboxPageLoad() {
        analytics.trackEvent(InboxPageLoad())
    }

    override fun reportInboxMessageClick(notificationType: String?, title: String?) {
        // If the title or the type is null or empty, the report is dropped silently and nothing is
        // tracked.
        if (title.isNullOrEmpty() || notificationType.isNullOrEmpty())
            return

        // Type and title are joined before formatting, so type "Promo" and title "Sale" pass
        // "Promo | Sale" as the second argument.
        val interactionName = appContext.getString(
            R.string.analytics_x_pipe_y,
            "Inbox",
            "$notificationType | $title"
        )
        analytics.trackEvent(InboxMessageClick(interactionName))
    }

    override fun reportInboxNotificationTap(notificationType: String?, title: String?, sendDate: String) {
        if (title.isNullOrEmpty() || notificationType.isNullOrEmpty())
            return

        // Here the title is its own format argument, and the pipe joins the type with the send
        // date instead.
        val interactionName = appContext.getString(
            R.string.analytics_x_pipe_y1_pipe_y2,
            "Notification Clicked", title,
            "$notificationType | $sendDate"
        )
        analytics.trackEvent(InboxNotificationTap(interactionName))
    }

    override fun reportInboxNotificationReceived(sendDate: String?, title: String?) {
        /* no-op */
    }

    override fun reportAccountPageLoad() {
        analytics.trackEvent(AccountPageLoadEvent())
    }
}
