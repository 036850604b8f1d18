/*
 * Describes a product for save-to-list flows with identity, analytics and display fields, and
 * derives keys that prefer the item number over the product id.
 */
package com.eldalix.app.sdui.presentation.model

import android.util.Log
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

sealed class SaveToListProductModel {
    abstract val productId: String?
    abstract val productName: String?
    abstract val productItemNumber: String?
    abstract val analyticsProductMap: Map<String, Any>
    abstract val analyticsProductData: SdUiComponentType
    abstract val title: String?
    abstract val imageUrl: String?
    abstract val fsaProduct: Boolean?
    open val uiProductKey: String
        get() = listOf(productItemNumber, productId).firstOrNull { !it.isNullOrBlank() } ?: "Ui Product Key is missing"

    /**
     * Not open, so subclasses cannot change it; item number " " with id "42" gives "42", and when
     * both are blank it logs an error and returns empty text.
     */
    val requiredProductId: String
        get() = listOf(productItemNumber, productId).firstOrNull { !it.isNullOrBlank() } ?: run {
            Log.e("SaveToList", "Required Product ID is missing for: $this")
            ""
        }
}
