/*
 * Click event carrying the SaveToListProductModel of the item whose favorite icon was pressed.
 */
package com.eldalix.app.sdui.presentation.model

class OnProductFavoriteIconClickEvent(val item: SaveToListProductModel) : OnUiClickEvent
