/*
 * Holds the content of one accordion entry: a title, icon alt text, and lists of images and bullet
 * detail cards, all mutable and nullable with null defaults.
 */
package com.eldalix.app.sdui.presentation.model.bulletaccordion

import com.eldalix.app.sdui.contentstack.model.common.screen.ImageModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel

data class AccordionContentModel(
    var imageModel: List<ImageModel>? = null,
    var bulletDetailCardComponentModel: List<BulletDetailCardComponentModel>? = null,
    var iconAltText: String? = null,
    var accordionTitle: String? = null
)
