/*
 * A MutableInteractionSource that discards every interaction: emit drops it, tryEmit still reports
 * success, and interactions is an empty flow, so indications never observe presses.
 */
package com.eldalix.app.bottomtabnavigation.presentation.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource : MutableInteractionSource {
    override val interactions = emptyFlow<Interaction>()
    override suspend fun emit(interaction: Interaction) {}
    override fun tryEmit(interaction: Interaction) = true
}
