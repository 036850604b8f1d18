/*
 * Provides one RowScope content lambda for a button's content slot, rendering the fixed, unstyled
 * English label "Send Feedback".
 */
@file:Suppress("ktlint:standard:filename")

package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsFeedBackComposeKt {
    /** Label of the feedback button. */
    val sendFeedbackButtonContent: @Composable RowScope.() -> Unit = {
        Text("Send Feedback")
    }
}
