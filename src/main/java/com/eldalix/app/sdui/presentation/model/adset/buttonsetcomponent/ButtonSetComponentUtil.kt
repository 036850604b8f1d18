package com.eldalix.app.sdui.presentation.model.adset.buttonsetcomponent

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel

/**
 * Converts a list of FilterItemComponentModel into a ButtonSetComponentModel by mapping
 * each filter item to a ButtonComponentModel. The button list is null if the input is null.
 */
internal fun mapToButtonSetComponent(
    filterItemComponentModels: List<FilterItemComponentModel>?
): ButtonSetComponentModel {
    // Keeps input order. Null input gives a null button list, while an empty list gives an empty
    // one.
    val buttonComponentModels = filterItemComponentModels?.map {
        it.mapToButtonComponent()
    }
    return ButtonSetComponentModel(buttonsList = buttonComponentModels)
}

/**
 * Maps a FilterComponentModel to a ButtonSetComponentModel for GRS filters.
 *
 *  - Only processes temp filter groups with facetKey == "attributes.category_info"
 *  - Directly maps each filterItemComponentModel under such groups to ButtonComponentModel
 *  - Example: "Home > Bed & Bath > Towels"
 *
 * Example of input JSON structure:
 *
 * {
 *   "expressSearchQuery": "towel",
 *   "filterTabComponentModel": { ... },
 *   "filterGroupComponentModel": [
 *     {
 *       "facetKey": "item_category",
 *       "facetName": "Category",
 *       "filterItemComponentModel": [ {}, {} ]
 *     }
 *   ],
 *   "tempFilterGroupComponentModel": [
 *     {
 *       "facetKey": "attributes.category_info",
 *       "facetName": "Category",
 *       "status": "COMPOSITE_SELECTED",
 *       "filterItemComponentModel": [
 *         {
 *           "meta": {
 *             "Hierarchy": { "attrName": "These, CatL1, CatL2", "order": "1" },
 *             "Category Level": { "attrName": "CatL1", "order": "1" }
 *           },
 *           "facetKey": "attributes.category_info",
 *           "facetValue": "These",
 *           "label": "Bed & Bath",
 *           "filterItemKey": "These-attributes",
 *           "terms": { "attributes.category_info": "These", "attributes.category_level1": "These" },
 *           "isSelected": false
 *         }
 *       ]
 *     },
 *     {
 *       "facetKey": "item_category",
 *       "facetName": "Category",
 *       "filterItemComponentModel": [
 *         {
 *           "label": "Item Category 1",
 *           "subCategoryList": [
 *             {
 *               "meta": { "category": "All Bed & Linens" },
 *               "label": "All Bed & Linens",
 *               "isSelected": false,
 *               "subCategoryList": [
 *                 {
 *                   "meta": { "category": "Towels & Washcloths" },
 *                   "label": "Towels & Washcloths",
 *                   "isSelected": false
 *                 }
 *               ]
 *             }
 *           ]
 *         }
 *       ]
 *     }
 *   ]
 * }
 * */
fun FilterComponentModel.mapToButtonSetComponentForGrsFilter(
): ButtonSetComponentModel {
    // Null temp groups are treated as empty, which yields a button set with an empty list.
    val allFilters = this.tempFilterGroupComponentModel ?: emptyList()

    val buttonComponentModels = ArrayList<ButtonComponentModel>()

    // Each item of a category_info group becomes one button. Groups without items produce nothing.
    val filteredGroups = allFilters.filter {
        it.facetKey == "attributes.category_info" &&
            !it.filterItemComponentModel.isNullOrEmpty()
    }
    filteredGroups.forEach { group ->
        // Process each item within the group
        group.filterItemComponentModel?.forEachIndexed { itemIndex, item ->
            // Check if any descendant is selected in the subCategoryList
            val isSubCategorySelected = item.subCategoryList?.any { it.hasSelectedDescendant() } == true

            // An item counts as selected if it or any descendant is. For example, an unselected
            // item with a selected grandchild gives true.
            val selectedItem = item.isSelected || isSubCategorySelected

            // The copied group holds only this item, so each button's child filter list narrows to
            // that single item.
            val updatedGroup = group.copy(
                filterItemComponentModel = listOf(
                    item.copy(
                        isSelected = selectedItem
                    )
                )
            )
            // grandParentIndex is looked up in allFilters, not filteredGroups, so it indexes
            // tempFilterGroupComponentModel. Equal groups resolve to the first one's index.
            buttonComponentModels.add(
                ButtonComponentModel(
                    title = item.label,
                    metadata = item.meta,
                    leadsToFSAChdi = item.leadsToFSAChdi,
                    filterGroupComponentModelList = listOf(updatedGroup),
                    filterItemKey = item.filterItemKey,
                    index = allFilters.indexOf(group),
                    innerIndex = itemIndex,
                    isButtonSelected = selectedItem
                )
            )
        }
    }

    return ButtonSetComponentModel(
        buttonsList = buttonComponentModels
    )
}

/**
 * GRS searches read category_info groups from filterGroupComponentModel. Other searches flatten
 * item_category groups into plain buttons.
 */
internal fun FilterComponentModel.mapToButtonSetComponent(
    isGrsSearch: Boolean
): ButtonSetComponentModel {
    if (isGrsSearch) {
        // Case 1: isGrsSearch = true
        val filteredGroups = this.filterGroupComponentModel
            .orEmpty()
            .filter {
                it.facetKey == "attributes.category_info" &&
                    !it.filterItemComponentModel.isNullOrEmpty()
            }
            // Narrow each group's filterItemComponentModel list to the selected items' children
            .map { group ->
                val originalItems = group.filterItemComponentModel
                // Replaces the items with the children of the first selected item, or leaves them
                // as they were when none qualifies.
                val filteredItems = originalItems?.getSelectedFilterItems()
                // Return a new copy of the group with the modified nested list
                group.copy(filterItemComponentModel = filteredItems)
            }

        // Use a temporary list to collect items from all groups
        val allButtonComponentModels = mutableListOf<ButtonComponentModel>()

        filteredGroups.forEach { group ->
            group.filterItemComponentModel?.let {
                allButtonComponentModels.addAll(it.map { item ->
                    val group = filteredGroups.map {
                        // Every button gets fresh shallow copies of all filtered groups. Assigning
                        // the first copy's list therefore leaves filteredGroups and other buttons'
                        // groups untouched.
                        it.copy()
                    }
                    group.getOrNull(0)?.filterItemComponentModel =
                        listOf(item)
                    ButtonComponentModel(
                        title = item.label,
                        metadata = item.meta,
                        leadsToFSAChdi = item.leadsToFSAChdi,
                        filterGroupComponentModelList = group
                    )

                })
            }
        }
        // Buttons on this path carry no indices, item key or selection state.
        return ButtonSetComponentModel(buttonsList = allButtonComponentModels)

    } else {
        // No subcategory narrowing here. Items of all item_category groups are concatenated in
        // group order.
        val filteredGroups = this.filterGroupComponentModel
            .orEmpty()
            .filter {
                it.facetKey == "item_category" &&
                    !it.filterItemComponentModel.isNullOrEmpty()
            }
        // Collect all individual child items into a single list
        val singleFilterItems = ArrayList<FilterItemComponentModel>()
        filteredGroups.forEach { group ->
            singleFilterItems.addAll(group.filterItemComponentModel.orEmpty())
        }
        return mapToButtonSetComponent(
            singleFilterItems
        )
    }

}

/**
 * Finds a `FilterItemComponentModel` with an exact match for the given encoded selected key,
 * searching only within the temporary filter group (`tempFilterGroupComponentModel`).
 *
 * The function performs a recursive, depth-first search that:
 *  - Returns the first `FilterItemComponentModel` whose `filterItemKey` exactly equals [encodedKey].
 *  - Checks parent nodes first, then recursively searches child nodes.
 *  - Returns `null` if no match is found.
 *
 * @param encodedKey The key of the selected item.
 * @return The matching `FilterItemComponentModel` if found, otherwise `null`.
 */
fun FilterComponentModel.findFilterItemByKey(encodedKey: String?): FilterItemComponentModel? {
    // A null or empty key returns null without searching.
    if (encodedKey.isNullOrEmpty()) return null

    // Step 1: Use the temporary filter group for search
    val tempGroup = this.tempFilterGroupComponentModel.orEmpty()

    // Step 2: Iterate through each temp group
    for (group in tempGroup) {
        // Groups whose item list is null are skipped.
        val items = group.filterItemComponentModel ?: continue

        // Step 3: Perform recursive depth-first search
        val found = findInFilterItemsRecursive(items, encodedKey)
        if (found != null) return found
    }

    // Step 4: No matching filter item found
    return null
}

/**
 * Recursively searches a list of [FilterItemComponentModel] and their nested
 * subcategories for a matching [encodedKey].
 *
 * This function performs a **depth-first search**, checking:
 *  - Each item's own `filterItemKey`
 *  - All nested `subCategoryList` levels
 *
 * Returns the first exact match found, or `null` if none exist.
 */
private fun findInFilterItemsRecursive(
    items: List<FilterItemComponentModel>,
    encodedKey: String
): FilterItemComponentModel? {
    // Pre-order depth-first search, so with duplicate keys the earliest item in group and list
    // order wins.
    for (item in items) {
        // Check if current item matches
        if (item.filterItemKey == encodedKey) return item

        // Recurse into subcategories if available
        val subList = item.subCategoryList
        if (!subList.isNullOrEmpty()) {
            val nested = findInFilterItemsRecursive(subList, encodedKey)
            if (nested != null) return nested
        }
    }
    return null
}

/**
 * Returns the `subCategoryList` of the first item in this list that is selected and has a
 * non-null `subCategoryList`.
 *
 * Nested `subCategoryList` levels are visited as well, but their results are not used.
 * If no such item is found, this list is returned unchanged.
 */
fun List<FilterItemComponentModel>.getSelectedFilterItems(): List<FilterItemComponentModel> {
    val result = ArrayList<FilterItemComponentModel>()

    for (item in this) {
        // A selected item with a null subCategoryList does not end the search.
        if (item.isSelected) {
            val selectedChildren = item.subCategoryList
            if (selectedChildren != null) {
                result.addAll(selectedChildren)
                // An empty subCategoryList still returns here. For [a(selected, sub=[]),
                // b(selected, sub=[x])] the result is [].
                return result
            }
        }
        val children = item.subCategoryList
        if (children != null) children.getSelectedFilterItems()
    }

    // With no match the receiver itself is returned, not a copy.
    return this
}

// Extension function to recursively check the subtree
fun FilterItemComponentModel.hasSelectedDescendant(): Boolean {
    // 1. Check self
    if (this.isSelected) return true

    // 2. Check children
    subCategoryList?.forEach { child ->
        if (child.hasSelectedDescendant()) return true
    }
    // Returns true on the first selected node found. The receiver counts as its own descendant.
    return false
}

// Maps a single filter item to a button component
fun FilterItemComponentModel.mapToButtonComponent(): ButtonComponentModel {
    // Only label, meta and leadsToFSAChdi are set. Indices, key, selection and child filters are
    // not filled in here.
    return ButtonComponentModel(
        title = label,
        metadata = meta,
        leadsToFSAChdi = leadsToFSAChdi
    )
}
