package com.eldalix.app.navheader.presentation.components

import androidx.compose.runtime.Composable
import com.eldalix.app.ui.util.a11y.SafeFocus

// Empty focus content used by SecondaryHeader.kt
@Suppress("ObjectPropertyName", "ClassName")
internal object `ComposableSingletons$SecondaryHeaderKt` {
    /**
     * Shared no-op lambda that ignores SafeFocus and draws nothing.
     */
    internal val `lambda$1598026553`: @Composable (SafeFocus) -> Unit =
        { _: SafeFocus -> } // No actual content.
}
