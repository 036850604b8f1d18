/*
 * Parses a JSON array string into menu sections with Gson. It returns an empty list for empty
 * input and drops every element that deserializes to null.
 */
package com.eldalix.app.android.data.moremenu

import com.eldalix.app.android.data.moremenu.model.MoreMenuSection
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class MoreMenuParserImpl @Inject constructor(
    private val gson: Gson,
) : MoreMenuParser {

    override fun parseMenuJson(json: String): List<MoreMenuSection> {
        if (json.isEmpty()) return emptyList()
        // The TypeToken subclass keeps the generic element type, which a plain class literal would
        // lose to erasure.
        val type = object : TypeToken<List<MoreMenuSection?>>() {}.type
        val menuList: List<MoreMenuSection?> = gson.fromJson(json, type)

        return menuList.filterNotNull()
    }
}
