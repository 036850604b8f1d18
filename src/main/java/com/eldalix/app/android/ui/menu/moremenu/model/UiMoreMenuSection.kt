/*
 * UI entry for a menu section, holding the data-layer items it lists.
 */
package com.eldalix.app.android.ui.menu.moremenu.model

import com.eldalix.app.android.data.moremenu.model.MoreMenuItem

data class UiMoreMenuSection(
    override val type: UiMoreMenuType,
    override val title: String,
    val menuItemList: List<MoreMenuItem>
) : UiMoreMenuItem(type, title)
