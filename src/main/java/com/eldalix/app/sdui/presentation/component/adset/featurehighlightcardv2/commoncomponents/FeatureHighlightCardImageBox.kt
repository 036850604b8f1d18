/*
 * Shows a card's remote image with Coil and emits nothing when the URL is null or empty. The URL
 * loses its query string and goes through trimIconUrlToPng, and a placeholder drawable covers both
 * loading and failure. Alt text becomes the image's content description; without alt text the
 * image is hidden from accessibility services.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng
import java.net.URI

@Composable
fun FeatureHighlightCardImageBox(
    imageUrl: String?,
    imageAltText: String?,
    modifier: Modifier,
    imageScaleType: ContentScale? = null
) {
    // Returning here skips the AsyncImage call, so no placeholder is drawn either.
    val validImageUrl = imageUrl?.takeIf { it.isNotEmpty() } ?: return
    // Rebuild the URL without its query string
    val normalizedUrl = runCatching {
        val uri = URI(validImageUrl)
        URI(
            uri.scheme,uri.authority,uri.path,null, uri.fragment
        ).toString()
    }.getOrNull()
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(normalizedUrl?.trimIconUrlToPng()).placeholder(R.drawable.ic_image_placeholder_icon).error(R.drawable.ic_image_placeholder_icon).build(),
        contentDescription = null,
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // An empty alt string counts as no alt text.
                val cleanedAltText = if (imageAltText.isNullOrEmpty()) {
                    null
                } else {
                    imageAltText
                }
                if (cleanedAltText != null) {
                    contentDescription = cleanedAltText
                } else {
                    // With no alt text, the image is left out of accessibility entirely rather
                    // than announced without a label.
                    invisibleToUser()
                }
            },
        contentScale = imageScaleType ?: ContentScale.Fit
    )
}
