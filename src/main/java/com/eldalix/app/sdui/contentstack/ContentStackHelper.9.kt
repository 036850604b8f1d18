package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.RowComposerItem
import com.eldalix.app.sdui.contentstack.model.common.SearchPageEntry
import com.eldalix.app.sdui.contentstack.model.common.SearchPageV2Entry
import com.eldalix.app.sdui.contentstack.model.common.SearchResults
import com.eldalix.app.sdui.contentstack.model.home.Column
import com.eldalix.app.sdui.contentstack.model.home.Content
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.home.LeftColumnComposerItem
import com.eldalix.app.sdui.contentstack.model.home.PageComposerItem
import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import com.eldalix.app.sdui.contentstack.model.home.RightColumnComposerItem
import com.eldalix.app.sdui.contentstack.model.home.Row
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageV2Dto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesV2Dto
import com.eldalix.app.sdui.contentstack.model.search.V2RuleEntry
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageV2Dto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Each function rebuilds the entry tree with copy and returns a new root object; nothing here
 * assigns into the DTO passed in. The same uidToResolved map and Json instance go to every item
 * mapper, so all slots resolve against one lookup.
 */
object ContentStackHelper {

    /**
     * Map reference data to HomepageDto page
     */
    fun mapReferenceDataToHomePage(
        homepageDto: HomepageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): HomepageDto {
        // The inner reads of pageEntry.content, pageComposerItem.row and pageComposerItem.column
        // need no null checks. Each ?.copy evaluates its arguments only after its receiver has
        // proved non-null. A null content, row, column or composer item stays null instead of
        // being dropped, so every list keeps its size and positions.
        val updatedPageEntries = homepageDto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                content = pageEntry.content?.copy(
                    pageComposer = pageEntry.content.pageComposer?.map { pageComposerItem ->
                        pageComposerItem?.copy(
                            row = pageComposerItem.row?.copy(
                                rowComposerItems = pageComposerItem.row.rowComposerItems?.map { rowItem ->
                                    mapRowComposerItem(rowItem, uidToResolved, json)
                                }
                            ),
                            column = pageComposerItem.column?.copy(
                                leftColumnComposerItems = pageComposerItem.column.leftColumnComposerItems?.map { leftColumnItem ->
                                    mapLeftColumnItem(leftColumnItem, uidToResolved, json)
                                },
                                rightColumnComposerItems = pageComposerItem.column.rightColumnComposerItems?.map { rightColumnItem ->
                                    mapRightColumnItem(rightColumnItem, uidToResolved, json)
                                }
                            )
                        )
                    }
                )
            )
        }

        // Only pageEntries is replaced; every other field of the homepage DTO is carried over
        // unchanged by copy.
        return homepageDto.copy(pageEntries = updatedPageEntries)
    }

    /**
     * Map reference data to SearchPageDto page
     */
    fun mapReferenceDataToSearchPage(
        searchPageDto: SearchPageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): SearchPageDto {
        // The three result slots are treated alike. A null wrapper or a null adPlacements list
        // passes through unchanged, and each placement keeps its index.
        val updatedPageEntries = searchPageDto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.copy(
                    adPlacements = pageEntry.aboveSearchResults.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                ),
                belowSearchResults = pageEntry.belowSearchResults?.copy(
                    adPlacements = pageEntry.belowSearchResults.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                ),
                ingridSearchResults = pageEntry.ingridSearchResults?.copy(
                    adPlacements = pageEntry.ingridSearchResults.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                )
            )
        }

        return searchPageDto.copy(pageEntries = updatedPageEntries)
    }

    /**
     * Resolves ad placements in SearchRulesV2Dto entries, where each slot is a plain list, as in
     * the V2 search page.
     */
    fun mapReferenceDataToSearchRulesV2Page(
        searchRulesV2Dto: SearchRulesV2Dto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): SearchRulesV2Dto {
        // Each of the three slots is mapped one for one with the same ad placement mapper.
        val updatedPageEntries = searchRulesV2Dto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                belowSearchResults = pageEntry.belowSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                ingridSearchResults = pageEntry.ingridSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                }
            )
        }

        return searchRulesV2Dto.copy(pageEntries = updatedPageEntries)
    }

    fun mapReferenceDataToSearchV2Page(
        searchPageDto: SearchPageV2Dto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): SearchPageV2Dto {
        // In V2 entries each slot holds the placement list directly, with no wrapper to copy. A
        // null slot stays null, an empty list stays empty, and the mapped list has one item per
        // input placement, in the same order.
        val updatedPageEntries = searchPageDto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                belowSearchResults = pageEntry.belowSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                ingridSearchResults = pageEntry.ingridSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                }
            )
        }

        return searchPageDto.copy(pageEntries = updatedPageEntries)
    }

    /**
     * Map reference data to ZeroSearchPageDto page
     */
    fun mapReferenceDataToZeroSearchPage(
        zeroSearchPageDto: ZeroSearchPageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): ZeroSearchPageDto {
        // Zero-search entries wrap their placements like SearchPageDto does, so each wrapper is
        // copied with only adPlacements replaced.
        val updatedPageEntries = zeroSearchPageDto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.copy(
                    adPlacements = pageEntry.aboveSearchResults.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                ),
                belowSearchResults = pageEntry.belowSearchResults?.copy(
                    adPlacements = pageEntry.belowSearchResults.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                ),
                ingridSearchResults = pageEntry.ingridSearchResults?.copy(
                    adPlacements = pageEntry.ingridSearchResults.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                )
            )
        }

        return zeroSearchPageDto.copy(pageEntries = updatedPageEntries)
    }
    /**
     * Zero-search V2 entries use plain placement lists, handled the same way as
     * mapReferenceDataToSearchV2Page.
     */
    fun mapReferenceDataToZeroSearchV2Page(
        zeroSearchPageV2Dto: ZeroSearchPageV2Dto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): ZeroSearchPageV2Dto {
        val updatedPageEntries = zeroSearchPageV2Dto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                belowSearchResults = pageEntry.belowSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                ingridSearchResults = pageEntry.ingridSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                }
            )
        }

        return zeroSearchPageV2Dto.copy(pageEntries = updatedPageEntries)
    }
}
