package com.eldalix.app.android.util

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationUtilTest {

    @Test
    fun aShownNotificationCanBeSwipedAway() {
        val context = RuntimeEnvironment.getApplication()
        NotificationUtil.showNotification(context, "Title", "Message", Intent(Intent.ACTION_VIEW), 7, "channel", "Channel")

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(notificationManager).getNotification(7)
        assertEquals(0, notification.flags and Notification.FLAG_ONGOING_EVENT)
    }
}
