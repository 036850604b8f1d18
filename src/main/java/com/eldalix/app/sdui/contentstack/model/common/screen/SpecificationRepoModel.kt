/*
 * Pairs an optional identifier with an optional list of nullable string-to-string maps.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class SpecificationRepoModel(
    var identifier: String? = null,
    var configuration: List<Map<String, String>?>? = null,
) : SpecificationsContentType()
