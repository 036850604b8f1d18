/*
 * Does the same half-second wait and focus request as requestResultsFocusAfterDelay; cancelling
 * during the delay skips it.
 */
package com.eldalix.app.categorylanding.presentation.component

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.delay

suspend fun requestResultsFocusAfterDelayAgain(resultsFocusRequester: FocusRequester) {
	delay(500)
	resultsFocusRequester.requestFocus()
}
