/*
 * Shows a dimmed, full-size overlay with a centered progress indicator while the supplied
 * spinner's isVisible value is true, and shows nothing while it is false.
 */
package com.eldalix.app.auth.spinner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * Displays a full-screen, semi-transparent overlay with a centered spinner that swallows touches while visible.
 */
@Composable
fun LoadingComponent(globalSpinner: GlobalSpinner) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // visibility changes are picked up only while the host is started.
    val isVisible by globalSpinner.isVisible.collectAsStateWithLifecycle()

    // When false, no Box is composed, so the host view draws nothing.
    if (isVisible) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.3f))
                .pointerInput(Unit) {},
            contentAlignment = Alignment.Center
        ) {
            // The default indeterminate overload spins until the overlay leaves composition.
            CircularProgressIndicator(
                color = PalletColor.costcoBlue,
                strokeWidth = 4.dp,
            )
        }
    }
}
