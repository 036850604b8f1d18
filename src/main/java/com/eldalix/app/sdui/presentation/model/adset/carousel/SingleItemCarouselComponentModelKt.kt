package com.eldalix.app.sdui.presentation.model.adset.carousel

/**
 * @return true if the component model has at least one ad component
 */
fun SingleItemCarouselComponentModel.isNotEmpty(): Boolean = adComponents.isNotEmpty()
