/*
 * UI entry for a text subsection, adding a description and data-layer items to type and title.
 */
package com.eldalix.app.android.ui.menu.moremenu.model

import com.eldalix.app.android.data.moremenu.model.MoreMenuItem

data class UiMoreMenuTextSubSection(
    override val type: UiMoreMenuType,
    override val title: String,
    val description: String,
    val items: List<MoreMenuItem>
) : UiMoreMenuItem(type, title)
