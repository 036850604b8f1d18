/*
 * A described group of items nested inside MoreMenuTextSection, not itself a MoreMenuSection.
 */
package com.eldalix.app.android.data.moremenu.model

data class MoreMenuSubsection(
    val title: String,
    val description: String,
    val clientSortEnabled: Boolean,
    val items: List<MoreMenuItem>
)
