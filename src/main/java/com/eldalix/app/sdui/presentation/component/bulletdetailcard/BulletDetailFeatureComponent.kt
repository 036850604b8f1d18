/*
 * Renders the feature section of a bullet detail card, along with the button, markdown and tile
 * pieces that card headers reuse. BulletDetailCardFeatureComponent walks the model's
 * featureContent list in order and picks a renderer for each entry by type: markdown goes through
 * BulletDetailCardHeaderMarkdownComponent, a button through BulletAccordionButton, and an icon
 * gets a row with title, rating stars, tag and subtitle. After each entry it adds a divider or a
 * spacer. Colours come from the model's hex strings through hexToColor and getGradient, with fixed
 * defaults when a value is absent. For accessibility, one combined description sits on an outer
 * node while the inner texts are hidden, and clicks go back through onUiClickHandler with a
 * component type and the model.
 */
package com.eldalix.app.sdui.presentation.component.bulletdetailcard

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.parseMarkdown
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.bulletaccordion.content.BulletAccordionButton
import com.eldalix.app.sdui.presentation.component.productslider.RatingStar
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColorBulletCardTopStrip
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonTextColor
import com.eldalix.app.sdui.presentation.component.ui.defaultDarkGray
import com.eldalix.app.sdui.presentation.component.ui.defaultFeatureBgBulletCard
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColorBulletCard
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardContentAlignment
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardHeaderType
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardMarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardTileModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.FeatureBulletDetailCardComponentModel
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isAccessibilityEnabled

/**
 * BulletDetailCardFeatureComponent is a composable function that displays a feature component.
 *
 * @param model The FeatureBulletDetailCardComponentModel object.
 * @param onUiClickHandler The click handler for the UI.
 * @param onBulletDetailCardClick The click handler for the card.
 * @param highlighted Whether the card is highlighted.
 */
@Composable
fun BulletDetailCardFeatureComponent(
    model: FeatureBulletDetailCardComponentModel?,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit,
    onBulletDetailCardClick: () -> Unit,
    highlighted: Boolean,
) {

    // The fallback colour depends on highlighted: defaultTextColorBulletCard when highlighted,
    // defaultFeatureBgBulletCard otherwise. Model colours and gradient settings override it when
    // present.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                getGradient(
                    model?.backgroundGradientColor1,
                    model?.backgroundGradientColor2,
                    model?.backgroundColor,
                    model?.backgroundGradientStyle,
                    defaultColor = if (highlighted) defaultTextColorBulletCard else defaultFeatureBgBulletCard,
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The padding is 0dp when featureContent is null or empty and 16dp otherwise, so an empty
        // feature section adds no inset around the background Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    dimensionResource(
                        id = if (model?.featureContent.isNullOrEmpty()) R.dimen.dimen_size_0dp else R.dimen.dimen_size_16dp,
                    ),
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Entries are drawn in list order, and each one is followed by its own divider or
            // spacer. The context is read here in composable scope because the semantics block
            // below is not composable but still needs it to call getString.
            model?.featureContent?.forEach { content ->
                val context = LocalContext.current
                // semantics(true) merges the node's descendants, so the focusable Box is read as
                // one unit. For an ICON entry, the description set below takes the place of the
                // texts that are hidden inside.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusable(true)
                        .semantics(true) {
                            // Only ICON entries get a description at this level. A markdown entry
                            // sets its own description on its inner Box, and a button handles its
                            // own semantics.
                            if (content.bulletDetailCardFeatureType == BulletDetailCardHeaderType.ICON) {
                                content.bulletDetailCardIconImage?.let { icon ->
                                    val ratingString = if (icon.numRatings != null) {
                                        // The ratings phrase comes from a string resource with the
                                        // count inserted. It is empty when numRatings is null, so
                                        // the announcement simply leaves it out.
                                        context.getString(R.string.bullet_card_ally_ratings, icon.numRatings.toString())
                                    } else {
                                        ""
                                    }
                                    // Each null part becomes an empty string, but the separating
                                    // spaces stay. For example, title "Fast", no subtitle, tag
                                    // "New" and no ratings produce "Fast  New " with a doubled
                                    // space and a trailing space.
                                    contentDescription = "${icon.title ?: ""} ${icon.subTitle ?: ""} ${
                                        icon.tag ?: ""
                                    } $ratingString"
                                }
                            }
                        },
                    contentAlignment = when (content.bulletDetailCardFeatureType) {
                        // Buttons are always centred, whatever featureContentAlignment says.
                        BulletDetailCardHeaderType.BUTTON -> {
                            Alignment.Center
                        }

                        else -> {
                            // model is known to be non-null here because this code only runs
                            // inside model?.featureContent?.forEach. LEFT gives start alignment
                            // and every other value centres.
                            if (model.featureContentAlignment == BulletDetailCardContentAlignment.LEFT) {
                                Alignment.CenterStart
                            } else {
                                Alignment.Center
                            }
                        }
                    },
                ) {
                    when (content.bulletDetailCardFeatureType) {
                        BulletDetailCardHeaderType.MARKDOWN -> {
                            // A MARKDOWN entry with no markdown object draws nothing, but it still
                            // gets the spacer after it.
                            content.bulletDetailCardMarkdownText?.let { markdown ->
                                Box(
                                    modifier = Modifier
                                        .align(
                                            if (model.featureContentAlignment == BulletDetailCardContentAlignment.LEFT) {
                                                // This alignment mirrors the one on the outer Box,
                                                // so the text block sits at the start for LEFT and
                                                // is centred for any other value.
                                                Alignment.CenterStart
                                            } else {
                                                Alignment.Center
                                            },
                                        )
                                        .focusable(true)
                                        .clearAndSetSemantics {
                                            // clearAndSetSemantics replaces whatever the markdown
                                            // composable exposes with the result of parseMarkdown
                                            // on the raw text, using an empty string when the text
                                            // is null. This gives a screen reader a single
                                            // description.
                                            contentDescription = parseMarkdown(markdown.text ?: "")
                                            if (!markdown.selectSemanticsType.isNullOrBlank()) {
                                                // A non-blank selectSemanticsType marks the node as
                                                // a heading. The same test also sets isHeading
                                                // below, so the semantics and the rendering agree.
                                                heading()
                                            }
                                        },
                                ) {
                                    // isCenterAligned is true only for CENTER. The surrounding Box
                                    // centres for any value other than LEFT, so some values centre
                                    // the block without centring its text. isFeature selects the
                                    // feature defaults for colour and title size.
                                    BulletDetailCardHeaderMarkdownComponent(
                                        bulletDetailCardMarkdownTextModel = markdown,
                                        isCenterAligned = model.featureContentAlignment == BulletDetailCardContentAlignment.CENTER,
                                        isFeature = true,
                                        isHeading = !markdown.selectSemanticsType.isNullOrBlank(),
                                        highlighted = highlighted,
                                        onUiClickHandler = onUiClickHandler,
                                        onBulletDetailCardClick = onBulletDetailCardClick,
                                    )
                                }
                            }
                        }

                        BulletDetailCardHeaderType.BUTTON -> {
                            // A BUTTON entry with no button object draws nothing. Button entries
                            // also get no spacer or divider afterwards.
                            content.bulletDetailCardButton?.let { button ->
                                BulletAccordionButton(
                                    model = button,
                                    onUiClickHandler = onUiClickHandler,
                                )
                            }
                        }

                        BulletDetailCardHeaderType.ICON -> {
                            // An ICON entry without icon data draws nothing here. It still
                            // receives the spacer or divider, because that step only looks at the
                            // entry type.
                            content.bulletDetailCardIconImage?.let { icon ->
                                // Tracks whether the icon image failed to load
                                var isLoading by remember { mutableStateOf(false) }
                                // This row and the children below are marked focusable(false), so
                                // focus stays on the outer Box that carries the combined
                                // description.
                                Row(
                                    modifier = Modifier
                                        .focusable(false),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The image has a null contentDescription because the outer
                                    // Box already announces the icon. It is drawn at 30dp with
                                    // ContentScale.Fit, and the success and error callbacks only
                                    // flip the remembered flag.
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(icon.iconUrl)
                                            .crossfade(true)
                                            .build(),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(dimensionResource(id = R.dimen.dimen_size_30dp))
                                            .background(Color.Transparent)
                                            .focusable(false),
                                        onSuccess = {
                                            isLoading = false
                                        },
                                        onError = {
                                            isLoading = true
                                        },
                                        contentScale = ContentScale.Fit,
                                    )
                                    // clearAndSetSemantics with an empty block removes the title,
                                    // rating and tag texts from the accessibility tree. Without it
                                    // they would be announced again on top of the outer Box's
                                    // combined description.
                                    Column(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .align(Alignment.CenterVertically)
                                            .clearAndSetSemantics { }
                                            .padding(start = dimensionResource(id = R.dimen.dimen_size_8dp)),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.Start,
                                    ) {
                                        // FlowRow lets the title, stars and tag wrap onto further
                                        // lines when the row is too narrow, instead of clipping
                                        // them.
                                        FlowRow(
                                            verticalArrangement = Arrangement.Center,
                                        ) {
                                            // The title is drawn whenever it is non-null, even if
                                            // it is empty, unlike the tag and subtitle, which need
                                            // non-empty text.
                                            icon.title?.let {
                                                Text(
                                                    modifier = Modifier
                                                        .align(Alignment.CenterVertically)
                                                        .padding(end = dimensionResource(id = R.dimen.dimen_size_8dp))
                                                        .focusable(false),
                                                    text = it,
                                                    style = TextStyle(
                                                        color = hexToColor(model.textColor ?: "#333333", "#333333"),
                                                        fontSize = 14.sp,
                                                        fontWeight = PalletFontWeight.regular,
                                                        fontFamily = LocalCostcoTypography.current.fontFamily,
                                                        textAlign = TextAlign.Start,
                                                        lineHeight = 21.sp,
                                                    ),
                                                )
                                            }
                                            // Stars appear only when numRatings is present. The
                                            // same count is passed as the rating value, converted
                                            // to a float.
                                            icon.numRatings?.let {
                                                Box(
                                                    modifier = Modifier
                                                        .align(Alignment.CenterVertically)
                                                        .padding(
                                                            top = dimensionResource(id = R.dimen.dimen_size_6dp),
                                                            end = dimensionResource(id = R.dimen.dimen_size_8dp),
                                                            bottom = dimensionResource(id = R.dimen.dimen_size_6dp),
                                                        )
                                                        .focusable(false),
                                                ) {
                                                    // Border and background each fall back to
                                                    // defaultButtonColor independently when their model
                                                    // colour is absent.
                                                    RatingStar(
                                                        size = dimensionResource(id = R.dimen.dimen_size_14dp),
                                                        rating = it.toFloat(),
                                                        borderColor = model.ratingBorderColor?.let { color ->
                                                            hexToColor(color)
                                                        } ?: defaultButtonColor,
                                                        fillColor = model.ratingBackgroundColor?.let { color ->
                                                            hexToColor(color)
                                                        } ?: defaultButtonColor,
                                                        starRes = R.drawable.star,
                                                        emptyColor = defaultDarkGray,
                                                    )
                                                }
                                            }
                                            // The tag is shown only when it is non-empty. Its
                                            // background is painted with a 4dp rounded gradient
                                            // between two paddings: the outer padding spaces it
                                            // from its neighbours, and the inner padding insets
                                            // the text inside the coloured badge.
                                            if (!icon.tag.isNullOrEmpty()) {
                                                Text(
                                                    modifier = Modifier
                                                        .padding(
                                                            top = dimensionResource(id = R.dimen.dimen_size_8dp),
                                                            end = dimensionResource(id = R.dimen.dimen_size_8dp),
                                                            bottom = dimensionResource(id = R.dimen.dimen_size_8dp),
                                                        )
                                                        .background(
                                                            brush = getGradient(
                                                                model.ratingBackgroundGradientColor1,
                                                                model.ratingBackgroundGradientColor2,
                                                                model.ratingBackgroundColor,
                                                                model.ratingBackgroundGradientStyle,
                                                                defaultColor = defaultButtonColor,
                                                            ),
                                                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dimen_size_4dp)),
                                                        )
                                                        .padding(
                                                            horizontal = dimensionResource(id = R.dimen.dimen_size_8dp),
                                                            vertical = dimensionResource(id = R.dimen.dimen_size_3dp),
                                                        )
                                                        .align(Alignment.CenterVertically)
                                                        .focusable(false),
                                                    text = icon.tag ?: "",
                                                    style = TextStyle(
                                                        color = model.ratingTextColor?.let { color ->
                                                            hexToColor(color, "#FFFFFF")
                                                        } ?: defaultButtonTextColor,
                                                        fontSize = 10.sp,
                                                        fontWeight = PalletFontWeight.bold,
                                                        fontFamily = LocalCostcoTypography.current.fontFamily,
                                                        lineHeight = 14.sp,
                                                    ),
                                                )
                                            }
                                        }
                                        // The subtitle goes under the wrapping row in a smaller
                                        // 12sp secondary colour, which defaults to #5F5F5F. An
                                        // empty subtitle adds no line.
                                        if (!icon.subTitle.isNullOrEmpty()) {
                                            icon.subTitle?.let { subTitle ->
                                                Text(
                                                    modifier = Modifier
                                                        .focusable(false),
                                                    text = subTitle,
                                                    style = TextStyle(
                                                        color = hexToColor(model.secondaryFontColor ?: "#5F5F5F", "#5F5F5F"),
                                                        fontSize = 12.sp,
                                                        fontWeight = PalletFontWeight.regular,
                                                        fontFamily = LocalCostcoTypography.current.fontFamily,
                                                        lineHeight = 16.sp,
                                                    ),
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }
                // A highlighted card puts a 1dp light grey divider after each ICON entry.
                // Otherwise, every entry that is not a BUTTON gets a spacer, and BUTTON entries
                // get nothing.
                if (content.bulletDetailCardFeatureType == BulletDetailCardHeaderType.ICON && highlighted) {
                    Divider(
                        modifier = Modifier
                            .padding(vertical = dimensionResource(id = R.dimen.dimen_size_12dp)),
                        color = Color.LightGray,
                        thickness = dimensionResource(R.dimen.dimen_size_1dp),
                    )
                } else if (content.bulletDetailCardFeatureType != BulletDetailCardHeaderType.BUTTON) {
                    // last() cannot throw here because the list is being iterated and so is
                    // non-empty. An ICON entry gets 8 spacing when the list ends with an ICON and
                    // 12 otherwise. For [MARKDOWN, ICON, ICON] both icons get 8, but for [ICON,
                    // ICON, MARKDOWN] every entry gets 12.
                    Spacer(
                        modifier = if ((model.featureContent?.last()?.bulletDetailCardFeatureType == BulletDetailCardHeaderType.ICON) && (
                                content.bulletDetailCardFeatureType == BulletDetailCardHeaderType.ICON
                                )
                        ) {
                            Modifier.height(dimensionResource(R.dimen.spacer_8))
                        } else {
                            Modifier.height(dimensionResource(R.dimen.spacer_12))
                        },
                    )
                }
            }
        }
    }
}

/**
 * BulletDetailCardHeaderButtonComponent is a composable function that displays a button as a card.
 *
 * @param model The BulletDetailCardButtonComponentModel object.
 * @param alignment The text alignment of the button.
 * @param onUiClickHandler The click handler for the UI.
 * @param openAlertDialog The openAlertDialog object.
 * @param url The url for the dialog.
 */
@Composable
fun BulletDetailCardHeaderButtonComponent(
    model: BulletDetailCardButtonComponentModel?,
    alignment: BulletDetailCardContentAlignment,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit,
    openAlertDialog: MutableState<Boolean>,
    url: MutableState<String>,
) {
    // remember has no keys, so the colour is fixed at first composition and later model changes do
    // not update it. A missing or unparsable colour uses white or defaultButtonTextColor.
    var textColor = remember {
        model?.buttonDetails?.textColor?.let {
            hexToColor(it, "#FFFFFF")
        } ?: defaultButtonTextColor
    }

    // The context is needed only for the one-time accessibility check below.
    var context = LocalContext.current
    // The accessibility state is read once and remembered, so switching a screen reader on or off
    // after the first composition does not change which modifier the Card uses.
    var accessibilityEnabled = remember {
        mutableStateOf(isAccessibilityEnabled(context))
    }
    // Nothing is drawn when the model or its buttonDetails is null.
    model?.buttonDetails?.let { buttonDetails ->
        Card(
            modifier = if (accessibilityEnabled.value) {
                // While accessibility is on, the Card gets no click modifier, so the button is
                // reached through its focusable Box and its Role.Button semantics.
                Modifier
            } else {
                // clickableModifier receives the navigation model, the click handler, this model,
                // the dialog flag and the URL state, along with the BulletDetailCardButton type,
                // so it can either report the click or open a dialog.
                Modifier.clickableModifier(
                    model.navigationModel,
                    onUiClickHandler,
                    model,
                    openAlertDialog,
                    url,
                    SDUIComponentTypeEnum.BulletDetailCardButton,
                )
            },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dimen_size_3dp)),
        ) {
            // The Box replaces its children's semantics with a single description and the Button
            // role. The gradient background falls back to defaultBgColorBulletCardTopStrip, and
            // 16dp by 10dp padding surrounds the label.
            Box(
                modifier = Modifier
                    .focusable(true)
                    .clearAndSetSemantics {
                        // getContentDescription replaces markdown asterisks with spaces, so a
                        // label such as "**Buy**" is not read out with its markers.
                        contentDescription = getContentDescription(buttonDetails.text)
                        role = Role.Button
                    }
                    .wrapContentSize()
                    .wrapContentHeight()
                    .background(
                        getGradient(
                            buttonDetails.backgroundGradientColor1,
                            buttonDetails.backgroundGradientColor2,
                            buttonDetails.backgroundColor,
                            buttonDetails.backgroundGradientStyle,
                            defaultColor = defaultBgColorBulletCardTopStrip,
                        ),
                    )
                    .padding(
                        horizontal = 16.dp,
                        vertical = 10.dp,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The label shows the raw text, using an empty string when it is null. Only CENTER
                // alignment centres it, and every other value aligns it left.
                Text(
                    text = buttonDetails.text ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent)
                        .semantics {
                            // Hiding the label keeps it from being announced a second time next to
                            // the Box's description.
                            invisibleToUser()
                        },
                    style = TextStyle(
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = if (alignment == BulletDetailCardContentAlignment.CENTER) TextAlign.Center else TextAlign.Left,
                        lineHeight = 24.sp,
                    ),
                )
            }
        }
    }
}

/**
 * BulletDetailCardHeaderMarkdownComponent is a composable function that displays a markdown text component.
 *
 * @param bulletDetailCardMarkdownTextModel The markdown text model.
 * @param isCenterAligned Whether the content is center aligned.
 * @param isFeature Whether the text is shown inside the feature content.
 * @param isHeading Whether the text is a heading.
 * @param highlighted Whether the card is highlighted.
 * @param onUiClickHandler The click handler for links.
 * @param onBulletDetailCardClick The click handler for the text.
 */
@Composable
fun BulletDetailCardHeaderMarkdownComponent(
    bulletDetailCardMarkdownTextModel: BulletDetailCardMarkdownTextComponentModel,
    isCenterAligned: Boolean,
    isFeature: Boolean = false,
    isHeading: Boolean = false,
    highlighted: Boolean,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit,
    onBulletDetailCardClick: () -> Unit,
) {
    // The default colour is #333333 for feature text and #FFFFFF otherwise, and it is also the
    // fallback when the model's colour cannot be parsed. The value is remembered without keys, so
    // later model changes do not recolour the text.
    val textColor = remember {
        val colorCode = if (isFeature) "#333333" else "#FFFFFF"
        bulletDetailCardMarkdownTextModel.textColor?.let {
            hexToColor(it, colorCode)
        } ?: hexToColor(colorCode, colorCode)
    }


    val typographyStyle = when (bulletDetailCardMarkdownTextModel.selectTextType) {
        MarkdownType.TYPE_TITLE_XL_V2, MarkdownType.TYPE_TITLE_V2, MarkdownType.TYPE_HEADING_V2,
        MarkdownType.TYPE_CAPTION_V2,
            -> true

        else -> false
    }
    val configuration = LocalConfiguration.current
    // The size is computed once and remembered without keys, so later changes to highlighted,
    // isFeature or the configuration do not resize the text.
    val textSize = remember {
        when (bulletDetailCardMarkdownTextModel.selectTextType) {
            // The V2 types take their size from the first value returned by
            // getMarkdownV2FontStyles for the current configuration.
            MarkdownType.TYPE_TITLE_XL_V2, MarkdownType.TYPE_TITLE_V2, MarkdownType.TYPE_HEADING_V2,
            MarkdownType.TYPE_CAPTION_V2, MarkdownType.TYPE_SUBHEADING_V2, MarkdownType.TYPE_BODY_V2,
                -> getMarkdownV2FontStyles(configuration, bulletDetailCardMarkdownTextModel.selectTextType).first.toFloat().sp

            // Feature text that is not highlighted gets 30. Non-feature text that is not
            // highlighted gets 40. Highlighted text gets 18 in both cases, so isFeature true with
            // highlighted true gives 18sp.
            MarkdownType.TYPE_TITLE -> when {
                isFeature && !highlighted -> 30f
                !highlighted -> 40f
                else -> 18f
            }.sp

            MarkdownType.TYPE_SUBTITLE -> 12f.sp
            // Body text is 14sp on a highlighted card and 18sp otherwise. Types not listed also
            // fall back to 18sp.
            MarkdownType.TYPE_BODY -> when {
                highlighted -> 14f
                else -> 18f
            }.sp

            MarkdownType.TYPE_DISCLAIMER -> 12f.sp
            else -> 18f.sp
        }
    }
    // Nothing renders when the text is null. Bold, italic and link colours all use the text
    // colour. A tap on the text calls onBulletDetailCardClick. A link tap first writes the URI
    // into navigationUrl and then passes the model to onUiClickHandler, so the handler reads the
    // URL from the model.
    bulletDetailCardMarkdownTextModel.text?.let { text ->
        MarkdownTextComponent(
            text = text,
            isHeader = isHeading,
            textSize = textSize,
            centered = isCenterAligned,
            textColor = textColor,
            boldColor = textColor,
            italicColor = textColor,
            linkColor = textColor,
            onMarkdownTextComponentClicked = {
                onBulletDetailCardClick()
            },
            onLinkClicked = { _, uri ->
                bulletDetailCardMarkdownTextModel.navigationUrl = uri.toString()
                onUiClickHandler(SDUIComponentTypeEnum.BulletDetailCardMarkDown, bulletDetailCardMarkdownTextModel)
            },
        )
    }
}

/**
 * BulletDetailCardHeaderTileComponent is a composable function that displays a tile component.
 *
 * @param tile The BulletDetailCardTileModel object.
 */
@Composable
fun BulletDetailCardHeaderTileComponent(
    tile: BulletDetailCardTileModel,
) {

    // The colour is fixed at first composition, with the same white or defaultButtonTextColor
    // fallback as the button.
    val textColor = remember {
        // Without a tile colour, defaultButtonTextColor is used, and a colour that cannot be
        // parsed gives white.
        tile.textColor?.let {
            hexToColor(it, "#FFFFFF")
        } ?: defaultButtonTextColor
    }
    // The Column is focusable and announces "normalText boldText", with an empty string for each
    // missing part. For example, a normal text of "Save" and a bold text of "$5" are read as "Save
    // $5".
    Column(
        modifier = Modifier
            .focusable(true)
            .semantics(false) {
                contentDescription = "${tile.normalText ?: ""} ${tile.boldText ?: ""}"
            }
            .background(Color.Transparent)
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The normal text is drawn at 16sp above the bold text, with 4dp of space between them.
        // Each line is centred horizontally in the Column.
        tile.normalText?.let {
            Text(
                modifier = Modifier
                    .semantics(false) {
                        // Hidden from accessibility so that only the Column's combined description
                        // is announced.
                        invisibleToUser()
                    }
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 4.dp),
                text = it,
                style = TextStyle(
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            )
        }

        // The bold text is drawn at 20sp, and this line is also left out of accessibility in
        // favour of the Column's description.
        tile.boldText?.let {
            Text(
                modifier = Modifier
                    .semantics(false) {
                        invisibleToUser()
                    }
                    .align(Alignment.CenterHorizontally),
                text = it,
                style = TextStyle(
                    color = textColor,
                    fontSize = 20.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}

/**
 * Each asterisk becomes a space instead of being removed, so "**Shop** now" becomes "  Shop
 * now". A null input gives an empty string.
 */
fun getContentDescription(text: String?): String {
    return text?.replace("*", " ") ?: ""
}
