/*
 * Converts a content PricesAndPercentages into the presentation model field by field; only value
 * is renamed, becoming priceValues.
 */
package com.eldalix.app.nativehome.data.repository.mapper

import com.eldalix.app.sdui.contentstack.model.common.PricesAndPercentages
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel

fun PricesAndPercentages.mapToPricesAndPercentagesModel() = PricesAndPercentagesModel(
    addCurrency = addCurrency,
    appendText = appendText,
    hasOff = hasOff,
    prependText = prependText,
    selectStyle = selectStyle,
    textColor = textColor,
    priceValues = value
)
