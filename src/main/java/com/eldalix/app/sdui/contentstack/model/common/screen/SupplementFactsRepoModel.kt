/*
 * Holds an optional identifier and a nullable list of string maps, typed as
 * SupplementFactsContentType.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class SupplementFactsRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>?>? = null,
) : SupplementFactsContentType()
