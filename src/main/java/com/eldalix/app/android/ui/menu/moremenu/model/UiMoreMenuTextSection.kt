/*
 * UI entry for a text section, carrying only type and title.
 */
package com.eldalix.app.android.ui.menu.moremenu.model

data class UiMoreMenuTextSection(
    override val type: UiMoreMenuType,
    override val title: String,
) : UiMoreMenuItem(type, title)
