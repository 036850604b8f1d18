/*
 * A menu section holding one flat item list, plus the three fields shared through MoreMenuSection.
 */
package com.eldalix.app.android.data.moremenu.model

data class MoreMenu(
    override val title: String,
    override val type: MoreMenuSectionType,
    override val clientSortEnabled: Boolean,
    val menuItemList: List<MoreMenuItem>
) : MoreMenuSection(title, type, clientSortEnabled)
