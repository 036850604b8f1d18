/*
 * Reports whether a carousel model holds at least one ad component.
 */
@file:JvmName("SingleItemCarouselComponentModelKt")

package com.eldalix.app.nativehome.presentation.component.model.adset.carousel

fun SingleItemCarouselComponentModel.isNotEmpty(): Boolean {
    return adComponents.size > 0
}
