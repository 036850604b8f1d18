/*
 * Builds the image settings for a carousel banner, choosing mobile or desktop URL and alt text and
 * a portrait or landscape height by isMobile, then adds an https: prefix to non-empty scheme-less
 * URLs. It reads dimension resources, so it must run in composition.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource

import com.eldalix.app.nativehome.R
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel

import java.util.HashMap

@Composable
fun HandleCriteoImageValues(
    data: ProductMultiItemCarouselComponentModel,
    isMobile: Boolean
): HashMap<String, Any> {
    // Values are Strings except imageHeight, a Dp, so callers must cast each entry.
    val criteoImageData = hashMapOf<String, Any>()

    if (isMobile) {
        // A missing model or image gives "", which the prefix step leaves empty.
        criteoImageData["imageUrl"] = data.criteoImageComponentModel?.mobileBackgroundImage ?: ""
        criteoImageData["imageHeight"] = dimensionResource(R.dimen.banner_image_height_portrait)
        criteoImageData["contentDescription"] =
            data.criteoImageComponentModel?.mobileBackgroundImageAltText ?: ""
    } else {
        criteoImageData["imageUrl"] =
            data.criteoImageComponentModel?.desktopBackgroundImage ?: ""
        criteoImageData["imageHeight"] = dimensionResource(R.dimen.banner_image_height_landscape)
        criteoImageData["contentDescription"] =
            data.criteoImageComponentModel?.desktopBackgroundImageAltText ?: ""
    }

    // Scheme-less image URLs get an https: prefix
    if ((criteoImageData["imageUrl"] as String).contains("https:")
            .not() && (criteoImageData["imageUrl"] as String).startsWith("http:")
            .not() && criteoImageData["imageUrl"] != ""
    ) {
        criteoImageData["imageUrl"] = "https:" + criteoImageData["imageUrl"]
    }

    return criteoImageData
}
