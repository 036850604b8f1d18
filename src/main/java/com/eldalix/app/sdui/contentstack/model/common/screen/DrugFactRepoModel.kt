/*
 * Drug-facts content entry holding a nullable identifier and a list of string-to-string
 * configuration maps.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class DrugFactRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>>? = null
) : DrugFactsContentType()
