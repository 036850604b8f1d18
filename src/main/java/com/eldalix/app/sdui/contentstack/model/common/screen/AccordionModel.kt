/*
 * Holds one accordion entry's title, icon alt text, images and bullet cards, each nullable and
 * defaulting to null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

@Suppress("ConstructorParameterNaming")
data class AccordionModel constructor(
    var imageModel: List<ImageModel>? = null,
    var bulletDetailCardRepoComponentModel: List<BulletDetailCardRepoModel>? = null,
    var iconAltText: String? = null,
    var accordionTitle: String? = null,
)
