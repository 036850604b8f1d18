/*
 * Fetches the more-menu JSON from remote config, parses it into sections and returns a copy with
 * locale-aware title sorting applied wherever a clientSortEnabled flag asks for it. The parsed but
 * unsorted list is kept in a field so isInboxFeatureEnabled can search it, which means getMoreMenu
 * must run before that check.
 */
package com.eldalix.app.android.data.moremenu

import com.eldalix.app.android.data.moremenu.model.MoreMenu
import com.eldalix.app.android.data.moremenu.model.MoreMenuSection
import com.eldalix.app.android.data.moremenu.model.MoreMenuSectionType
import com.eldalix.app.android.data.moremenu.model.MoreMenuSubsection
import com.eldalix.app.android.data.moremenu.model.MoreMenuTextSection
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import java.text.Collator
import java.util.Locale
import javax.inject.Inject

class MoreMenuRepositoryImpl @Inject constructor(
    private val costcoFirebaseManager: CostcoFirebaseManager,
    private val parser: MoreMenuParser,
) : MoreMenuRepository {

    /**
     * Holds the parser output before any sorting; it is replaced on every getMoreMenu call.
     */
    private lateinit var _menu: List<MoreMenuSection>

    private fun applyMenuItemsAlphabeticalSorting(
        sections: List<MoreMenuSection>,
    ): List<MoreMenuSection> =
        sections.map { section ->
            when (section.type) {
                // MENU and ESPOT sections are both read as MoreMenu; their items are sorted by
                // title only when the menu's own flag is set.
                MoreMenuSectionType.MENU,
                MoreMenuSectionType.ESPOT,
                -> {
                    val menu = section as MoreMenu
                    if (!menu.clientSortEnabled) {
                        menu
                    } else {
                        val collator = getCollator()
                        val sortedMenuItems = menu.menuItemList.sortedWith { itemA, itemB -> collator.compare(itemA.title, itemB.title) }
                        menu.copy(menuItemList = sortedMenuItems)
                    }
                }
                // Here the section flag only decides subsection order, while each subsection's
                // items follow that subsection's own flag in both branches. For example, a section
                // flag of false with a subsection flag of true keeps the subsections in order but
                // sorts that subsection's items.
                MoreMenuSectionType.TEXT -> {
                    val textSection = section as MoreMenuTextSection
                    if (!textSection.clientSortEnabled) {
                        val updatedSubSections = textSection.subSections.map { subSection ->
                            sortSubSectionItems(subSection)
                        }
                        textSection.copy(subSections = updatedSubSections)
                    } else {
                        val collator = getCollator()
                        val sortedSubSections = textSection.subSections.sortedWith { subsectionA, subsectionB -> collator.compare(subsectionA.title, subsectionB.title) }
                        val sortedItemsSubSections = sortedSubSections.map { subSection ->
                            sortSubSectionItems(subSection)
                        }
                        textSection.copy(subSections = sortedItemsSubSections)
                    }
                }
            }
        }

    /**
     * A new collator for the current default locale is built on each call. IDENTICAL strength
     * keeps titles that differ only in case or accents from comparing equal, and canonical
     * decomposition lets precomposed and decomposed accented letters compare alike.
     */
    private fun getCollator(): Collator =
        Collator
            .getInstance(Locale.getDefault())
            .apply {
                strength = Collator.IDENTICAL
                decomposition = Collator.CANONICAL_DECOMPOSITION
            }

    /**
     * sortedWith is stable, so items with equal titles keep their relative order.
     */
    private fun sortSubSectionItems(subSection: MoreMenuSubsection): MoreMenuSubsection =
        if (!subSection.clientSortEnabled) {
            subSection
        } else {
            val collator = getCollator()
            val sortedItems = subSection.items.sortedWith { itemA, itemB -> collator.compare(itemA.title, itemB.title) }
            subSection.copy(items = sortedItems)
        }

    /**
     * _menu is assigned before sorting, so it keeps the parsed order.
     */
    override fun getMoreMenu(): List<MoreMenuSection> =
        costcoFirebaseManager.getRemoteConfigStringValue(KEY_FIREBASE_MORE_MENU)
            .let(parser::parseMenuJson)
            .also { _menu = it }
            .let(::applyMenuItemsAlphabeticalSorting)

    /**
     * Reads the menu kept by the last getMoreMenu (throws before the first call). The feature is
     * matched without regard to case, as the menu adapter badges the "inbox" row.
     */
    override fun isInboxFeatureEnabled(): Boolean =
        _menu.any { section ->
            when (section) {
                is MoreMenu -> section.menuItemList
                is MoreMenuTextSection -> section.subSections.flatMap { it.items }
            }.any { item -> item.feature.equals(FEATURE_INBOX, ignoreCase = true) }
        }

    companion object {
        private const val KEY_FIREBASE_MORE_MENU = "more_menu_v2"
        private const val FEATURE_INBOX = "inbox"
    }
}
