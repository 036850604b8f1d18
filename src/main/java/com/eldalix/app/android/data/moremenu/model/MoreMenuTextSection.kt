/*
 * A section built from subsections, each carrying its own items and sort flag, unlike MoreMenu's
 * single list.
 */
package com.eldalix.app.android.data.moremenu.model

data class MoreMenuTextSection(
    override val title: String,
    override val type: MoreMenuSectionType,
    override val clientSortEnabled: Boolean,
    val subSections: List<MoreMenuSubsection>
) : MoreMenuSection(title, type, clientSortEnabled)
