/*
 * Gallery helpers: one tests an image URL's expiry parameter, in epoch seconds, against the clock;
 * the other maps selected option text to a variant index.
 */
@file:JvmName("ImageGalleryComponentModelKt")

package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import java.net.URI

fun isUrlExpired(url: String): Boolean {
    try {
        val query = URI(url).query // Get the query part of the URI

        val queryParams = query?.split("&")?.associate {
            // A pair lacking '=' throws, so the catch reports the URL as unexpired.
            val (key, value) = it.split("=")
            key to value
        }

        val expiryString = queryParams?.get(EXPIRY)

        val expiryTime = expiryString?.toLongOrNull()

        val currentTimeInSeconds = System.currentTimeMillis() / 1000

        // With expiry=100 at clock 101 this gives true; an absent or non-numeric expiry gives
        // false.
        return expiryTime?.let { currentTimeInSeconds > it } ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}

fun ImageGalleryComponentModel.selectedColorIndex(): Int {
    val selectedColorName = this.selectedOptions?.replace(REGEX_REMOVE_SPECIAL_CHARACTERS, "")
    // Option 'Navy Blue!' becomes 'NavyBlue' and matches colorName 'navyblue'; no match gives -1,
    // which is clamped to 0 below.
    val selectedColorIndex = this.imageVariantList?.indexOfFirst { it.colorName.equals(selectedColorName, ignoreCase = true) } ?: 0
    return if(selectedColorIndex >= 0) selectedColorIndex else 0
}

private const val EXPIRY= "expiry"
private val REGEX_REMOVE_SPECIAL_CHARACTERS = "[^a-zA-Z0-9]".toRegex() // Regular expression to match all non-alphanumeric characters.
