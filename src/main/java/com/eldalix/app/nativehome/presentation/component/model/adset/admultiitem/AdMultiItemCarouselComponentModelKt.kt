/*
 * Treats the carousel as non-empty once its child component list holds at least one entry.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.admultiitem

fun AdMultiItemCarouselComponentModel.isNotEmpty() = adComponentModel.isNotEmpty()
