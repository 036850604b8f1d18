/*
 * Builds analytics payloads for category and facet landing pages from a string map of page values,
 * and parses flat key:value strings into such maps. getEspotAdditionalData decides between Facet
 * and Category by whether any facet names are given, and for facets passes the map through
 * getFacetPageName. The click and page-load helpers copy the map, set one label, and drop the URL
 * and breadcrumb keys. No helper changes a map that is passed in.
 */
package com.eldalix.app.categorylanding.analytics

/**
 * Returns the page map without fullURL and with espotName filled in, so the espot click events can
 * merge it over their own copy.
 */
internal fun getEspotAdditionalData(facetNames: List<String>, categoryMap: Map<String, String>, espotName: String?)
        : Map<String, String> {
    val pageType = if (facetNames.isNotEmpty()) {
        "Facet"
    } else {
        "Category"
    }

    // set category map from this for now to get update values
    val finalUpdatedData = if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap, facetNames)
    } else {
        categoryMap
    }.toMutableMap()
    finalUpdatedData.remove("fullURL")
    // A null espotName becomes empty here, so the next step falls back to the page type. For
    // example, "Search Results Top" on a facet page becomes "Facet Top", and null becomes "Facet".
    finalUpdatedData["espotName"] = espotName ?: ""
    finalUpdatedData["espotName"] = finalUpdatedData["espotName"]?.let {
        it.replace("Search Results", pageType).ifEmpty { pageType }
    }.toString()
    return finalUpdatedData
}

internal fun getFacetPageName(categoryMap: Map<String, String>, facetNames: List<String>): Map<String, String> {
    val updatedData = categoryMap.toMutableMap()
    // The facet name goes into the page name only when there is exactly one facet. With [Red],
    // "Category | Shoes" becomes "Facet | Red Shoes"; with two or more facets it becomes "Facet |
    // Shoes".
    val updatedPageName = if (facetNames.size == 1) {
        updatedData.get("pageName")?.replace("Category | ", "Facet | ${facetNames[0]} ")
    } else {
        updatedData.get("pageName")?.replace("Category | ", "Facet | ")
    }
    updatedData["pageType"] = "Facet"
    // A missing pageName is stored as an empty string rather than left out.
    updatedData["pageName"] = updatedPageName ?: ""
    updatedData.remove("searchterm")
    return updatedData.toMutableMap()
}

/**
 * A missing value and an empty value are treated alike, and both return defaultValue.
 */
fun Map<String, String>.getNonEmptyOrDefault(key: String, defaultValue: String): String {
    return this[key]?.takeIf { it.isNotEmpty() } ?: defaultValue
}

internal fun getSearchCategorySliderButtonClickEventData(categoryMap: Map<String, String>, sliderName: String?):
        Map<String, Any> {

    val finalUpdatedData = categoryMap.toMutableMap().apply {
        // pageType is read from the incoming map. If that key is missing or sliderName is null,
        // the text "null" appears in the label.
        this["interactionname"] = "${this["pageType"]} | Quick Filter | $sliderName"
        remove("fullURL")
        remove("pageCrumbs")
        remove("pageCrumbsTop")
    }

    val finalUpdatedData1 = finalUpdatedData.toMutableMap().apply {
        putAll(finalUpdatedData)
    }
    return finalUpdatedData1.toMutableMap()
}

internal fun getSortFilterClickEventData(categoryMap: Map<String, String>):
        Map<String, Any> {

    val finalUpdatedData = categoryMap.toMutableMap().apply {
        this["interactionname"] = "Sort + Filter"
        remove("fullURL")
        remove("pageCrumbs")
        remove("pageCrumbsTop")
    }

    val finalUpdatedData1 = finalUpdatedData.toMutableMap().apply {
        putAll(finalUpdatedData)
    }
    return finalUpdatedData1.toMutableMap()
}

internal fun getSortFilterPageLoadEventData(categoryMap: Map<String, String>):
        Map<String, Any> {

    val finalUpdatedData = categoryMap.toMutableMap().apply {
        // The page-load payload renames the page instead of adding an interaction name.
        this["pageName"] = "Refinement Filters"
        remove("fullURL")
        remove("pageCrumbs")
        remove("pageCrumbsTop")
    }

    val finalUpdatedData1 = finalUpdatedData.toMutableMap().apply {
        putAll(finalUpdatedData)
    }
    return finalUpdatedData1.toMutableMap()
}

/**
 * Replaces the {placeholderKey} token with that key's value from categoryMap, or with empty text
 * if the key is absent. On facet pages every "Category" is first changed to "Facet", so "Category
 * | {pageCrumbsTop}" with "Shoes" gives "Facet | Shoes".
 */
fun updateInteractionNameWithBreadcrumb(template: String, categoryMap: Map<String, String>,
                                        placeholderKey: String = "pageCrumbsTop", isFacet: Boolean): String {
    val breadcrumbValue = categoryMap[placeholderKey] ?: ""
    val templateForInteractionName = if (isFacet) {
        template.replace("Category", "Facet")
    } else {
        template
    }
    return templateForInteractionName.replace("{$placeholderKey}", breadcrumbValue)
}

/**
 * Splits a comma-separated key:value string after removing all double quotes. The first colon ends
 * a key, and later colons stay in the value. A comma read while still in a key stays part of that
 * key.
 */
fun parseStringToMap(input: String): Map<String, String> {
    val cleanedString = input.replace("\"", "")
    val resultMap = mutableMapOf<String, String>()
    var keyBuilder = StringBuilder()
    var valueBuilder = StringBuilder()
    var isReadingKey = true

    for (char in cleanedString) {
        when (char) {
            ':' -> {
                if (isReadingKey) {
                    isReadingKey = false // Start reading value
                } else {
                    valueBuilder.append(char)
                }
            }

            ',' -> {
                if (isReadingKey) {
                    keyBuilder.append(char)
                } else {
                    val key = keyBuilder.toString().trimEnd().trim()
                    // Once the key is &&products, no later comma ends the pair. As a result,
                    // "a:1,&&products:x,y,b:2" gives a=1 and &&products="x,y,b:2".
                    if (key == "&&products") {
                        // Special case: include the comma in the value
                        valueBuilder.append(char)
                    } else {
                        // Save the current key-value pair
                        resultMap[key] = valueBuilder.toString().trim()
                        // Reset for the next pair
                        keyBuilder = StringBuilder()
                        valueBuilder = StringBuilder()
                        isReadingKey = true // Start reading next key
                    }
                }
            }

            else -> {
                if (isReadingKey) {
                    keyBuilder.append(char)
                } else {
                    valueBuilder.append(char)
                }
            }
        }
    }

    // Save the last key-value pair
    val key = keyBuilder.toString().trimEnd().trim()
    // The last pair is kept only if its trimmed value has at least two characters. So a final
    // "b:2" is dropped, while earlier one-character values are kept.
    if (key.isNotEmpty() && valueBuilder.isNotEmpty() && valueBuilder.trim().length > 1) {
        resultMap[key] = valueBuilder.toString().trim()
    }

    return resultMap
}

/**
 * Parses the same way as parseStringToMap, except that navname values also keep their commas, one
 * trailing comma is removed, and the last pair is kept whatever its length.
 */
fun parseStringToMapForCategoryButtons(input: String): Map<String, String> {
    val cleanedString = input.replace("\"", "")
    val resultMap = mutableMapOf<String, String>()
    var keyBuilder = StringBuilder()
    var valueBuilder = StringBuilder()
    var isReadingKey = true

    for (char in cleanedString) {
        when (char) {
            ':' -> {
                if (isReadingKey) {
                    isReadingKey = false // Start reading value
                } else {
                    valueBuilder.append(char)
                }
            }

            ',' -> {
                if (isReadingKey) {
                    keyBuilder.append(char)
                } else {
                    val key = keyBuilder.toString().trimEnd().trim()
                    if (key == "&&products") {
                        // Special case: keep reading the value past the comma
                        valueBuilder.append(char)
                    } else {
                        // A navname value takes in everything to the end of the input. For
                        // example, "navname:Tops, Tees,id:5" gives navname="Tops, Tees,id:5".
                        if (key == "navname") {
                            // Special case: keep reading the value past the comma
                            valueBuilder.append(char)
                        } else {
                            // Save the current key-value pair
                            resultMap[key] = valueBuilder.toString().trim()
                            // Reset for the next pair
                            keyBuilder = StringBuilder()
                            valueBuilder = StringBuilder()
                            isReadingKey = true // Start reading next key
                        }
                    }
                }
            }

            else -> {
                if (isReadingKey) {
                    keyBuilder.append(char)
                } else {
                    valueBuilder.append(char)
                }
            }
        }
    }

    // A final value that ends with a comma, such as input ending "navname:Tops,", loses that one
    // comma before it is saved.
    if (valueBuilder.isNotEmpty()) {
        // Remove the trailing comma from the valueBuilder if it exists
        if (valueBuilder.toString().last() == ',') {
            val valueWithoutComma = valueBuilder.dropLast(1)
            valueBuilder = StringBuilder()
            valueBuilder.append(valueWithoutComma)
        }
    }

    // Save the last key-value pair
    val key = keyBuilder.toString().trimEnd().trim()
    if (key.isNotEmpty() && valueBuilder.isNotEmpty()) {
        resultMap[key] = valueBuilder.toString().trim()
    }
    return resultMap
}
