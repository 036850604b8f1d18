/*
 * Builds a string-keyed map of banner image values for the current orientation. Portrait reads the
 * mobile fields and landscape reads the desktop fields, and each also stores a height dimension. A
 * URL without a scheme gets "https:" added in front.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import java.util.HashMap

@Composable
fun HandleCriteoImageValues(
    model: CriteoImageComponentModel?, isPortraitMode: Boolean
): HashMap<String, Any> {
    val criteoImageValuesMap = HashMap<String, Any>()
    if (isPortraitMode) {
        // A null model or a null field becomes "", so the later String casts never meet null.
        criteoImageValuesMap["imageUrl"] = model?.mobileBackgroundImage ?: ""
        criteoImageValuesMap["imageHeight"] = dimensionResource(R.dimen.banner_image_height_portrait)
        criteoImageValuesMap["contentDescription"] = model?.mobileBackgroundImageAltText ?: ""
    } else {
        criteoImageValuesMap["imageUrl"] = model?.desktopBackgroundImage ?: ""
        criteoImageValuesMap["imageHeight"] = dimensionResource(R.dimen.banner_image_height_landscape)
        criteoImageValuesMap["contentDescription"] = model?.desktopBackgroundImageAltText ?: ""
    }

    if (!(criteoImageValuesMap["imageUrl"] as String).contains("https:") &&
        !(criteoImageValuesMap["imageUrl"] as String).startsWith("http:") &&
        criteoImageValuesMap["imageUrl"] != ""
    ) {
        criteoImageValuesMap["imageUrl"] = "https:" + criteoImageValuesMap["imageUrl"]
    }
    return criteoImageValuesMap
}
