/*
 * Renders the header of a bullet detail card: an optional top stripe, then a background box
 * holding a vertical stack of header items. The items come from the model's headerContent, grouped
 * by one of two helpers depending on whether the viewport is landscape or larger. Each item is
 * dispatched on its header type to a tile grid, image, side-by-side button pair, markdown text,
 * icon or single button. Click callbacks, the alert-dialog flag and the url state are handed down
 * to the child composables, so the caller owns that state, while isDarkTheme switches colors,
 * paddings, markdown highlighting and the spacing between items.
 */
package com.eldalix.app.sdui.presentation.component.bulletdetailcard

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.CircularImageComponent
import com.eldalix.app.sdui.presentation.component.ui.defaultHeaderBgBulletCard
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColorBulletCard
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.adjacentButtonPairForLandscapeOrLargerViewport
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.adjacentButtonPairForPortraitOrSmallViewport
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardContentAlignment
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderItemComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderType
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.HeaderBulletDetailCardComponentModel
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.isLandscapeOrLargerViewport
import com.eldalix.app.ui.theme.dp_8

@Composable
fun BulletDetailCardHeaderComponent(
    model: HeaderBulletDetailCardComponentModel?,
    onUiClickHandler: (componentType: SDUIComponentTypeEnum, analyticData: BulletDetailCardSdUiComponentType) -> Unit,
    openAlertDialog: MutableState<Boolean>,
    url: MutableState<String>,
    onBulletDetailCardClick: () -> Unit,
    isDarkTheme: Boolean,
) {
    // Read from LocalConfiguration during composition, so a rotation or window resize recomposes
    // this header and can switch which button-grouping helper runs below.
    val isLandscapeOrLargerViewport = isLandscapeOrLargerViewport(LocalConfiguration.current)
    // The empty semantics block with mergeDescendants = false adds a semantics node for the column
    // without merging its children, so each header item stays a separate accessibility element.
    Column(
        modifier =
            Modifier
                .semantics(mergeDescendants = false) {}
                .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The stripe is drawn only when both the model and its topStripeData are non-null. The
        // wrapper lambda forwards a click only when its analytics data is non-null, because the
        // outer handler takes a non-nullable BulletDetailCardSdUiComponentType. The stripe text
        // uses a gradient only in dark theme.
        model?.topStripeData?.let {
            BulletDetailCardTopStripeComponent(
                it,
                onUiClickHandler = { type, data -> data?.let { onUiClickHandler(type, it) } },
                onBulletDetailCardClick = onBulletDetailCardClick,
                useTextColorGradient = isDarkTheme,
            )
        }
        // getGradient receives the model's two gradient colors, solid color and gradient style,
        // plus a themed fallback: defaultTextColorBulletCard in dark theme and
        // defaultHeaderBgBulletCard in light theme. Inner padding is 0dp in dark theme and 16dp in
        // light theme. Dark-theme markdown items add their own 16dp horizontal padding further
        // down to make up for the missing padding.
        Box(
            modifier =
                Modifier
                    .background(
                        brush =
                            getGradient(
                                bgGradientColor1 = model?.backgroundGradientColor1,
                                bgGradientColor2 = model?.backgroundGradientColor2,
                                bgSolidColor = model?.backgroundColor,
                                gradientType = model?.backgroundGradientStyle,
                                defaultColor =
                                    if (isDarkTheme) defaultTextColorBulletCard else defaultHeaderBgBulletCard,
                            ),
                    ).fillMaxHeight()
                    .padding(dimensionResource(id = if (isDarkTheme) R.dimen.dimen_size_0dp else R.dimen.dimen_size_16dp)),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both helpers are called on a nullable receiver, and the result is handled with a
                // safe call, so a null model or null headerContent renders an empty column. The
                // BUTTON_LEFT pairing below depends on the order these helpers produce, because it
                // reads the entry right after the current one.
                val headerButtonsList =
                    if (isLandscapeOrLargerViewport) {
                        model?.headerContent.adjacentButtonPairForLandscapeOrLargerViewport()
                    } else {
                        model?.headerContent.adjacentButtonPairForPortraitOrSmallViewport()
                    }

                // The index is kept only so that a BUTTON_LEFT entry can look up its neighbour at
                // index + 1.
                headerButtonsList?.forEachIndexed { index, headerModel ->
                    when (headerModel.bulletDetailCardHeaderType) {
                        // Draws nothing and adds no spacer. A BUTTON_RIGHT entry reaches the
                        // screen only when it sits directly after a BUTTON_LEFT entry, which draws
                        // it in its right half.
                        BulletDetailCardHeaderType.BUTTON_RIGHT -> {
                            // no-op
                        }

                        else -> {
                            // Every other item gets a full-width box. It has 16dp start and end
                            // padding only for markdown in dark theme and none otherwise. Content
                            // sits at CenterStart when the alignment is LEFT. It is centred for
                            // any other value, including a null model or a null alignment.
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start =
                                                dimensionResource(
                                                    id =
                                                        if (isDarkTheme &&
                                                            headerModel.bulletDetailCardHeaderType ==
                                                            BulletDetailCardHeaderType.MARKDOWN
                                                        ) {
                                                            R.dimen.dimen_size_16dp
                                                        } else {
                                                            R.dimen.dimen_size_0dp
                                                        },
                                                ),
                                            end =
                                                dimensionResource(
                                                    id =
                                                        if (isDarkTheme &&
                                                            headerModel.bulletDetailCardHeaderType ==
                                                            BulletDetailCardHeaderType.MARKDOWN
                                                        ) {
                                                            R.dimen.dimen_size_16dp
                                                        } else {
                                                            R.dimen.dimen_size_0dp
                                                        },
                                                ),
                                        ),
                                contentAlignment =
                                    if (model?.headerContentAlignment ==
                                        BulletDetailCardContentAlignment.LEFT
                                    ) {
                                        Alignment.CenterStart
                                    } else {
                                        Alignment.Center
                                    },
                            ) {
                                when (headerModel.bulletDetailCardHeaderType) {
                                    BulletDetailCardHeaderType.TILE -> {
                                        // Tiles flow at most two per row with 10dp between rows.
                                        // For example, five tiles give rows of 2, 2 and 1. Rows
                                        // start at the leading edge when the alignment is LEFT and
                                        // are centred otherwise. mergeDescendants = true groups
                                        // the tiles under one accessibility node.
                                        FlowRow(
                                            modifier =
                                                Modifier
                                                    .semantics(mergeDescendants = true) {}
                                                    .wrapContentSize(),
                                            horizontalArrangement =
                                                if (model?.headerContentAlignment ==
                                                    BulletDetailCardContentAlignment.LEFT
                                                ) {
                                                    Arrangement.Start
                                                } else {
                                                    Arrangement.Center
                                                },
                                            verticalArrangement =
                                                Arrangement.spacedBy(
                                                    dimensionResource(id = R.dimen.dimen_size_10dp),
                                                ),
                                            maxItemsInEachRow = 2,
                                        ) {
                                            // A null tile list leaves the FlowRow empty. Each tile
                                            // sits in a transparent Card with 5dp horizontal
                                            // padding, clipped to 6dp rounded corners and outlined
                                            // by a 3dp white border. The border is applied after
                                            // the clip, so it follows the rounded shape.
                                            headerModel.bulletDetailCardTileModelList?.forEach { tileModel ->
                                                Card(
                                                    backgroundColor = Color.Transparent,
                                                    modifier =
                                                        Modifier
                                                            .wrapContentSize()
                                                            .padding(
                                                                horizontal = dimensionResource(R.dimen.dimen_size_5dp),
                                                            ).clip(
                                                                RoundedCornerShape(
                                                                    dimensionResource(R.dimen.dimen_size_6dp),
                                                                ),
                                                            ).border(
                                                                border =
                                                                    BorderStroke(
                                                                        dimensionResource(R.dimen.dimen_size_3dp),
                                                                        Color.White,
                                                                    ),
                                                            ).background(
                                                                Color.Transparent,
                                                            ),
                                                ) {
                                                    // Only the tile model is passed, so tiles receive no
                                                    // click callback from this header.
                                                    BulletDetailCardHeaderTileComponent(
                                                        tile = tileModel,
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // The image block is skipped when it is null. Only the url of
                                    // the first accordionIcon entry is used, and any later icons
                                    // are ignored.
                                    BulletDetailCardHeaderType.IMAGE -> {
                                        headerModel.bulletDetailCardImageBlockModel?.let {
                                            val urlString = it.accordionIcon?.firstOrNull()?.url ?: ""
                                            // The url is run through trimIconUrlToPng before
                                            // loading. Coil's crossfade(true) fades the image in
                                            // once it loads, instead of swapping it in abruptly.
                                            val imageRequest =
                                                ImageRequest.Builder(LocalContext.current)
                                                    .data(urlString.trimIconUrlToPng())
                                                    .crossfade(true)
                                                    .build()
                                            // contentDescription = null makes the image
                                            // decorative, so screen readers skip it. FillWidth
                                            // scales the image to the full box width and keeps its
                                            // aspect ratio, so its height follows the width.
                                            AsyncImage(
                                                model = imageRequest,
                                                contentDescription = null,
                                                modifier =
                                                    Modifier
                                                        .fillMaxWidth()
                                                        .fillMaxHeight()
                                                        .align(Alignment.Center),
                                                contentScale = ContentScale.FillWidth,
                                            )
                                        }
                                    }

                                    // The row is split into two equal-weight halves with an 8dp
                                    // gap. The left half shows this entry's button. The right half
                                    // shows the button of the next entry whatever that entry's
                                    // type, and stays empty when this is the last entry. For
                                    // example, [BUTTON_LEFT a, BUTTON_RIGHT b] draws a | b at
                                    // index 0, and index 1 draws nothing.
                                    BulletDetailCardHeaderType.BUTTON_LEFT -> {
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.Top,
                                        ) {
                                            Box(
                                                modifier = Modifier.weight(1f),
                                                contentAlignment = Alignment.TopStart,
                                            ) {
                                                // When the model or its alignment is null, the
                                                // button alignment falls back to CENTER. The same
                                                // dialog flag and url state are shared by every
                                                // header button.
                                                BulletDetailCardHeaderButtonComponent(
                                                    model =
                                                        headerModel.bulletDetailCardButtonModel,
                                                    alignment =
                                                        model?.headerContentAlignment
                                                            ?: BulletDetailCardContentAlignment.CENTER,
                                                    onUiClickHandler = onUiClickHandler,
                                                    openAlertDialog = openAlertDialog,
                                                    url = url,
                                                )
                                            }
                                            Spacer(modifier = Modifier.width(dp_8))
                                            Box(
                                                modifier = Modifier.weight(1f),
                                                contentAlignment = Alignment.TopStart,
                                            ) {
                                                // headerButtonsList is non-null here because this
                                                // code runs inside its own forEachIndexed. getOrNull
                                                // returns null past the end, so a trailing
                                                // BUTTON_LEFT does not throw.
                                                headerButtonsList.getOrNull(index + 1)?.let {
                                                    BulletDetailCardHeaderButtonComponent(
                                                        model =
                                                            it.bulletDetailCardButtonModel,
                                                        alignment =
                                                            model?.headerContentAlignment
                                                                ?: BulletDetailCardContentAlignment.CENTER,
                                                        onUiClickHandler = onUiClickHandler,
                                                        openAlertDialog = openAlertDialog,
                                                        url = url,
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // Skipped when the markdown text is null. isCenterAligned is
                                    // true only for an explicit CENTER, so a null alignment yields
                                    // false here even though the button branches treat null as
                                    // CENTER. In dark theme the markdown is drawn highlighted.
                                    BulletDetailCardHeaderType.MARKDOWN -> {
                                        headerModel.bulletDetailCardMarkdownText?.let {
                                            BulletDetailCardHeaderMarkdownComponent(
                                                bulletDetailCardMarkdownTextModel = it,
                                                isCenterAligned =
                                                    model?.headerContentAlignment ==
                                                        BulletDetailCardContentAlignment.CENTER,
                                                highlighted = isDarkTheme,
                                                onUiClickHandler = onUiClickHandler,
                                                onBulletDetailCardClick = onBulletDetailCardClick,
                                            )
                                        }
                                    }

                                    // The alt text drives accessibility. When it is null or empty,
                                    // the box is not focusable. The Image role is still assigned
                                    // in every case.
                                    BulletDetailCardHeaderType.ICON -> {
                                        val contentDescr =
                                            headerModel.bulletDetailCardIconImage?.iconAltText
                                        val isClearFromA11y = contentDescr.isNullOrEmpty()
                                        Box(
                                            modifier =
                                                Modifier
                                                    .focusable(!isClearFromA11y)
                                                    .semantics(mergeDescendants = false) {
                                                        // The description is set only when the alt text is
                                                        // non-null.
                                                        contentDescr?.let {
                                                            this.contentDescription =
                                                                it
                                                        }
                                                        role = Role.Image
                                                    },
                                            contentAlignment = Alignment.TopStart,
                                        ) {
                                            // The image receives the icon url and alt text, the
                                            // color string "#FFFFFF", an 80dp size,
                                            // ContentScale.Fit and 10dp padding. A missing icon
                                            // model passes null for both the url and the alt text.
                                            CircularImageComponent(
                                                headerModel.bulletDetailCardIconImage
                                                    ?.iconUrl,
                                                headerModel.bulletDetailCardIconImage
                                                    ?.iconAltText,
                                                "#FFFFFF",
                                                dimensionResource(R.dimen.dimen_size_80dp),
                                                ContentScale.Fit,
                                                PaddingValues(dimensionResource(R.dimen.dimen_size_10dp)),
                                            )
                                        }
                                    }

                                    // The box is always focusable. clearAndSetSemantics drops the
                                    // child's own semantics and exposes a single Button node,
                                    // described by the button text or by an empty description when
                                    // no text is present. The button keeps the same callbacks and
                                    // shared state as the paired buttons.
                                    BulletDetailCardHeaderType.BUTTON -> {
                                        Box(
                                            modifier =
                                                Modifier
                                                    .focusable(true)
                                                    .clearAndSetSemantics {
                                                        contentDescription =
                                                            headerModel.bulletDetailCardButtonModel?.buttonDetails?.text
                                                                ?: ""
                                                        role = Role.Button
                                                    },
                                            contentAlignment = Alignment.TopStart,
                                        ) {
                                            BulletDetailCardHeaderButtonComponent(
                                                model = headerModel.bulletDetailCardButtonModel,
                                                alignment = model?.headerContentAlignment
                                                    ?: BulletDetailCardContentAlignment.CENTER,
                                                onUiClickHandler,
                                                openAlertDialog = openAlertDialog,
                                                url = url,
                                            )
                                        }
                                    }

                                    else -> {}
                                }
                            }
                            // In light theme each rendered item is followed by a spacer whose
                            // height comes from its top padding, scaffold_spacer_size. In dark
                            // theme the items stack without gaps. BUTTON_RIGHT entries never get a
                            // spacer, because they leave the loop before this point.
                            if (!isDarkTheme)
                                Spacer(
                                    modifier =
                                        Modifier
                                            .padding(top = dimensionResource(R.dimen.scaffold_spacer_size)),
                                )
                        }
                    }
                }
            }
        }
    }
}
