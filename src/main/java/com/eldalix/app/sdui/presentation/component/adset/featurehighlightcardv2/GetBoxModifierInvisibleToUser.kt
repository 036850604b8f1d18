/*
 * Semantics block that calls invisibleToUser, so accessibility services skip the node while it is
 * still laid out and drawn on screen.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * invisibleToUser is an experimental Compose UI API, so this opt-in is needed for it to compile.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal object GetBoxModifierInvisibleToUser : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        props.invisibleToUser()
    }
}
