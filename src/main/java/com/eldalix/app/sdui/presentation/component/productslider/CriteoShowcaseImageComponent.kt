/*
 * Shows a tappable banner image whose source and alt text depend on screen orientation. It asks
 * HandleCriteoImageValues for a map of URL and description, then loads that URL with Coil inside a
 * BoxWithConstraints, so the request is sized to the space the parent allows. If loading fails,
 * Coil shows a drawable picked by orientation and device language, and a remembered flag switches
 * the accessibility text to a "no image available" string.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.common.util.toPixels
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import java.util.Locale

/**
 * The scale defaults to FillWidth, so the image spans the box width and its height follows the
 * aspect ratio unless the caller passes another ContentScale.
 */
@Composable
fun CriteoShowcaseImageComponent(
    model: CriteoImageComponentModel?,
    clickHandler: (() -> Unit),
    scale: ContentScale = ContentScale.FillWidth,
) {
    // With a null model nothing is composed at all, not even the error placeholder.
    model?.let {
        val isPortraitMode =
            LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        // This is a composable call, so it reads dimension resources during composition and
        // rebuilds the map on each recomposition, including after a rotation.
        val criteoImageValuesMap = HandleCriteoImageValues(
            model = model,
            isPortraitMode = isPortraitMode
        )
        // The map's fallbacks turn a missing URL into "", so this check skips the whole box and
        // leaves no placeholder and no click target.
        if (criteoImageValuesMap["imageUrl"] != null && criteoImageValuesMap["imageUrl"].toString().isNotEmpty()) {
            BoxWithConstraints(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                // The flag is kept across recompositions and records only the latest load result,
                // so a success after an error puts back the model's alt text.
                val isError = remember { mutableStateOf(false) }
                // The box's max width and height are converted to pixels so Coil decodes at the
                // displayed size rather than the full source size. On error, an English default
                // locale gets the _en drawables and any other language gets _fr.
                AsyncImage(model = ImageRequest.Builder(LocalContext.current)
                    .data(criteoImageValuesMap["imageUrl"])
                    .crossfade(true)
                    .size(this.maxWidth.toPixels(), this.maxHeight.toPixels())
                    .build(),
                    contentDescription = if (isError.value) LocalContext.current.getString(R.string.no_image_available).toString() else criteoImageValuesMap["contentDescription"] as String,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            // The clickable modifier sits on the full-size image, so a tap
                            // anywhere in the box fires the handler, even while the placeholder is
                            // showing.
                            clickHandler()
                        },
                    error = if (Locale.ENGLISH.language == Locale.getDefault().language)
                        if (isPortraitMode) painterResource(id = R.drawable.banner_port_no_image_en)
                        else painterResource(id = R.drawable.banner_land_no_image_en)
                    else if (isPortraitMode) painterResource(id = R.drawable.banner_port_no_image_fr)
                    else painterResource(id = R.drawable.banner_land_no_image_fr),
                    onError = {
                        isError.value = true
                    },
                    onSuccess = {
                        isError.value = false
                    },
                    contentScale = scale
                )
            }
        }
    }
}
