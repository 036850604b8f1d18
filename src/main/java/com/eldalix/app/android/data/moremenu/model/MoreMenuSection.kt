/*
 * Sealed base that gives MoreMenu and MoreMenuTextSection their shared title, type and sort flag.
 */
package com.eldalix.app.android.data.moremenu.model

sealed class MoreMenuSection(
    open val title: String,
    open val type: MoreMenuSectionType,
    open val clientSortEnabled: Boolean
)
