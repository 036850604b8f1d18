/*
 * OnUiClickEvent carrying an item number and the selected variant's value, type and title, all
 * strings.
 */
package com.eldalix.app.sdui.presentation.model

class OnProductVariantClickEvent(
    val itemNumber: String,
    val selectedVariant: String,
    val variantType: String,
    val variantTitle: String
) : OnUiClickEvent
