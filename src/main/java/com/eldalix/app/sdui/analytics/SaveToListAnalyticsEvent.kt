/*
 * Formats the strings sent with save-to-list analytics: a page-type label, a carousel interaction
 * path and a delimited product parameter.
 */
package com.eldalix.app.sdui.analytics

/**
 * The when has no else branch, so as an expression it must cover every NavigationSource value to
 * compile.
 */
fun getPageType(type: NavigationSource): String {
    return when (type) {
        NavigationSource.isCLP -> "Category"
        NavigationSource.isNAH -> "NAH"
        NavigationSource.isPDP -> "Product Detail"
        NavigationSource.isPLP -> "Search"
        NavigationSource.isShop -> "Shop"
    }
}

fun getCartInteractionString(
    interaction: String,
    espot: String,
    pageType: NavigationSource
): String {
    // isPDP, isShop and any other value fall through to the "Product Detail" prefix.
    val additionalInfo = when (pageType) {
        NavigationSource.isNAH -> "NAH | Product Tile Carousel |"
        NavigationSource.isCLP -> "Category | Product Tile Carousel |"
        NavigationSource.isPLP -> "Search | Product Tile Carousel |"
        else -> "Product Detail | Product Tile Carousel |"
    }
    // For example, isCLP with espot "E1" and interaction "Add" gives "Category | Product Tile
    // Carousel | E1 | Add"; an empty interaction drops the last segment.
    return if (interaction.isNotEmpty()) {
        "$additionalInfo $espot | $interaction"
    } else {
        "$additionalInfo $espot"
    }

}

fun getProductsParameterForAnalytics(
    productData: SaveToListPageAnalytics,
    isCartInteraction: Boolean = false
): String {
    val products = productData
    val productBuilder = StringBuilder()

    // With pid "P1", quantity 2 and sku "S1" the result is ";P1;1;;;eVar59=2|eVar55=S1|eVar52=P1";
    // null values print as "null".
    productBuilder.append(";${products.pid};1;;;")
    productBuilder.append("eVar59=${products.quantity}|")
    productBuilder.append("eVar55=${products.sku}|")
    productBuilder.append("eVar52=${products.pid}")

    if (isCartInteraction) {
        // The channel is appended only when it is non-null and non-empty, but the rating is always
        // appended in cart mode.
        products.fulfillmentChannel?.takeIf { it.isNotEmpty() }?.let {
            productBuilder.append("|eVar39=$it")
        }
        productBuilder.append("|eVar40=${products.prodRating}")
    }
    return productBuilder.toString()
}
