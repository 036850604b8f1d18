/*
 * Holds one reusable lambda that draws a fixed, untranslated Cancel label in a row-scoped slot.
 */
package com.eldalix.app.account.presentation.component.appsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsNotificationSystemSettingsDialog {
    val cancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel"
        )
    }
}
