/*
 * Renders one server-driven text section as a card. Border, shadow, shape and background come from
 * the section's colour config, and each text entry is then drawn as markdown. A Body v2 entry,
 * when a layout is available, is paired with the entry after it as its disclaimer and handed to
 * showTextV2. showTextV2 first measures both texts to record their line counts on the content
 * objects, then chooses line limits and whether a See more/less toggle is shown.
 * showBodyWithDisclaimerV2 applies those limits, and showMarkdownTextV2 draws each text as one
 * accessibility node and stores its split link sections on the content's stringSections. Link taps
 * are posted to the caller's MutableStateFlow, while tooltip taps open a bottom sheet that shows
 * the tooltip markdown.
 */
package com.eldalix.app.sdui.presentation.component.textbuilder

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.StringSections
import com.eldalix.app.sdui.contentstack.model.common.StringWithLink
import com.eldalix.app.sdui.contentstack.model.common.createInitialStringList
import com.eldalix.app.sdui.contentstack.model.common.createRemainingStringList
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.buildStringSectionRangeList
import com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart.SheetHeader
import com.eldalix.app.sdui.presentation.component.textsection.getMarkdownTextComponentRole
import com.eldalix.app.sdui.presentation.model.OnTextBuilderLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.ColorConfig
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType
import com.eldalix.app.sdui.presentation.model.textsection.TextProperties
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionAlignment
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionContent
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionGradientType
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionIconComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.isCenterAlign
import com.eldalix.app.sdui.presentation.model.textsection.isLeftAlignOrDefault
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLandscapeOrLargerViewport
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_8
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Draws the section's leading icon. When textSectionIcon is null or iconAsImage is null or false,
 * it draws a fixed 12dp info glyph. Only an explicit true switches to the remote image drawn by
 * renderIconV2, which may itself draw nothing.
 */
@Composable
private fun TextSectionIcon(
    isLandscapeOrLarger: Boolean,
    model: TextSectionComponentModel
) {
    if (model.textSectionIcon?.iconAsImage != true) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_new),
            contentDescription = stringResource(R.string.info),
            modifier = Modifier
                .padding(start = dp_2, end = dp_2)
                .size(12.dp)
        )
    } else {
        renderIconV2(isLandscapeOrLarger, model.textSectionIcon)
    }
}

/**
 * Picks the remote icon's edge length: 80dp on landscape or larger viewports, 56dp otherwise. It
 * is public, so code outside this document may also depend on these two sizes.
 */
fun getIconSizeV2(isLandscapeOrLarger: Boolean): Dp = when {
    isLandscapeOrLarger -> 80.dp
    else -> 56.dp
}

/**
 * Loads the icon image from iconImageUrl with Coil into a square of the size from getIconSizeV2.
 * The image sits inside 16dp of padding and is aligned to the top start.
 */
@Composable
private fun renderIconV2(
    isLandscapeOrLarger: Boolean,
    model: TextSectionIconComponentModel?
) {
    val iconSize = getIconSizeV2(isLandscapeOrLarger)

    // A null model or a null or empty URL returns before any layout is emitted. The icon slot then
    // takes no space, even though iconAsImage was true.
    if (model?.iconImageUrl.isNullOrEmpty()) {
        return
    }

    Box(
        modifier = Modifier.padding(dp_16),
        contentAlignment = Alignment.TopStart
    ) {
        // Crossfade animates the image in once it loads. ContentScale.Fit keeps the whole image
        // visible inside the square, so non-square images are letterboxed rather than cropped. The
        // alt text becomes the content description and may be null.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(model?.iconImageUrl)
                .crossfade(true)
                .build(),
            contentDescription = model?.iconImageAltText,
            modifier = Modifier
                .size(iconSize)
                .clickable {
                },
            contentScale = ContentScale.Fit
        )
    }
}


/**
 * Lays out a body text and its optional disclaimer under the line limits chosen by showTextV2,
 * with an optional See more/less control below them. The caller owns the expanded flag and the
 * label states. This function only reads them and reports taps through toggleExpendedState, so the
 * limits it applies switch whenever the caller flips isExpanded.
 */
@Composable
fun showBodyWithDisclaimerV2(
    color: Color,
    textPropertiesBody: TextProperties,
    textSectionContentBody: TextSectionContent,
    textPropertiesDisclaimer: TextProperties,
    textSectionContentDisclaimer: TextSectionContent?,
    isExpanded: MutableState<Boolean>,
    seeMoreOrLessText: MutableState<String>,
    toggleExpendedState: (Boolean) -> Unit,
    onLinkClickEvent: (String, Uri) -> Unit,
    isBodyCentered: Boolean,
    disclaimerCentered: Boolean,
    bodyTextColor: Color,
    disclaimerTextColor: Color,
    bodyLineNumber: Int,
    disclaimerLineNumber: Int,
    isLineAdjusted: Boolean,
    onTooltipClick: (String) -> Unit,
    ) {

    // The limits are new state objects built on every composition from isExpanded. When expanded,
    // both texts get Int.MAX_VALUE lines; when collapsed, they get the numbers passed in. Toggling
    // therefore swaps every limit in one recomposition.
    val (bodyLineCount, disclaimerLineCount) = if (isExpanded.value) {
        Pair(mutableStateOf(Int.MAX_VALUE), mutableStateOf(Int.MAX_VALUE))
    } else {
        Pair(
            mutableStateOf(bodyLineNumber),
            mutableStateOf(disclaimerLineNumber)
        )
    }
    // animateContentSize animates the height change when the line limits switch between collapsed
    // and expanded.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize(),
        horizontalAlignment = if (isBodyCentered) Alignment.CenterHorizontally else Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Column() {
            textSectionContentBody.let {
                val selectTextType = it.selectTextType
                // The body is always drawn. The same bodyLineCount state is handed on as maxLines,
                // and link sections are collected for it if its type qualifies.
                showMarkdownTextV2(
                    it.markdownText.toString(),
                    isBodyCentered,
                    bodyTextColor,
                    textPropertiesBody,
                    it,
                    selectTextType,
                    bodyLineCount,
                    onLinkClickEvent,
                    onTooltipClick
                )

            }
            //***********************************************************************************************
            // Disclaimer
            //***********************************************************************************************
            textSectionContentDisclaimer?.let {
                // A positive disclaimer limit draws the disclaimer below an 8dp gap, capped at
                // that many lines. A limit of 0 occurs when the collapsed body already uses its 4
                // lines; in that case the disclaimer is not shown, but its link sections are still
                // gathered in the else branch.
                if (disclaimerLineCount.value > 0) {
                    Spacer(Modifier.height(dp_8))
                    val selectTextType = it.selectTextType
                    showMarkdownTextV2(
                        it.markdownText.toString(),
                        disclaimerCentered,
                        disclaimerTextColor,
                        textPropertiesDisclaimer, it, selectTextType,
                        disclaimerLineCount,
                        onLinkClickEvent, onTooltipClick
                    )
                } else {
                    // This flag is remembered per composition position. Once set, it keeps the
                    // hidden collecting component out of later compositions until this slot leaves
                    // the tree.
                    val showMore = remember { mutableStateOf(false) }
                    if (!showMore.value) {
                        // This component is composed only to obtain the disclaimer's link sections
                        // through onSectionsSplit. It has no maxLines or colours, and its click
                        // and link callbacks do nothing. As soon as a section is found, showMore
                        // hides it on the next composition.
                        MarkdownTextComponent(
                            text = it.markdownText.toString(),
                            textSize = TextUnit(
                                textPropertiesDisclaimer.fontSize ?: TextUnit.Unspecified.value,
                                TextUnitType.Sp
                            ),
                            lineHeight = TextUnit(
                                textPropertiesDisclaimer.lineHeight ?: TextUnit.Unspecified.value,
                                TextUnitType.Sp
                            ),
                            centered = disclaimerCentered,
                            collectSections = true,
                            onSectionsSplit = remember(it) {
                                { strcutreHyperlink: StringSections ->
                                    val value = it.stringSections
                                    // The link ranges are rebuilt from the content's own markdown,
                                    // not from whatever the component passed in. If markdownText
                                    // is null, the safe call leaves hyperlinkIndexList null.
                                    strcutreHyperlink.hyperlinkIndexList =
                                        it.markdownText?.buildStringSectionRangeList()
                                    strcutreHyperlink.createInitialStringList()
                                    strcutreHyperlink.createRemainingStringList()
                                    // remainingStringList is replaced by the initial list followed
                                    // by the previous remaining list, so every section is in one
                                    // list. For example, initial [A] and remaining [B, C] become
                                    // [A, B, C]. Null lists contribute nothing.
                                    strcutreHyperlink.remainingStringList = mutableListOf<StringWithLink>().apply {
                                        strcutreHyperlink.initialStringList?.let {
                                            addAll(it)
                                        }
                                        strcutreHyperlink.remainingStringList?.let {
                                            addAll(it)
                                        }
                                    }
                                    // Any collected section sets showMore, which removes this
                                    // component after the first split. When no sections are found,
                                    // the component stays composed.
                                    strcutreHyperlink.remainingStringList?.let {
                                        if (it.isNotEmpty()) {
                                            showMore.value = true
                                        }
                                    }
                                    // The merged structure is published on the content's
                                    // stringSections state, where other code can read the
                                    // disclaimer's link list even though the disclaimer is not
                                    // displayed.
                                    value.value = strcutreHyperlink
                                }
                            },
                            onMarkdownTextComponentClicked = remember {
                                {
                                }
                            },
                            onLinkClicked = remember {
                                { text, uri ->
                                }
                            },
                            onTooltipClick = onTooltipClick,
                        )
                    }
                }
            }
        }
        //*********************************************************
        // See more/less
        //*********************************************************
        if (isLineAdjusted) {
            Spacer(Modifier.height(dp_8))
            // A centred body centres the toggle across the full width. Otherwise the toggle stays
            // at the start edge. The control only appears when showTextV2 passed isLineAdjusted as
            // true.
            if (isBodyCentered) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    showSeeMoreOrLessV2(color, isExpanded, seeMoreOrLessText, toggleExpendedState)
                }
            } else {
                showSeeMoreOrLessV2(color, isExpanded, seeMoreOrLessText, toggleExpendedState)
            }
        }
    }
}


/**
 * Draws one markdown text in a single colour under a given line limit. It also replaces the text's
 * accessibility tree with one description, and for Body v2 and Caption v2 entries it stores the
 * split link sections on the content's stringSections.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun showMarkdownTextV2(
    txt: String,
    bodyCentered: Boolean,
    color: Color,
    textProperties: TextProperties,
    content: TextSectionContent,
    selectTextType: SelectTextType? = SelectTextType.None,
    lineNumber: MutableState<Int>,
    onTextBuilderLinkClick: (String, Uri) -> Unit,
    onTooltipClick: (String) -> Unit,
) {
    // The description is plain state created anew on each composition from txt. It is read only
    // inside the semantics block below.
    val description = mutableStateOf(txt)
    val role = getMarkdownTextComponentRole(selectTextType)

    // clearAndSetSemantics drops the semantics of the markdown children. A screen reader therefore
    // hears one node: the text as given, a period, then the role derived from selectTextType.
    Box(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = "${description.value}. $role"
        }
    ) {
        // Text, link, bold and italic colours all use the same colour, so links are not told apart
        // by colour here. maxLines receives the caller's state object, so a change to its value in
        // the caller resizes this text.
        MarkdownTextComponent(
            text = txt,
            textSize = TextUnit(textProperties.fontSize ?: TextUnit.Unspecified.value, TextUnitType.Sp),
            lineHeight = TextUnit(textProperties.lineHeight ?: TextUnit.Unspecified.value, TextUnitType.Sp),
            centered = bodyCentered,
            textColor = color,
            linkColor = color,
            boldColor = color,
            italicColor = color,
            isHeader = false,
            maxLines = lineNumber,
            collectSections = true,
            onSectionsSplit = remember(txt, selectTextType, content) {
                { it: StringSections ->
                    if (selectTextType == SelectTextType.BODY_V2 || selectTextType == SelectTextType.CAPTION_V2) {
                        // Only BODY_V2 and CAPTION_V2 entries publish their sections. Every other
                        // type ignores the callback. The lambda is remembered per text, type and
                        // content so that its identity stays the same across recompositions.
                        val value = content.stringSections
                        // The link ranges come from txt, which is the markdown string the caller
                        // passed in. The initial and remaining lists are then built from those
                        // ranges before the structure is stored on content.
                        it.hyperlinkIndexList = txt.buildStringSectionRangeList()
                        it.createInitialStringList()
                        it.createRemainingStringList()
                        value.value = it
                    }
                }
            },
            onMarkdownTextComponentClicked = {
            },
            onLinkClicked = { linkText, linkHref ->
                onTextBuilderLinkClick.invoke(linkText, linkHref)
            },
            onTooltipClick = onTooltipClick
        )
    }
}

/**
 * Draws the See more/less label followed by an arrow. The whole row is one clickable, labelled
 * node that asks the owner to flip the expanded flag.
 */
@Composable
private fun showSeeMoreOrLessV2(
    color: Color,
    isExpended: MutableState<Boolean> = mutableStateOf(false),
    seeMoreText: MutableState<String>,
    toggleExpendedState: (Boolean) -> Unit
) {
    // The arrow is turned 180 degrees while expanded, so the same drawable points both ways.
    val rotate = if (isExpended.value) 180f else 0f
    val descText = stringResource(R.string.accessibility_seeMoreOrLessText)

    Row(
        modifier = Modifier
            .wrapContentSize()
            .clearAndSetSemantics { contentDescription = "${seeMoreText.value} $descText" }
            .padding(bottom = dp_8)
            .clickable {
                // Only the negated flag is passed to the owner, which sets both the flag and the
                // label. This control never writes the state itself.
                toggleExpendedState(!isExpended.value)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = seeMoreText.value,
            style = TextStyle(
                color = color,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp
            )
        )

        Spacer(Modifier.width(dp_8))

        // The arrow takes the text colour through a tint filter. Its null description keeps it out
        // of accessibility; the row's merged label already describes the action.
        Image(
            painter = painterResource(id = R.drawable.ic_see_more),
            contentDescription = null,
            modifier = Modifier.rotate(rotate),
            colorFilter = ColorFilter.tint(color)
        )
    }
}





/**
 * Entry point that builds the whole card. It styles the container from colorConfig, places the
 * icon according to the section alignment, and renders each entry in textSectionContent in order.
 * Link taps go to clickEvent when one is given, and tooltip taps open a bottom sheet.
 * isDisclaimerAvailable set to true suppresses every standalone entry, so only Body v2 groups
 * remain visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun showTextBuilderItemComponentNew(
    modifier: Modifier = Modifier,
    textBuilderComponentModel: TextBuilderComponentModel,
    data: TextSectionComponentModel,
    clickEvent: MutableStateFlow<OnUiClickEvent>? = null,
    isLayoutAvailable: Boolean,
    isDisclaimerAvailable: Boolean = false,
    isFullWidth: Boolean = false
) {

    // Drives both the icon size and the text properties loaded for each entry.
    val isLandscapeOrLarger = isLandscapeOrLargerViewport(LocalConfiguration.current)
    val colorConfig: ColorConfig? = data.colorConfig

    // Text Color Filter
    val color = hexToColor(
        colorConfig?.textColor?.hex.returnNullIfEmpty() ?: "#333",
        "#333"
    )

    val defaultPageBgColorGrey = colorResource(R.color.default_bg_grey)
    val showAlert = remember { mutableStateOf(false) }
    val forwardLink = remember { mutableStateOf("") }
    val configuration = LocalConfiguration.current

    // The border colour prefers a non-empty solid hex, then a non-empty shadow hex, then a fixed
    // default. hexToColor also receives that default as its own fallback.
    val typeOfBorder = colorConfig?.borderColor?.solid?.hex.takeIf { !it.isNullOrEmpty() }
        ?: colorConfig?.borderColor?.shadow?.hex.takeIf { !it.isNullOrEmpty() }
        ?: "#CCCCCC"
    // The style string is trimmed, and null becomes an empty string, which makes the exact
    // comparisons below tolerant of surrounding spaces.
    val borderColorType = colorConfig?.borderColorType?.trim() ?: ""

    // Border Color Filter
    val borderColor = hexToColor(
        typeOfBorder,
        "#CCCCCC"
    )
    // Show Border or Not
    val showBorder = if (borderColorType.isNotEmpty() && borderColorType == "no-border") {
        // Only the exact value "no-border" removes the border. An empty value or any other value
        // keeps it.
        false
    } else {
        true
    }
    // Show Shadow or Not
    val showShadow = if (borderColorType.isNotEmpty() && borderColorType == "shadow") {
        // Only the exact value "shadow" adds a shadow. The shadow is applied inside the bordered
        // branch, and "shadow" is not "no-border", so a shadowed card always has a border too.
        true
    } else {
        false
    }

    // Background
    val gradientColorOne = colorConfig?.backgroundGradientColor?.color1?.hex ?: "#8792F0"
    val gradientColorTwo = colorConfig?.backgroundGradientColor?.color2?.hex ?: "#79AE50"
    val backgroundColor = colorConfig?.backgroundColor?.hex ?: "#FF28292B"
    // A null style, or any style other than the three mapped ones, gives GradientType.NONE.
    // getGradient then receives the grey default colour for that case.
    val gradientType = when (colorConfig?.backgroundGradientStyle) {
        null -> GradientType.NONE
        TextSectionGradientType.SOLID -> GradientType.SOLID
        TextSectionGradientType.LINEAR -> GradientType.LINEAR
        TextSectionGradientType.RADIAL -> GradientType.RADIAL
        else -> GradientType.NONE
    }

    // Background Filter
    val backgroundGradientFilter = getGradient(
        bgGradientColor1 = gradientColorOne,
        bgGradientColor2 = gradientColorTwo,
        bgSolidColor = backgroundColor,
        gradientType = gradientType,
        defaultColor = defaultPageBgColorGrey
    )

    // shape of TextBuilder
    val shape = when {
        // Bordered cards get 8dp rounded corners. Borderless cards stay rectangular, which also
        // affects the clip applied below.
        showBorder -> RoundedCornerShape(8.dp)
        else -> RectangleShape
    }

    // State for the tooltip sheet. Tapping a tooltip stores its markdown string and opens the
    // sheet; the sheet renders that string further down.
    val linkUrl = remember { mutableStateOf("") }
    val showBottomSheet = remember { mutableStateOf(false) }
    val showBottomSheetLink = { url: String ->
        linkUrl.value = url
        showBottomSheet.value = true
    }

    // While showAlert is true, the external-site warning dialog is shown with the link held in
    // forwardLink. Cancelling and confirming both clear the flag and the link.
    if (showAlert.value) {
        val context = LocalContext.current
        val dismissOnClick = {
            showAlert.value = false
            forwardLink.value = ""
        }
        // Confirming opens forwardLink with an ACTION_VIEW intent, but only when resolveActivity
        // finds a handler. When no app can handle the link, nothing is launched and the dialog
        // still closes.
        val continueOnClick = {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(forwardLink.value))
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
            showAlert.value = false
            forwardLink.value = ""
        }
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = dismissOnClick,
            onConfirmation = continueOnClick
        )
    }

    val builderBackground = when {
        showBorder -> {
            // Order matters here. The shadow comes first and with clip=false, so the following
            // clip does not cut it off. The clip comes before background and border, so the fill
            // follows the rounded shape.
            Modifier.then(
                when {
                    showShadow -> Modifier.shadow(2.dp, shape, clip = false)
                    else -> Modifier
                }
            )
                .clip(shape)
                .background(backgroundGradientFilter)
                .border(
                    1.dp,
                    borderColor,
                    shape
                )
        }

        else -> {
            // Without a border there is no clip, shadow or outline; only the background is
            // painted.
            Modifier.background(backgroundGradientFilter)
        }
    }

    // build UI here
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(builderBackground)
            .padding(dp_8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With centre alignment, the icon is drawn in its own full-width centred box above the
        // text column.
        if (isCenterAlign(data.textSectionConfig?.textSectionAlignment)) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                TextSectionIcon(isLandscapeOrLarger, data)
            }
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With left or default alignment, the icon is drawn in the row before the text column.
            // When neither alignment check holds, no icon is drawn at all.
            if (isLeftAlignOrDefault(data.textSectionConfig?.textSectionAlignment)) {
                TextSectionIcon(isLandscapeOrLarger, data)
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each entry is drawn in list order. Entry index+1 is always loaded as a possible
                // disclaimer, and it is still visited itself on the next pass, where the rules
                // below decide whether it is also shown standalone.
                data.textSectionContent?.forEachIndexed { index, it ->

                    val selectTextProperty = loadTextProperties(
                        isVisible = isLandscapeOrLarger,
                        textSectionContent = it,
                        pageColors = data.colorConfig,
                        configuration = configuration
                    )

                    // getOrNull yields null past the end. The last entry therefore loads its
                    // disclaimer properties from a null content.
                    val selectTextPropertyDisclaimer = loadTextProperties(
                        isVisible = isLandscapeOrLarger,
                        textSectionContent = data.textSectionContent?.getOrNull(index + 1),
                        pageColors = data.colorConfig,
                        configuration = configuration
                    )

                    //*********************************************************************************
                    // Disclaimer Alignment
                    //*********************************************************************************
                    val isBodyHeadingContentCenterAlign = remember {
                        // An entry's own alignment wins. TextSectionAlignment.None falls back to
                        // the section-wide alignment. The result is remembered per position
                        // without keys, so later changes to the alignment do not move already
                        // composed text.
                        val alignment = it.textAlignment
                        if (alignment == TextSectionAlignment.None) {
                            isCenterAlign(data.textSectionConfig?.textSectionAlignment)
                        } else {
                            isCenterAlign(alignment)
                        }
                    }

                    val isDisclaimerCenterAlign = remember {
                        val alignment =
                            data.textSectionContent?.getOrNull(index + 1)?.textAlignment
                        if (alignment == TextSectionAlignment.None) {
                            isCenterAlign(data.textSectionConfig?.textSectionAlignment)
                        } else {
                            isCenterAlign(alignment)
                        }
                    }

                    // Get color here
                    val bodyColor =
                        hexToColor(
                            selectTextProperty.textColorHex.toString()
                        )

                    val disclaimerColor =
                        hexToColor(
                            selectTextPropertyDisclaimer.textColorHex.toString()
                        )

                    // Only the first branch pairs a body with a disclaimer. All other entries go
                    // through the standalone rules in the else branch.
                    when {
                        //*********************************************************************************
                        // Body v2
                        //*********************************************************************************
                        it.selectTextType == SelectTextType.BODY_V2 && isLayoutAvailable -> {

                            // Body v2 with a layout available goes through the measure-then-limit
                            // flow of showTextV2. The following entry, if any, is passed as its
                            // disclaimer.
                            showTextV2(
                                color = color,
                                textPropertiesBody = selectTextProperty,
                                textSectionContentBody = it,
                                textPropertiesDisclaimer = selectTextPropertyDisclaimer,
                                textSectionContentDisclaimer = data.textSectionContent?.getOrNull(index + 1),
                                onLinkClickEvent = { linkText, linkUri ->
                                    if (clickEvent != null) {
                                        // A link tap is posted as a new event value carrying the
                                        // URI string, the link text, false and this component's
                                        // model. With no flow given, taps are dropped.
                                        clickEvent.value = OnTextBuilderLinkClickEvent(
                                            linkUri.toString(),
                                            linkText,
                                            false,
                                            textBuilderComponentModel
                                        )
                                    }

                                },
                                isBodyCentered = isBodyHeadingContentCenterAlign,
                                disclaimerCentered = isDisclaimerCenterAlign,
                                bodyTextColor = bodyColor,
                                disclaimerTextColor = disclaimerColor,
                                onTooltipClick = showBottomSheetLink
                            )
                        }

                        else -> {
                            //*********************************************************************************
                            // Headings, small body copy and captions that don't follow a Body v2 are always
                            // shown here; other types only when no layout is available (a caption after a
                            // Body v2 is otherwise shown as that body's disclaimer)
                            //*********************************************************************************

                            val checkForHeadingBody =
                                (it.selectTextType == SelectTextType.TITLE_V2 ||
                                        it.selectTextType == SelectTextType.TITLE_XL_V2 ||
                                        it.selectTextType == SelectTextType.HEADING_V2 ||
                                        it.selectTextType == SelectTextType.SUBHEADING_V2)

                            // For example, with a layout available, [BODY_V2, CAPTION_V2] shows
                            // the caption only as the body's disclaimer, while [HEADING_V2,
                            // CAPTION_V2] shows the caption standalone because the entry before it
                            // is not Body v2.
                            val showAsStandaloneText = checkForHeadingBody ||
                                    it.selectTextType == SelectTextType.BODY_COPY_SM_V2 ||
                                    (it.selectTextType == SelectTextType.CAPTION_V2 &&
                                            data.textSectionContent?.getOrNull(index - 1)?.selectTextType != SelectTextType.BODY_V2) ||
                                    !isLayoutAvailable

                            //*********************************************************************************
                            // Show Body
                            //*********************************************************************************
                            if (showAsStandaloneText && !isDisclaimerAvailable) {
                                // The box spans the full width so that a centred entry is centred
                                // across the card rather than within its own text width.
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = if (isBodyHeadingContentCenterAlign) {
                                        Alignment.Center
                                    } else {
                                        Alignment.TopStart
                                    }
                                ) {
                                    // Standalone text has no line limit (Int.MAX_VALUE). Its
                                    // sections are still published if its type is Body v2 or
                                    // Caption v2.
                                    showMarkdownTextV2(
                                        it.markdownText.toString(),
                                        isBodyHeadingContentCenterAlign,
                                        bodyColor,
                                        selectTextProperty,
                                        it,
                                        it.selectTextType,
                                        mutableStateOf(Int.MAX_VALUE),
                                        onTextBuilderLinkClick = { linkText, linkUri ->
                                            if (clickEvent != null) {
                                                clickEvent.value = OnTextBuilderLinkClickEvent(
                                                    linkUri.toString(),
                                                    linkText,
                                                    false,
                                                    textBuilderComponentModel
                                                )
                                            }
                                        },
                                        onTooltipClick = showBottomSheetLink
                                    )
                                }
                            }
                        }
                    }

                    //*************************************************************************
                    // Add Spacer after Body itself
                    //*************************************************************************
                    if (index != data.textSectionContent!!.size - 1) {
                        // Entries are separated by 8dp, with none after the last. The !! holds
                        // here because this code only runs inside forEachIndexed on the non-null
                        // list.
                        Spacer(Modifier.height(dp_8))
                    }

                }
            }
        }
    }

    // The sheet shows the stored tooltip markdown at 14sp under an "Information" header. Swiping
    // it away or tapping the header's dismiss both clear the flag.
    if (showBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet.value = false },
            shape = RoundedCornerShape(topStart = dp_16, topEnd = dp_16),
            dragHandle = null
        ) {
            //****************************************************************
            // Bottom Sheet Header
            //****************************************************************
            SheetHeader("Information", onDismiss = { showBottomSheet.value = false })
            //*******************************
            // Display Tooltip content
            //*******************************
            MarkdownTextComponent(
                modifier = Modifier.padding(dp_16),
                text = linkUrl.value,
                textSize = TextUnit(14f, TextUnitType.Sp),
                onMarkdownTextComponentClicked = { },
                onTooltipClick = { }
            ) { linkText, linkHref ->
            }
        }
    }
}

/**
 * Handles one Body v2 entry with its optional disclaimer in two passes. While the body's
 * linesCount is 0, it composes both texts without limits only so they can report their line counts
 * through onLineCount. Once a count is stored, the next composition picks the limits, and whether
 * See more/less is offered, through showBodyWithDisclaimerV2.
 */
@Composable
fun showTextV2(
    color: Color,
    textPropertiesBody: TextProperties,
    textSectionContentBody: TextSectionContent,
    textPropertiesDisclaimer: TextProperties,
    textSectionContentDisclaimer: TextSectionContent?,
    onLinkClickEvent: (String, Uri) -> Unit,
    isBodyCentered: Boolean,
    disclaimerCentered: Boolean,
    bodyTextColor: Color,
    disclaimerTextColor: Color,
    onTooltipClick: (String) -> Unit,
) {
    // Expansion state and the label are remembered here and shared with the toggle lambda below.
    // The label starts as the See more string.
    val isExpended = remember { mutableStateOf(false) }
    val seeMoreText = stringResource(R.string.see_more)
    val seeLessText = stringResource(R.string.see_less)
    val seeMore = remember { mutableStateOf(seeMoreText) }

    //*********************************************************************************
    // Measure UI to show perfectly
    //*********************************************************************************

    if (textSectionContentBody.linesCount.value == 0) {
        // fill the line count first (allow full content to be measure)
        MarkdownTextComponent(
            text = textSectionContentBody.markdownText.toString(),
            textSize = TextUnit(textPropertiesBody.fontSize ?: 16f, TextUnitType.Sp),
            lineHeight = TextUnit(textPropertiesBody.lineHeight ?: 24f, TextUnitType.Sp),
            onLineCount = remember(textSectionContentBody) { { textSectionContentBody.linesCount.value = it } },
            onMarkdownTextComponentClicked = remember { {} },
            onTooltipClick = onTooltipClick,
            onLinkClicked = { linkHref, linkText -> }

        )

        // The disclaimer is measured at a fixed 12sp size with 18sp line height, whatever its own
        // text properties say. With no disclaimer, an empty string is measured and nothing is
        // stored, because the safe call skips the write.
        MarkdownTextComponent(
            text = textSectionContentDisclaimer?.markdownText.orEmpty(),
            textSize = TextUnit(12f, TextUnitType.Sp),
            lineHeight = TextUnit(18f, TextUnitType.Sp),
            onLineCount = remember(textSectionContentDisclaimer) { { textSectionContentDisclaimer?.linesCount?.value = it } },
            onMarkdownTextComponentClicked = remember { {} },
            onTooltipClick = onTooltipClick,
            onLinkClicked = { linkHref, linkText -> }
        )
    } else {
        //*********************************************************************************
        // show based on line count (max 4th line for Body and Remaining line for Caption)
        //*********************************************************************************
        val bodyLineNumber = remember { textSectionContentBody.linesCount.value }
        // Both counts are captured once with remember. Later writes to linesCount do not change
        // the limits while this call stays composed, and a disclaimer that never reported a count
        // counts as 0.
        val disclaimerLineNumber = remember { textSectionContentDisclaimer?.linesCount?.value ?: 0 }
        val totalLaneCount = bodyLineNumber.plus(disclaimerLineNumber)

        // A total of 6 or more lines caps the collapsed view at 4 lines overall. For example, body
        // 5 and disclaimer 3 give body 4 and disclaimer 0, while body 2 and disclaimer 7 give body
        // 2 and disclaimer 2.
        if (totalLaneCount >= 6) {
            // 6 lines or more
            val maxBodyLineNumber = if (bodyLineNumber >= 4) {
                4
            } else {
                bodyLineNumber
            }
            val maxDisclaimerLineNumber = if (bodyLineNumber >= 4) {
                0
            } else {
                4 - bodyLineNumber
            }
            // isLineAdjusted is true here, so the See more/less control is shown. Expanding lifts
            // both limits to Int.MAX_VALUE.
            showBodyWithDisclaimerV2(
                color = color,
                textPropertiesBody = textPropertiesBody,
                textSectionContentBody = textSectionContentBody,
                textPropertiesDisclaimer = textPropertiesDisclaimer,
                textSectionContentDisclaimer = textSectionContentDisclaimer,
                isBodyCentered = isBodyCentered,
                disclaimerCentered = disclaimerCentered,
                onLinkClickEvent = onLinkClickEvent,
                isExpanded = isExpended,
                seeMoreOrLessText = seeMore,
                toggleExpendedState =  remember(seeMoreText, seeLessText) {
                    { isExpandedUpdate ->
                        isExpended.value = isExpandedUpdate
                        // The flag and the label are updated together, so the label always names
                        // the action opposite to the current state. The lambda is remembered per
                        // pair of strings, so a change of locale rebuilds it.
                        seeMore.value = if (isExpended.value) seeLessText else seeMoreText
                    }
                    },
                bodyLineNumber = maxBodyLineNumber,
                disclaimerLineNumber = maxDisclaimerLineNumber,
                isLineAdjusted = true,
                bodyTextColor = bodyTextColor,
                disclaimerTextColor = disclaimerTextColor,
                onTooltipClick = onTooltipClick,
            )

        } else {
            // No need to show "see more" only if total lines are less than 6
            val disclaimerLineTotal = 6 - bodyLineNumber

            // Below 6 total lines, the body is shown in full and the disclaimer is capped at 6
            // minus the body lines. For example, body 3 and disclaimer 2 give a disclaimer limit
            // of 3, so both fit and no toggle is drawn.
            showBodyWithDisclaimerV2(
                color = color,
                textPropertiesBody = textPropertiesBody,
                textSectionContentBody = textSectionContentBody,
                textPropertiesDisclaimer = textPropertiesDisclaimer,
                textSectionContentDisclaimer = textSectionContentDisclaimer,
                onLinkClickEvent = onLinkClickEvent,
                isBodyCentered = isBodyCentered,
                disclaimerCentered = disclaimerCentered,
                isExpanded = isExpended,
                seeMoreOrLessText = seeMore,
                toggleExpendedState =  remember(seeMoreText, seeLessText) {
                    { isExpendedUpdate ->
                        isExpended.value = isExpendedUpdate
                        // This toggle is still built, but the See more/less control is not drawn
                        // because isLineAdjusted is false.
                        seeMore.value = if (isExpended.value) seeLessText else seeMoreText
                    }
                },
                bodyLineNumber = bodyLineNumber,
                disclaimerLineNumber = disclaimerLineTotal,
                isLineAdjusted = false,
                bodyTextColor = bodyTextColor,
                disclaimerTextColor = disclaimerTextColor,
                onTooltipClick = onTooltipClick,
                )
        }
    }

}
