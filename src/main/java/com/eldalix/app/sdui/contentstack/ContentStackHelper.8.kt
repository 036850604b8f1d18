package com.eldalix.app.sdui.contentstack

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingEntry
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.home.PageComposerItem
import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageV2Dto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesV2Dto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageV2Dto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

// Gathers references from each kind of composer page and maps resolved reference data
// back onto the category landing and feature page models.
@StabilityInferred(parameters = 1)
data object ContentStackHelper {

    /**
     * Collects references from every row, left-column and right-column composer item on the
     * homepage. All extract calls share one uidMap, so the result merges references from all
     * entries. If there are no entries, the map comes back empty.
     */
    fun getReferencesFromPageComposer(homepageDto: HomepageDto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, List<String>>()
        // Entries, composer items, rows and columns may all be null. A null one is skipped instead
        // of failing the whole page.
        homepageDto.pageEntries.forEach { entry: PageEntry? ->
            entry?.content?.pageComposer?.forEach { composerItem: PageComposerItem? ->
                composerItem?.row?.rowComposerItems?.let {
                    extractReferencesFromRowComposer(it, uidMap)
                }
                composerItem?.column?.leftColumnComposerItems?.let {
                    extractReferencesFromLeftColumnComposer(it, uidMap)
                }
                composerItem?.column?.rightColumnComposerItems?.let {
                    extractReferencesFromRightColumnComposer(it, uidMap)
                }
            }
        }
        return uidMap
    }

    /**
     * Works like the homepage walk, except that genericPageDto.pageEntries and its entries are
     * non-null here. Only content, pageComposer and the items below them are null-checked.
     */
    fun getReferencesFromFeaturePageComposer(genericPageDto: GenericPageDto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, List<String>>()
        genericPageDto.pageEntries.forEach { entry ->
            entry.content?.pageComposer?.forEach { composerItem ->
                composerItem?.row?.rowComposerItems?.let {
                    extractReferencesFromRowComposer(it, uidMap)
                }
                composerItem?.column?.leftColumnComposerItems?.let {
                    extractReferencesFromLeftColumnComposer(it, uidMap)
                }
                composerItem?.column?.rightColumnComposerItems?.let {
                    extractReferencesFromRightColumnComposer(it, uidMap)
                }
            }
        }
        return uidMap
    }

    /**
     * V1 search sections wrap their placements in adPlacements, so each section is unwrapped
     * first. A section or adPlacements that is null adds nothing.
     */
    fun getReferencesFromSearchPageComposer(searchPageDto: SearchPageDto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, List<String>>()
        searchPageDto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * V2 sections are the placement lists themselves and go to extractReferenceFromAdplacements
     * directly, unlike the V1 search page.
     */
    fun getReferencesFromSearchPageV2Composer(searchPageV2Dto: SearchPageV2Dto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, List<String>>()
        searchPageV2Dto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    fun getReferencesFromSearchRulesV2Composer(searchRulesV2Dto: SearchRulesV2Dto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, List<String>>()
        searchRulesV2Dto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * Uses the same V1 shape as getReferencesFromSearchPageComposer, so each section is unwrapped
     * through adPlacements.
     */
    fun getReferencesFromZeroSearchPageComposer(zeroSearchPageDto: ZeroSearchPageDto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, List<String>>()
        zeroSearchPageDto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    fun getReferencesFromZeroSearchPageV2Composer(zeroSearchPageV2Dto: ZeroSearchPageV2Dto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, List<String>>()
        zeroSearchPageV2Dto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * Both pageEntries and each entry may be null here. A null list gives an empty map.
     */
    fun getReferencesFromCategoryLandingPageComposer(categoryLandingPageDto: CategoryLandingPageDto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, List<String>>()
        categoryLandingPageDto.pageEntries?.forEach { entry ->
            entry?.aboveSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry?.belowSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry?.ingridSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * Builds new objects through copy instead of writing into the input. Every list keeps its
     * length and order, so placement positions still line up with the DTO the references were
     * collected from.
     */
    fun mapReferenceDataToCategoryLandingPage(
        categoryLandingPageDto: CategoryLandingPageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): CategoryLandingPageDto {
        // A null entry maps to null and a null pageEntries stays null, so the shape of the input
        // is kept.
        val newPageEntries = categoryLandingPageDto.pageEntries?.map { entry: CategoryLandingEntry? ->
            entry?.copy(
                aboveSearchResults = entry.aboveSearchResults?.map { placeHolderItem ->
                    mapAdPlacementItem(placeHolderItem, uidToResolved, json)
                },
                belowSearchResults = entry.belowSearchResults?.map { placeHolderItem ->
                    mapAdPlacementItem(placeHolderItem, uidToResolved, json)
                },
                ingridSearchResults = entry.ingridSearchResults?.map { placeHolderItem ->
                    mapAdPlacementItem(placeHolderItem, uidToResolved, json)
                }
            )
        }
        return categoryLandingPageDto.copy(pageEntries = newPageEntries)
    }

    /**
     * Mirrors getReferencesFromFeaturePageComposer. Row, left-column and right-column items are
     * each passed with uidToResolved and json to their own mapper.
     */
    fun mapReferenceDataToFeaturePage(
        genericPageDto: GenericPageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): GenericPageDto {
        // Entries without content keep null content. Null composer items, rows and columns pass
        // through unchanged, so only lists that exist are rebuilt.
        val newPageEntries = genericPageDto.pageEntries.map { entry ->
            val newContent = entry.content?.let { content ->
                val newPageComposer = content.pageComposer?.map { composerItem ->
                    composerItem?.copy(
                        row = composerItem.row?.let { row ->
                            row.copy(
                                rowComposerItems = row.rowComposerItems?.map { rowComposerItem ->
                                    mapRowComposerItem(rowComposerItem, uidToResolved, json)
                                }
                            )
                        },
                        column = composerItem.column?.let { column ->
                            column.copy(
                                leftColumnComposerItems = column.leftColumnComposerItems?.map { leftColumnComposerItem ->
                                    mapLeftColumnItem(
                                        leftColumnComposerItem,
                                        uidToResolved,
                                        json
                                    )
                                },
                                rightColumnComposerItems = column.rightColumnComposerItems?.map { rightColumnComposerItem ->
                                    mapRightColumnItem(rightColumnComposerItem, uidToResolved, json)
                                }
                            )
                        }
                    )
                }
                // Only pageComposer is replaced. Every other field of content is carried over by
                // copy.
                content.copy(pageComposer = newPageComposer)
            }
            entry.copy(content = newContent)
        }
        return genericPageDto.copy(pageEntries = newPageEntries)
    }

}
