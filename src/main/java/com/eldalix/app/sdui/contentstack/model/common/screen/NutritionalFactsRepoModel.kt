/*
 * Nullable identifier plus an optional list of string-to-string configuration maps, as a
 * nutritional facts type.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class NutritionalFactsRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null,
) : NutritionalFactsContentType()
