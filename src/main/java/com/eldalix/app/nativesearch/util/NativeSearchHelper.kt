/*
 * Parses a URL-encoded filter query ("cross link") into a FilterComponentModel with one group per
 * "&fq=" segment. Each segment's group key is the text between its first '=' and first '}'. Its
 * values are the text between the first '(' and the last ')', split on " OR ". A null input
 * returns null, and the group list keeps the order of the segments.
 */
package com.eldalix.app.nativesearch.util

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel

import java.net.URLDecoder

class NativeSearchHelper {

    companion object {
        //example cross link: {!tag%3Dcheck_1012+ex%3Dcheck_1012+key%3Dmoban} moban%3D("Blue",%20"Green")%20OR%20moban%3D("Red",%20"Yellow")&fq={!tag%3Dcheck_1003+ex%3Dcheck_1003+key%3Dfregrance_cat} fregrance_cat%3D"Fruity"&fq={!tag%3Dradio_1000+ex%3Dradio_1000+key%3DStatus} Status%3D"In-store"&fq={!tag%3Decho_1000+ex%3Decho_1000+key%3Decho_name} echo_name%3D"Alexa"
        fun buildFilterComponentFromCrossLink(crossLink: String?) : FilterComponentModel? {
            // A null link gives no model, while an empty string yields a model with an empty group
            // list.
            if(crossLink == null) return null

            // Decoding turns %XX escapes into characters and '+' into spaces. A malformed escape
            // makes URLDecoder throw IllegalArgumentException.
            var decodedString = URLDecoder.decode(crossLink, "utf-8");

            // Split the string using "&fq=", after url decoding there is NO MORE "%"!
            val parts = decodedString.split("&fq=").filter { it.isNotEmpty() }

            val filterGroupList = parts.map { currentPart  ->

                val groupKeyStartIndex = currentPart.indexOf("=") + 1
                // For the decoded segment '{!tag=a ex=a key=b} ...' the key is 'a ex=a key=b',
                // because the search starts at the first '='. A missing '=' or '}', or a '}'
                // before the '=', gives an empty key.
                val groupKeyEndIndex = currentPart.indexOf("}")
                val groupKey = (if (groupKeyStartIndex > 0 && groupKeyEndIndex > groupKeyStartIndex && groupKeyEndIndex <= currentPart.length) {
                    currentPart.substring(groupKeyStartIndex, groupKeyEndIndex)
                } else {
                    ""
                })

                //check if there are more than 1 values selected in this group
                val filterValueStartIndex = currentPart.indexOf("(") + 1
                // A segment without parentheses, such as 'fregrance_cat="Fruity"', yields an empty
                // value string, which still becomes one item with an empty label.
                val filterValueEndIndex = currentPart.lastIndexOf(")")
                val multipleGroupValueString = (if (filterValueStartIndex > 0 && filterValueEndIndex > filterValueStartIndex && filterValueEndIndex <= currentPart.length) {
                    currentPart.substring(filterValueStartIndex, filterValueEndIndex)
                } else {
                    ""
                })

                val filterValueList = mutableListOf<String>()
                // For 'moban=("Blue", "Green") OR moban=("Red", "Yellow")' the text between the
                // first '(' and last ')' contains " OR ", so it splits into two trimmed items.
                if(multipleGroupValueString.contains(" OR ")) {
                    filterValueList.addAll(multipleGroupValueString.split(" OR ").map { it.trim() })
                } else {
                    filterValueList.add(multipleGroupValueString)
                }

                // The label has its surrounding double quotes stripped while the key keeps them,
                // so '"Red"' gives label Red and key "Red".
                val filterItems = filterValueList.map { itemValue ->
                    FilterItemComponentModel(
                        label = itemValue.trim('"'),
                        filterItemKey = itemValue,
                    )
                }

                // Multi-select is turned off only for the group key item_location_availability.
                FilterGroupComponentModel(
                    facetKey = groupKey,
                    filterItemComponentModel = filterItems,
                    allowMultiSelect = groupKey != "item_location_availability",
                )
            }

            return  FilterComponentModel(filterGroupComponentModel = filterGroupList)
        }
    }
}
