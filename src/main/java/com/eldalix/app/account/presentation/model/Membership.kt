/*
 * Holds a membership's title, feature, target URL and a useNative flag.
 */
package com.eldalix.app.account.presentation.model

data class Membership(
    val useNative: Boolean,
    val feature: String,
    val targetUrl: String,
    val title: String,
)
