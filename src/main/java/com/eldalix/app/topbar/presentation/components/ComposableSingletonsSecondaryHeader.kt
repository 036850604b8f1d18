package com.eldalix.app.topbar.presentation.components

import androidx.compose.runtime.Composable
import com.eldalix.app.ui.util.a11y.SafeFocus

// Shared empty content used by SecondaryHeader for SafeFocus slots
internal object `ComposableSingletons$SecondaryHeaderKt` {
/**
 * Ignores the SafeFocus argument and emits no UI.
 */
val `lambda$-827124821`: @Composable (SafeFocus) -> Unit = { it: SafeFocus ->
}
}
