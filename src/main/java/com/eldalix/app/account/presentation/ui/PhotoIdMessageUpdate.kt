/*
 * Sets the photo message to the membership counter text when no photo image is available.
 */
package com.eldalix.app.account.presentation.ui

import android.content.Context
import com.eldalix.app.account.R
import kotlinx.coroutines.CoroutineScope

private suspend fun photoIdMessageUpdate(
    coroutineScope: CoroutineScope,
    image: String?,
    viewModel: AccountViewModel,
    context: Context,
) {
    // Null and empty both count as missing; with an image present the existing message stays
    // unchanged.
    if (image.isNullOrEmpty()) {
        viewModel._photoMessage.value = context.resources.getString(R.string.membership_counter_message)
    }
}
