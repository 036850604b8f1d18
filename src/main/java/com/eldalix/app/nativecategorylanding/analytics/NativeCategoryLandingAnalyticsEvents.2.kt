package com.eldalix.app.nativecategorylanding.analytics

internal fun getFacetPageName(data: Map<String, String>, facetVal: List<String>): Map<String, String> {
    val sendData: MutableMap<String, String> = data.toMutableMap()

    val newPageName = if (facetVal.size == 1) {
        sendData["pageName"]?.replace("Category | ", "Facet | " + facetVal[0] + " ")
    } else {
        sendData["pageName"]?.replace("Category | ", "Facet | ")
    }

    sendData["pageType"] = "Facet"
    sendData["pageName"] = newPageName ?: ""
    sendData.remove("searchterm")
    return sendData.toMutableMap()
}

fun Map<String, String>.getNonEmptyOrDefault(key: String, defaultValue: String): String {
    return this[key]?.takeIf { it.isNotEmpty() } ?: defaultValue
}

internal fun getEspotAdditionalData(facetVal: List<String>, data: Map<String, String>, espotPageName: String?): Map<String, String> {
    val screenName: String = if (facetVal.isNotEmpty()) "Facet" else "Category"

    val sendData: MutableMap<String, String> = if (facetVal.isNotEmpty()) {
        getFacetPageName(data, facetVal).toMutableMap()
    } else {
        data.toMutableMap()
    }

    sendData["espotName"] = espotPageName ?: ""
    sendData["espotName"] = sendData["espotName"]?.replace("Search Results", screenName)?.replace("", screenName).toString()

    sendData["pageName"] = sendData["pageName"]?.replace("Shop", "Category", ignoreCase = true).toString()
    sendData["pageType"] = sendData["pageType"]?.replace("Shop", "Category", ignoreCase = true).toString()

    return sendData
}

internal fun getSortFilterClickEventData(returnedData: Map<String, String>): Map<String, Any> {
    val sendData: MutableMap<String, String> = returnedData.toMutableMap()

    with(sendData) {
        put("interactionname", "Sort + Filter")
        remove("full url")
        remove("pageCrumbs")
        remove("pageCrumbsTop")
    }

    sendData.putAll(sendData.toMap())
    return sendData.toMutableMap()
}

internal fun getSortFilterPageLoadEventData(returnedData: Map<String, String>): Map<String, Any> {
    val sendData: MutableMap<String, String> = returnedData.toMutableMap()

    with(sendData) {
        put("pageName", "Category | Sort + Filter")
        remove("full url")
        remove("pageCrumbs")
        remove("pageCrumbsTop")
    }

    sendData.putAll(sendData.toMap())
    return sendData.toMutableMap()
}

// Parses "key:value,key:value" pairs; the "&&products" value may itself contain commas.
// When productsToRemove is positive, that many leading products are dropped from "&&products".
fun parseStringToMap(input: String, productsToRemove: Int? = 0): Map<String, String> {
    val cleaned = input.replace("\"", "")
    val resultMap = mutableMapOf<String, String>()

    var currentKey = StringBuilder()
    var currentValue = StringBuilder()
    var parsingKey = true

    for (ch in cleaned) {
        when {
            ch == ':' && parsingKey -> {
                parsingKey = false
            }

            ch == ',' && !parsingKey -> {
                val key = currentKey.toString().trimEnd().trim()
                if (key == "&&products") {
                    currentValue.append(ch)
                } else {
                    resultMap[key] = currentValue.toString().trim()
                    currentKey = StringBuilder()
                    currentValue = StringBuilder()
                    parsingKey = true
                }
            }

            parsingKey -> {
                currentKey.append(ch)
            }

            else -> {
                currentValue.append(ch)
            }
        }
    }

    val key = currentKey.toString().trimEnd().trim()
    if (key.isNotEmpty() && currentValue.isNotEmpty()) {
        resultMap[key] = currentValue.toString().trim()
    }

    val numToRemove = productsToRemove ?: 0
    if (numToRemove > 0) {
        val productsValue = resultMap["&&products"]
        if (!productsValue.isNullOrEmpty()) {
            val endsWithCommaOriginal = productsValue.endsWith(",")
            val productItems = productsValue.split(",").let { items ->
                if (endsWithCommaOriginal && items.isNotEmpty()) items.dropLast(1) else items
            }
            val remainingProducts = if (numToRemove < productItems.size) {
                productItems.drop(numToRemove)
            } else {
                emptyList()
            }
            if (remainingProducts.isEmpty()) {
                resultMap.remove("&&products")
            } else {
                val suffix = if (endsWithCommaOriginal) "," else ""
                resultMap["&&products"] = remainingProducts.joinToString(",") + suffix
            }
        }
    }

    return resultMap
}

// Like parseStringToMap, but "&&products" and "navname" values keep reading past commas.
fun parseStringToMapForCategoryButtons(input: String): Map<String, String> {
    val cleaned = input.replace("\"", "")
    val resultMap = mutableMapOf<String, String>()

    var currentKey = StringBuilder()
    var currentValue = StringBuilder()
    var parsingKey = true

    for (ch in cleaned) {
        when {
            ch == ':' && parsingKey -> parsingKey = false

            ch == ',' && !parsingKey -> {
                val key = currentKey.toString().trimEnd().trim()
                if (key == "&&products" || key == "navname") {
                    currentValue.append(ch)
                } else {
                    resultMap[key] = currentValue.toString().trim()
                    currentKey = StringBuilder()
                    currentValue = StringBuilder()
                    parsingKey = true
                }
                if (currentValue.lastOrNull() == ',') {
                    currentValue = StringBuilder(currentValue.dropLast(1))
                }
            }

            parsingKey -> currentKey.append(ch)

            else -> currentValue.append(ch)
        }
    }

    val key = currentKey.toString().trimEnd().trim()
    if (key.isNotEmpty() && currentValue.isNotEmpty()) {
        resultMap[key] = currentValue.toString().trim()
    }

    return resultMap
}

fun updateInteractionNameWithBreadcrumb(
    template: String,
    categoryMap: Map<String, String>,
    placeholderKey: String = "pageCrumbsTop",
    isFacet:Boolean
): String {

    val pageCrumbs = if(isFacet){
        template.replace("Category","Facet")
    }else{
        template
    }
            .replace(
                oldValue = "{$placeholderKey}",
                newValue = categoryMap[placeholderKey] ?: ""
            )
    return pageCrumbs
}
