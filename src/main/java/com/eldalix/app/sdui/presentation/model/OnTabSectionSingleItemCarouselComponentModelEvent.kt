/*
 * OnUiClickEvent wrapping a SingleItemCarouselComponentModel, handing consumers the whole carousel
 * model rather than separate fields.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel

class OnTabSectionSingleItemCarouselComponentModelEvent(
    val singleItemCarouselComponentModel: SingleItemCarouselComponentModel
) : OnUiClickEvent
