/*
 * Provides a modifier that makes an element focusable and draws an indication for it, a Material 3
 * ripple by default.
 */
package com.eldalix.app.sdui.util

import androidx.compose.foundation.Indication
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Focusable and indication share one interaction source, so the focus events focusable emits are
 * what the indication draws; passing null as the indication draws nothing.
 */
@Composable
fun Modifier.focusableWithKeyboardIndicator(
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = ripple(),
): Modifier =
    this
        .focusable(enabled = true, interactionSource = source)
        .indication(source, indication)
