/*
 * Sealed base that gives each more-menu UI entry a type and title.
 */
package com.eldalix.app.android.ui.menu.moremenu.model

sealed class UiMoreMenuItem(
    open val type: UiMoreMenuType,
    open val title: String
)
