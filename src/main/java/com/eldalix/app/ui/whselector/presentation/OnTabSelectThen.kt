package com.eldalix.app.ui.whselector.presentation

import android.view.KeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * Tag used to locate [OnTabSelectThen] for UI tests.
 */
internal const val ON_TAB_SELECT_THEN_TEST_TAG = "OnTabSelectThen test tag"

/**
 * Place this at any location where you wish to successfully execute something (exp: a SafeFocus) once the user presses
 * the tab key.
 *
 * @param onTabSelect a function that is executed once a tab has been selected
 */
@Composable
internal fun OnTabSelectThen(onTabSelect: () -> Unit) {
    // Empty row with no visible content. clickable makes it focusable so it can get key events,
    // while clearAndSetSemantics hides it from a11y services.
    Row(
        modifier = Modifier
            .testTag(ON_TAB_SELECT_THEN_TEST_TAG)
            .clearAndSetSemantics { } // exposes no semantics of its own
            .onPreviewKeyEvent { keyEvent ->
                if (keyEvent.key == Key.Tab && keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    // Only the Tab key-down reaches this point, so one press runs onTabSelect
                    // once, not again on key-up.
                    onTabSelect()
                    // Returning true consumes the Tab, so normal focus traversal does not also run
                    // for it.
                    true
                } else {
                    // Other keys and the Tab key-up pass through to normal handling.
                    false
                }
            }
            .clickable {  }, // no-op click handler
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) { }
}
