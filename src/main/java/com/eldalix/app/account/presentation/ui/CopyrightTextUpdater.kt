package com.eldalix.app.account.presentation.ui

class CopyrightTextUpdater(private val viewModel: AccountViewModel) {
    suspend fun update(text: String) {
        // Replaces the whole text; nothing is appended.
        viewModel._copyrightText.value = text
    }
}
