package com.eldalix.app.topbar.presentation.components

import androidx.compose.runtime.Composable
import com.eldalix.app.ui.util.a11y.SafeFocus

// Shared empty content used by DefaultNavSearchHeader for SafeFocus slots
internal object `ComposableSingletons$DefaultNavSearchHeaderKt` {
/**
 * Ignores the SafeFocus argument and emits nothing, leaving the slot empty.
 */
val `lambda$204537745`: @Composable (SafeFocus) -> Unit = { it: SafeFocus ->
}
}
