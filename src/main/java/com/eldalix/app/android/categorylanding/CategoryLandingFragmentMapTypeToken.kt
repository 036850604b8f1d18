/*
 * Gson type token for a nullable map with string keys and string values.
 */
package com.eldalix.app.android.categorylanding

import com.google.gson.reflect.TypeToken

object CategoryLandingFragmentMapTypeToken :
    TypeToken<Map<String, String>?>()
