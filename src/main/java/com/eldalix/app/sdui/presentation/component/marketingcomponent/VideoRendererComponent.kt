/*
 * Renders a tappable banner that opens a video player screen and reports the tap to analytics.
 * Tapping the row builds an intent carrying the model's video URL, caption URL and the isFromPdp
 * flag, starts the player, and then sends a click event through the analytics object taken from
 * the service locator. The row draws a gradient background, an optional bold title and a play
 * icon. The title and icon share one colour rule: the model's text colour, or white.
 */
package com.eldalix.app.sdui.presentation.component.marketingcomponent

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.presentation.model.marketingcomponent.VideoRendererComponentModel
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24

@Composable
fun VideoRendererComponent(
    videoRendererComponentModel: VideoRendererComponentModel,
    isFromPdp: Boolean = false
) {
    val buttonTitle = videoRendererComponentModel.buttonTitle
    val videoUrl = videoRendererComponentModel.videoUrl
    val ccUrl = videoRendererComponentModel.ccUrl
    val context = LocalContext.current
    // With no keys, remember reads the locator once when this composable enters composition, and
    // reuses that object on later recompositions.
    val analytics: ProductDetailPageAnalytics = remember {
        ProductDetailsPageServiceLocator.productDetailPageAnalytics
    }
    // The string is resolved here because stringResource is composable and cannot be called inside
    // the non-composable semantics block below.
    val testTagCDescriptionText = stringResource(id = R.string.ally_video_render_component_pdp)
    Box(modifier = Modifier.padding(dp_16), contentAlignment = Alignment.TopStart) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(dp_12),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // The whole row is announced as a button with this description, so screen
                    // readers see it as one action.
                    testTagCDescriptionText.let {
                        this.contentDescription = it
                        role = Role.Button
                    }
                }
                .background(
                    getGradient(
                        videoRendererComponentModel.backgroundGradientColor1,
                        videoRendererComponentModel.backgroundGradientColor2,
                        videoRendererComponentModel.backgroundColor,
                        videoRendererComponentModel.backgroundGradientStyle,
                        true,
                        colorResource(R.color.fulfillment_green),
                        true
                    )
                )
                .padding(horizontal = dp_16, vertical = dp_8)
                .fillMaxWidth()
                .clickable {

                    // The extra keys "video_url", "cc_url" and "is_from_pdp" are how
                    // VideoPlayerActivity receives these values. Null URLs are passed through as
                    // null strings.
                    val intent = Intent(context, VideoPlayerActivity::class.java).apply {
                        putExtra("video_url", videoUrl)
                        putExtra("cc_url", ccUrl)
                        putExtra("is_from_pdp", isFromPdp)
                    }
                    context.startActivity(intent)

                    // Runs after the activity is started. A null analytics title or video URL is
                    // sent as an empty string, and the index is passed unchanged.
                    analytics.reportVideoRendererComponentClickEvent(
                        videoRendererComponentModel.analyticsTitle.orEmpty(),
                        videoRendererComponentModel.index,
                        videoUrl.orEmpty(),
                    )

                }
        ) {
            // The title is optional. When buttonTitle is null, only the play icon is drawn.
            buttonTitle?.let {
                // A null or blank textColor falls back to white. For example, "" becomes null and
                // gives PalletColor.white, while any non-blank value goes through hexToColor.
                val textColor = videoRendererComponentModel.textColor?.let { color -> if (color.isNullOrBlank()) null else color }?.hexToColor()
                    ?: PalletColor.white
                Text(
                    text = buttonTitle,
                    color = textColor,
                    fontSize = sp_16,
                    fontWeight = FontWeight.Bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_24
                )
            }
            // The icon has a null contentDescription, so its spoken label comes from the row's
            // description. Its tint uses the same fallback rule as the title.
            Icon(
                painterResource(R.drawable.play_circle), null,
                modifier = Modifier.size(dp_24),
                tint = videoRendererComponentModel.textColor?.let { color -> if (color.isNullOrBlank()) null else color }?.hexToColor()
                    ?: PalletColor.white
            )
        }
    }
}

@Composable
@Preview
fun VideoRendererComponentPreview() {
    // The preview only wraps an empty MaterialTheme, so it shows no banner.
    MaterialTheme {

    }
}
