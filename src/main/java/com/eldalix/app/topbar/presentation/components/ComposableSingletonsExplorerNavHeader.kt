package com.eldalix.app.topbar.presentation.components

import androidx.compose.runtime.Composable
import com.eldalix.app.ui.util.a11y.SafeFocus

// Shared empty content used by ExplorerNavHeader for SafeFocus slots
internal object `ComposableSingletons$ExplorerNavHeaderKt` {
/**
 * Empty SafeFocus content that ignores its argument and draws nothing.
 */
val `lambda$-270553599`: @Composable (SafeFocus) -> Unit = { it: SafeFocus ->
}
/**
 * Same empty content, held as a separate value.
 */
val `lambda$-1182184418`: @Composable (SafeFocus) -> Unit = { it: SafeFocus ->
}
}
