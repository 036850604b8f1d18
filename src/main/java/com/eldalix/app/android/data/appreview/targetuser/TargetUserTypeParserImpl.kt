/*
 * Converts a Set of UserType to and from JSON with Gson.
 */
package com.eldalix.app.android.data.appreview.targetuser

import com.eldalix.app.common.util.UserType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class TargetUserTypeParserImpl @Inject constructor(
    private val gson: Gson,
) : TargetUserTypeParser {

    override fun parseJsonToUserTypes(userTypesJson: String): Set<UserType> {
        // The empty string that storage passes for a missing key becomes an empty set without
        // calling Gson.
        if (userTypesJson.isEmpty()) {
            return setOf()
        }
        // The anonymous TypeToken keeps the generic Set<UserType> type, so Gson builds UserType
        // values rather than plain strings.
        val typeToken = object : TypeToken<Set<UserType>>() {}.type
        return gson.fromJson(userTypesJson, typeToken)
    }

    override fun parseUserTypesToJson(userTypes: Set<UserType>): String {
        return gson.toJson(userTypes)
    }
}
