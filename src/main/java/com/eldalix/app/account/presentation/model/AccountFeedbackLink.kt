/*
 * Holds a feedback link's display title and its URL.
 */
package com.eldalix.app.account.presentation.model

data class AccountFeedbackLink(
    val title: String,
    val url: String,
)
