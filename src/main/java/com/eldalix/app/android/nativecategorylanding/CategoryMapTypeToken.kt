/*
 * Gson type token that keeps the Map<String, String?> generic type for parsing.
 */
package com.eldalix.app.android.nativecategorylanding

import com.google.gson.reflect.TypeToken

class CategoryMapTypeToken : TypeToken<Map<String, String?>>()
