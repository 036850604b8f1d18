package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.isUrlExpired
import com.eldalix.app.ui.theme.Dp_1
import com.eldalix.app.ui.theme.Dp_15
import com.eldalix.app.ui.theme.Dp_2
import com.eldalix.app.ui.theme.Dp_24
import com.eldalix.app.ui.theme.Dp_32
import com.eldalix.app.ui.theme.Dp_4
import com.eldalix.app.ui.theme.Dp_40
import com.eldalix.app.ui.theme.Dp_8

/**
 * Draws one 40dp thumbnail per asset in a row. The thumbnail matching the pager's settled page is
 * highlighted, and a tap reports that asset's index through onImageClicked.
 */
@Composable
private fun PagerScope.productVariantPage(
    assets: List<AssetModel>,
    pagerState: PagerState,
    onImageClicked: (Int) -> Unit,
    accImageDesc: String,
    accVideoDesc: String,
    page: Int,
) {
    // Scrolls horizontally so a long asset list stays reachable; each slot takes 40dp plus 8dp
    // spacing.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Dp_8, Alignment.Start),
    ) {
        assets.forEachIndexed { index, media ->
            val thumbnailSize = Dp_40
            // settledPage changes only once a swipe or scroll animation ends, so the highlight
            // does not jump between thumbnails mid-gesture.
            val isSelected = index == pagerState.settledPage

            val thumbnailModifier = if (isSelected) {
                Modifier.size(thumbnailSize).border(
                    Dp_2,
                    PalletColor.costcoBlue,
                    RoundedCornerShape(size = Dp_4),
                ).semantics { role = Role.Button }
            } else {
                Modifier.size(thumbnailSize).border(
                    Dp_1,
                    PalletColor.gray40,
                    RoundedCornerShape(size = Dp_4),
                ).semantics { role = Role.Button }
            }

            Box(
                modifier = thumbnailModifier.clickable(
                    onClickLabel = "",
                    onClick = {
                        onImageClicked(index)
                    },
                ).then(
                    if (isSelected && media?.type == AssetModelType.IMAGE) {
                        // clearAndSetSemantics drops the child image and video semantics, so each
                        // thumbnail is announced as a single button. The position is 1-based: the
                        // third of five assets reads "3 of 5".
                        Modifier.focusable().clearAndSetSemantics {
                            contentDescription = "Showing Product Preview ${index + 1} of ${assets.size}"
                            selected = true
                            role = Role.Button
                        }
                    } else {
                        Modifier.focusable().clearAndSetSemantics {
                            // The video wording applies only to the selected video thumbnail;
                            // every unselected thumbnail, video or image, uses the image wording.
                            contentDescription = if (isSelected && media?.type == AssetModelType.VIDEO) {
                                "$accVideoDesc ${index + 1} of ${assets.size}"
                            } else {
                                "$accImageDesc ${index + 1} of ${assets.size}"
                            }
                            role = Role.Button
                        }
                    },
                ),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .padding(Dp_4)
                        .size(thumbnailSize)
                        .border(Dp_1, PalletColor.gray40, RoundedCornerShape(size = Dp_4)),
                    contentAlignment = Alignment.Center,
                ) {
                    // With no thumbnail URL, only the bordered box is drawn. An expired URL is
                    // swapped for the placeholder drawable, so no load is attempted with it.
                    media?.thumbNail?.let { url ->
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current).data(
                                if (isUrlExpired(url)) com.eldalix.app.sdui.R.drawable.image_placeholder else url,
                            ).build(),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(Dp_32).clip(shape = RoundedCornerShape(size = Dp_4))
                                .semantics {
                                    role = Role.Button
                                },
                        )
                    }

                    // Video assets get a centered controls overlay drawn above the thumbnail
                    // image.
                    if (media?.type == AssetModelType.VIDEO) {
                        VideoControlsComponent(
                            Modifier.align(Alignment.Center).semantics { role = Role.Button },
                            muteUnMuteButtonSize = Dp_24,
                            iconSize = Dp_15,
                        )
                    }
                }
            }
        }
    }
}
