/*
 * One menu entry; only badgeCount is mutable and defaults to zero, so it can change after
 * construction.
 */
package com.eldalix.app.android.data.moremenu.model

data class MoreMenuItem(
    val title: String,
    val targetUrl: String,
    val imageUrl: String,
    val feature: String,
    val active: Boolean,
    val useNative: Boolean,
    val targetTab: String,
    val adaText: String,
    var badgeCount: Int = 0
)
