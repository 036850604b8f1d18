/*
 * Maps data-layer more-menu models to UI models, translating a menu's section type and giving text
 * sections and subsections a fixed UI type.
 */
package com.eldalix.app.android.ui.menu.moremenu.model

import com.eldalix.app.android.data.moremenu.model.MoreMenu
import com.eldalix.app.android.data.moremenu.model.MoreMenuSectionType
import com.eldalix.app.android.data.moremenu.model.MoreMenuSubsection
import com.eldalix.app.android.data.moremenu.model.MoreMenuTextSection

import javax.inject.Inject

class UiMoreMenuMapperImpl @Inject constructor() : UiMoreMenuMapper {

    /**
     * Every menu becomes a UiMoreMenuSection whatever its MENU, ESPOT or TEXT type; toUiType sets
     * the tag.
     */
    override fun toUiSection(menu: MoreMenu): UiMoreMenuSection {
        return UiMoreMenuSection(
            type = toUiType(menu.type),
            title = menu.title,
            menuItemList = menu.menuItemList
        )
    }

    /**
     * Always tagged TEXT_SECTION; only the title is carried over.
     */
    override fun toUiSection(textSection: MoreMenuTextSection): UiMoreMenuTextSection {
        return UiMoreMenuTextSection(
            type = UiMoreMenuType.TEXT_SECTION,
            title = textSection.title
        )
    }

    /**
     * With no else branch, adding a MoreMenuSectionType constant stops this when from compiling
     * until it gets a branch.
     */
    private fun toUiType(type: MoreMenuSectionType): UiMoreMenuType {
        return when (type) {
            MoreMenuSectionType.MENU -> UiMoreMenuType.MENU_SECTION
            MoreMenuSectionType.ESPOT -> UiMoreMenuType.ESPOT_SECTION
            MoreMenuSectionType.TEXT -> UiMoreMenuType.TEXT_SECTION
        }
    }

    /**
     * Always tagged TEXT_SUBSECTION; title, description and items pass through unchanged.
     */
    override fun toUiSubsection(subsection: MoreMenuSubsection): UiMoreMenuTextSubSection {
        return UiMoreMenuTextSubSection(
            type = UiMoreMenuType.TEXT_SUBSECTION,
            title = subsection.title,
            description = subsection.description,
            items = subsection.items
        )
    }
}
