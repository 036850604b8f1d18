/*
 * Small Compose helpers that read density, orientation and a tablet boolean resource for layout
 * decisions, plus a lookup of the notification system service.
 */
package com.eldalix.app.inbox.presentation.component

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.Dp
import com.eldalix.app.inbox.R

@Composable
fun pixelsToDp(pixels: Int): Dp {
    // Divides by the current screen density, e.g. 300 px at density 2.0 gives 150 dp.
    return with(LocalDensity.current) { pixels.toDp() }
}

@Composable
internal fun isLandScape() = (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)

@Composable
internal fun isTablet() = booleanResource(R.bool.Inbox_Message_IsTablet)

@Composable
fun getNumberOfColumns(): Int {
    val isLandScape = (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)
    return if (isLandScape){
        // Tablets show three columns in landscape and two in portrait; other devices get one
        // column in either orientation.
        if (isTablet()) 3 else 1
    }else{
        if (isTablet()) 2 else 1
    }
}

@Composable
fun provideNotificationManager(context: Context): NotificationManager {
    // The cast throws if the service lookup does not return a NotificationManager.
    return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
