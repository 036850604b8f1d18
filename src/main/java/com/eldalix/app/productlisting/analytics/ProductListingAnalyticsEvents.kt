/*
 * Builds and reads flat analytics strings of the form key:value,key:value. The parsers strip every
 * double quote and then walk the text one character at a time. The first colon ends a key, and
 * later colons stay in the value. A comma closes the pair unless the current key is one whose
 * value may itself contain commas.
 */
package com.eldalix.app.productlisting.analytics

internal fun getCategorySliderButtonAnalyticsString(categoryName: String) =
    "Search | Quick Filter | $categoryName"


fun parseStringToMap(input: String): Map<String, String> {
    // Remove all double quotes from the input string
    val cleanedInput = input.replace("\"", "")
    val result = mutableMapOf<String, String>()
    var key = StringBuilder()
    var value = StringBuilder()
    var readingKey = true

    for (char in cleanedInput) {
        when {
            char == ':' && readingKey -> readingKey = false // Start reading value
            char == ',' && !readingKey -> {
                // A comma after &&products stays in its value, so this key absorbs all the text
                // after it. For example, a:1,&&products:x,y gives {a=1, &&products=x,y}.
                if (key.toString().trimEnd().trim() == "&&products"){
                    value.append(char)
                } else {
                    result[key.toString().trimEnd().trim()] = value.toString().trim()
                    key = StringBuilder()
                    value = StringBuilder()
                    readingKey = true
                }
            }

            readingKey -> key.append(char)
            else -> value.append(char)
        }
    }
    // Add the last key-value pair
    if (key.toString().trimEnd().isNotEmpty() && value.isNotEmpty()) {
        result[key.toString().trimEnd().trim()] = value.toString().trim()
    }
    return result
}

fun parseStringToMapForCategoryButtons(input: String): Map<String, String> {
    // Remove all double quotes from the input string
    val cleanedInput = input.replace("\"", "")
    val result = mutableMapOf<String, String>()
    var key = StringBuilder()
    var value = StringBuilder()
    var readingKey = true

    for (char in cleanedInput) {
        when {
            char == ':' && readingKey -> readingKey = false // Start reading value
            char == ',' && !readingKey -> {
                if (key.toString().trimEnd().trim() == "&&products") {
                    value.append(char)
                } else if (key.toString().trimEnd().trim() == "navname") {
                    value.append(char)
                }else {
                    result[key.toString().trimEnd().trim()] = value.toString().trim()
                    key = StringBuilder()
                    value = StringBuilder()
                    readingKey = true
                }
            }

            readingKey -> key.append(char)
            else -> value.append(char)
        }
    }
    // Removes one trailing comma picked up by a navname or &&products value. For example,
    // navname:Shoes, gives Shoes.
    if (value.isNotEmpty() && value.last() == ',') {
        val withoutComma = value.dropLast(1)
        value = StringBuilder()
        value.append(withoutComma)
    }
    // Add the last key-value pair
    if (key.toString().trimEnd().isNotEmpty() && value.isNotEmpty()) {
        result[key.toString().trimEnd().trim()] = value.toString().trim()
    }
    return result
}
