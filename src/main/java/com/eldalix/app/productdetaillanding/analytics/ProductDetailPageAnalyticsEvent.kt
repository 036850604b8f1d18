/*
 * Shapes product detail data for analytics: two helpers build maps for page crumbs and products,
 * and one flattens ProductsAnalytics into the string stored under "&&products".
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.sdui.analytics.ProductsAnalytics

/**
 * Empty categoryName returns an empty map; "A|B|C" gives pageCrumbs "A|B|C" and pageCrumbsTop "A",
 * and text without a bar is its own top.
 */
internal fun addPageCrumbsData(categoryName: String): MutableMap<String, Any?> {
    return mutableMapOf<String, Any?>().let {
        if (categoryName.isNotEmpty()) {
            it["pageCrumbs"] = categoryName
            it["pageCrumbsTop"] = categoryName.split("|").first()
        }
        it
    }
}

internal fun addProducts(productID: String, skuID: String, quantity: String): MutableMap<String, Any?> {
    return mutableMapOf<String, Any?>().let {
        it["product"] = mutableMapOf<String, Any?>().let { product ->
            product["pdp"] = "1"
            product["&&products"] = listOf(
                mapOf(
                    "quantity" to quantity,
                    "sku" to skuID,
                    "pid" to productID,
                )
            )
            product
        }
        it
    }
}

fun getProductsParameterForAnalytics(products: ProductsAnalytics): String {
    // pid 7, quantity 2, sku 9, channel Ship and rating 4 give
    // ";7;1;;;eVar59=2|eVar55=9|eVar52=7|eVar39=Ship|eVar40=4".
    return ";" + products.pid + ";1;;;" +
            "eVar59=" + products.quantity + "|" +
            "eVar55=" + products.sku + "|" +
            "eVar52=" + products.pid +
            "|eVar39=" + products.fulfillmentChannel +
            "|eVar40=" + products.prodRating
}
