/*
 * Renders a server-driven text section: a background brush built from the section's color config,
 * an optional icon, and a column of markdown text items whose size, weight and color depend on
 * each item's type. TextSectionComponent picks between showTextSectionComponent and
 * showTextSectionComponentA11y using bodyLinkNull, which a TalkBack listener and a one-time
 * delayed check both drive. Each item passes through loadTextProperties and then showText, and
 * Body items get a collapsed view, an expanded view and a see-more toggle. When Body text is split
 * into sections, onSectionsSplit writes the result into that item's stringSections state, and
 * allLinksNonNull reads it back, so the check can only pass after a Body item has composed once.
 * Link taps on Body text store the URI on the model and emit OnTextComponentLinkClickEvent on the
 * optional shared flow.
 */
package com.eldalix.app.sdui.presentation.component.textsection

import android.content.Context
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.createInitialStringList
import com.eldalix.app.sdui.contentstack.model.common.createRemainingStringList
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.buildStringSectionRangeList
import com.eldalix.app.sdui.presentation.model.OnTextComponentLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType.BODY_V2
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType.Body
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType.Disclaimer
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType.None
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType.SubTitle
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType.Title
import com.eldalix.app.sdui.presentation.model.textsection.TextProperties
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionAlignment
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionConfig
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionContent
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionGradientType
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionIconComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.isCenterAlign
import com.eldalix.app.sdui.presentation.model.textsection.isLeftAlignOrDefault
import com.eldalix.app.sdui.presentation.model.textsection.loadTextSectionMockData
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.sdui.util.TalkBackStateChangeListener
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLandscapeOrLargerViewport
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_8
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.delay

/**
 * Wait in milliseconds before areAllBodyLinksNonNull reads the sections, so the first composition
 * of Body text has a chance to publish its stringSections through onSectionsSplit first.
 */
const val DELAY = 300L
/**
 * Line limit for collapsed Body text, also written back to the first Body item's maxLines when
 * "see less" is tapped.
 */
const val MAX_LINES_WITH_SHOW_MORE = 3

/**
 * The two Preview annotations render the mock model twice, once with a background and once
 * without.
 */
@Composable @Preview(showBackground = true) @Preview
fun previewTextSectionUI() {
    val model = loadTextSectionMockData()
    TextSectionComponent(data = model)
}

/**
 * Returns the heading-role suffix added to a text block's content description: Title maps to the
 * level-2 string, SubTitle to the level-3 string, and Body, Disclaimer, None, null and any other
 * type map to an empty string, so a body description ends in ". " with nothing after it.
 */
@Composable
fun getMarkdownTextComponentRole(selectTextType: SelectTextType?): String {
    return when (selectTextType) {
        Body, Disclaimer, None -> ""
        Title -> stringResource(id = R.string.ally_heading_level_2)
        SubTitle -> stringResource(id = R.string.ally_heading_level_3)
        else -> ""
    }
}

/**
 * Entry point that chooses the layout variant; a null modifier falls back to Modifier, and with a
 * null uiClickFlow link taps still update data.clickedLink but emit no event.
 */
@Composable fun TextSectionComponent(
    modifier: Modifier? = Modifier,
    data: TextSectionComponentModel,
    uiClickFlow: MutableStateFlow<OnUiClickEvent>? = null,
    isRefundAndRecyclingModel: Boolean = false,
) {
    val context = LocalContext.current
    // Seeded once from AccessibilityManager.isEnabled, which is true when any accessibility
    // service is on; being remembered, later changes arrive only through the listener below.
    val talkBackServiceActive = remember {
        mutableStateOf(
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
        )
    }
    // True selects the accessibility layout; despite its name it becomes true only when Body
    // sections are present and TalkBack is reported active.
    val bodyLinkNull = remember { mutableStateOf(false) }
    // Keyed on the context, so the listener is registered once per context and unregistered when
    // the composable leaves composition or the context changes.
    DisposableEffect(context) {
        // The TalkBack flag is always updated, but the layout flips only while sections are
        // present, so toggling TalkBack before any Body item has published sections leaves the
        // current layout unchanged.
        val listener = TalkBackStateChangeListener(context) { isActive ->
            talkBackServiceActive.value = isActive
            if (allLinksNonNull(data)) {
                bodyLinkNull.value = isActive
            }
        }
        listener.register()
        onDispose {
            listener.unregister()
        }
    }
    // Keyed on Unit, so the delayed check runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        // The section check is taken after the 300 ms wait inside areAllBodyLinksNonNull, and
        // TalkBack state is read after it, so a later TalkBack change is handled only by the
        // listener.
        val isNull = areAllBodyLinksNonNull(data)
        // When the sections are still missing after the wait, bodyLinkNull keeps its current
        // value, normally false, until the listener changes it.
        if (isNull.value) {
            bodyLinkNull.value = talkBackServiceActive.value
        }
    }
    // Example: TalkBack on and a Body item with published sections yields the accessibility
    // variant; TalkBack off, or no sections yet, yields the standard one.
    if (bodyLinkNull.value) {
        showTextSectionComponentA11y(
            modifier ?: Modifier,
            data,
            uiClickFlow,
            isRefundAndRecyclingModel
        )
    }
    else {
        showTextSectionComponent(
            modifier = modifier,
            data = data,
            uiClickFlow = uiClickFlow,
            isRefundAndRecyclingModel = isRefundAndRecyclingModel
        )
    }

}

/**
 * Standard layout: a full-width column whose background comes from the color config, holding an
 * optional icon and one showText block per content item in list order.
 */
@Composable fun showTextSectionComponent(
    modifier: Modifier? = Modifier,
    data: TextSectionComponentModel,
    uiClickFlow: MutableStateFlow<OnUiClickEvent>? = null,
    isRefundAndRecyclingModel: Boolean = false,
) {
    // Drives both the icon size in renderIcon and the Title and SubTitle font sizes in
    // loadTextProperties.
    val viewPortLandscapeMobile = isLandscapeOrLargerViewport(LocalConfiguration.current)
    // Each missing config color falls back to a fixed hex string, and the gradient style maps
    // one-to-one onto GradientType, with null or any other value giving NONE; padding comes after
    // background, so the 5 dp inset is filled by the brush.
    Column(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = getGradient(
                    bgGradientColor1 = data.textSectionConfig?.colorConfig?.backgroundGradientColor?.color1?.hex
                        ?: "#8792F0",
                    bgGradientColor2 = data.textSectionConfig?.colorConfig?.backgroundGradientColor?.color2?.hex
                        ?: "#79AE50",
                    bgSolidColor = data.textSectionConfig?.colorConfig?.backgroundColor?.hex
                        ?: "#FF28292B",
                    gradientType = when (data.textSectionConfig?.colorConfig?.backgroundGradientStyle) {
                        TextSectionGradientType.RADIAL -> GradientType.RADIAL
                        TextSectionGradientType.LINEAR -> GradientType.LINEAR
                        TextSectionGradientType.SOLID -> GradientType.SOLID
                        else -> { /* NONE */
                            GradientType.NONE
                        }
                    }
                )
            )
            .padding(dp_5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When isCenterAlign holds, the icon is centered above the text; when isLeftAlignOrDefault
        // holds, it sits to the left inside the Row; if neither holds, no icon is drawn.
        if (isCenterAlign(data.textSectionConfig?.textSectionAlignment)) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                renderIcon(viewPortLandscapeMobile, data.textSectionIcon)
            }
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            if (isLeftAlignOrDefault(data.textSectionConfig?.textSectionAlignment)) {
                renderIcon(viewPortLandscapeMobile, data.textSectionIcon)
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A null content list draws no text; items get a dp_8 spacer between them but not
                // after the last, so three items get two spacers.
                val textSectionList = data.textSectionContent
                textSectionList?.forEachIndexed { index, textProperty ->
                    val textProperties = loadTextProperties(
                        viewPortMobileLandscape = viewPortLandscapeMobile,
                        textSectionContent = textProperty,
                        textSectionConfig = data.textSectionConfig,
                        isRefundAndRecyclingModel = isRefundAndRecyclingModel
                    )
                    // The link callback stores the URI string on the model before emitting, so the
                    // emitted event carries a model whose clickedLink matches the event's link.
                    showText(
                        textProperties = textProperties,
                        textSectionContent = textProperty,
                        textSectionContents = textSectionList,
                        onLinkClickEvent = { uri ->
                            data.clickedLink = uri.toString()
                            uiClickFlow?.value = OnTextComponentLinkClickEvent(
                                uri.toString(), data
                            )
                        },
                        textSectionConfig = data.textSectionConfig
                    )
                    if (index != textSectionList.lastIndex) {
                        Spacer(modifier = Modifier.height(dp_8))
                    }
                }
            }
        }
    }
}

/**
 * Draws nothing when the icon URL is null or empty; otherwise Coil loads it with a crossfade at 56
 * dp or 80 dp, fitted inside a dp_16 padded box, with the alt text as its description.
 */
@Composable private fun renderIcon(
    viewPortMobileLandscape: Boolean, textSectionIcon: TextSectionIconComponentModel?
) {
    val iconSize = getIconSize(viewPortMobileLandscape)
    val iconUrl = textSectionIcon?.iconImageUrl
    if (iconUrl.orEmpty().isNotEmpty()) {
        Box(modifier = Modifier.padding(dp_16)) {
            val imageRequest =
                ImageRequest.Builder(LocalContext.current).data(iconUrl).crossfade(true)
                    .build()
            AsyncImage(
                model = imageRequest,
                contentDescription = textSectionIcon?.iconImageAltText,
                modifier = Modifier
                    .size(iconSize)
                    .clickable {},
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Body items are composed as two AnimatedVisibility copies, one capped at MAX_LINES_WITH_SHOW_MORE
 * lines and one unlimited, with a toggle that switches between them; every other type is drawn
 * once with no line limit.
 */
@Composable
fun showText(
    textProperties: TextProperties,
    textSectionContent: TextSectionContent,
    textSectionContents: List<TextSectionContent>,
    onLinkClickEvent: (Uri) -> Unit,
    textSectionConfig: TextSectionConfig?,
) {
    // False means collapsed; linkClickedTxt holds the toggle label, starting as "see more", which
    // is shown as text and also used as the toggle's description.
    val shouldShowMore = remember { mutableStateOf(false) }
    val seeMoreText = stringResource(R.string.see_more)
    val seeLessText = stringResource(R.string.see_less)
    val linkClickedTxt = remember { mutableStateOf(seeMoreText) }
    // Remembered without keys, so alignment is worked out on first composition only; an item
    // alignment of None defers to the section-level alignment.
    val isCentered = remember {
        when (textSectionContent.textAlignment) {
            TextSectionAlignment.None -> {
                isCenterAlign(textSectionConfig?.textSectionAlignment)
            }
            else -> {
                isCenterAlign(textSectionContent.textAlignment)
            }
        }
    }
    val color = textProperties.textColorHex.toString().hexToColor()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (isCentered) Alignment.CenterHorizontally else Alignment.Start
    ) {
        when (textSectionContent.selectTextType) {
            SelectTextType.Body -> {
                // The collapsed copy appears while shouldShowMore is false: it slides in from the
                // left over 300 ms and expands vertically after a 300 ms delay.
                AnimatedVisibility(
                    visible = !shouldShowMore.value, enter = slideInHorizontally(
                    animationSpec = tween(durationMillis = 300),
                    initialOffsetX = { -it }) + expandVertically(
                    animationSpec = tween(delayMillis = 300)
                )) {
                    showMarkdownText(
                        text = textSectionContent.markdownText.toString(), isCentered = isCentered, textColor = color,
                        properties = textProperties,
                        content = textSectionContent,
                        selectTextType = textSectionContent.selectTextType,
                        state = mutableStateOf(MAX_LINES_WITH_SHOW_MORE),
                        onLinkClick = { onLinkClickEvent(it) }
                    )
                }
                // The expanded copy appears while shouldShowMore is true; on collapse it slides
                // out to the left and then shrinks vertically after a 300 ms delay.
                AnimatedVisibility(
                    visible = shouldShowMore.value, exit = slideOutHorizontally(
                    animationSpec = tween(durationMillis = 300),
                    targetOffsetX = { -it }) + shrinkVertically(
                    animationSpec = tween(delayMillis = 300)
                )) {
                    showMarkdownText(
                        text = textSectionContent.markdownText.toString(), isCentered = isCentered, textColor = color,
                        properties = textProperties,
                        content = textSectionContent,
                        selectTextType = textSectionContent.selectTextType,
                        state = mutableStateOf(Int.MAX_VALUE),
                        onLinkClick = { onLinkClickEvent(it) }
                    )
                }
                Spacer(modifier = Modifier.height(dp_8))
                // The toggle is centered only when the text is; both branches set the expanded
                // flag and the label together in the same callback.
                if (isCentered) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        showSeeMoreOrLess(
                            textSectionContentItemList = textSectionContents,
                            showSeeMoreLess = shouldShowMore,
                            onSeeMoreOrLessClick = {
                                shouldShowMore.value = it
                                linkClickedTxt.value =
                                    if (shouldShowMore.value) seeLessText else seeMoreText
                            },
                            contentDescriptionText = linkClickedTxt
                        )
                    }
                } else {
                    showSeeMoreOrLess(
                        textSectionContentItemList = textSectionContents,
                        showSeeMoreLess = shouldShowMore,
                        onSeeMoreOrLessClick = {
                            shouldShowMore.value = it
                            linkClickedTxt.value =
                                if (shouldShowMore.value) seeLessText else seeMoreText
                        },
                        contentDescriptionText = linkClickedTxt
                    )
                }
            }
            else -> {
                // Non-Body types get no toggle and unlimited lines, and their link taps are
                // dropped inside showMarkdownText.
                showMarkdownText(
                    text = textSectionContent.markdownText.toString(), isCentered = isCentered, textColor = color,
                    properties = textProperties,
                    content = textSectionContent,
                    selectTextType = textSectionContent.selectTextType,
                    state = mutableStateOf(Int.MAX_VALUE),
                    onLinkClick = { onLinkClickEvent(it) }
                )
            }
        }
    }
}

/**
 * Wraps MarkdownTextComponent in a Box whose semantics are cleared and replaced by a single
 * description made of the raw text, a period and the heading-role suffix, so a screen reader reads
 * the block as one unit. A null font size is passed as -1 sp; a line height uses
 * properties.lineHeightUnit, or Unspecified when absent. Section collection and link forwarding
 * are both enabled only for Body.
 */
@Composable private fun showMarkdownText(
    text: String,
    isCentered: Boolean,
    textColor: Color,
    properties: TextProperties,
    content: TextSectionContent,
    selectTextType: SelectTextType? = None,
    state: MutableState<Int>,
    onLinkClick: (Uri) -> Unit,
) {
    val stringContentDescription = mutableStateOf(text)
    val desc = getMarkdownTextComponentRole(selectTextType)
    Box(modifier = Modifier.clearAndSetSemantics {
            contentDescription = "${stringContentDescription.value}. $desc"
        }
    ) {
        MarkdownTextComponent(
            text = text,
            textSize = TextUnit(
                value = properties.fontSize ?: -1f, type = TextUnitType.Sp
            ),
            lineHeight = properties.lineHeight?.toFloat()?.let { lineHeight ->
                TextUnit(value = lineHeight, type = properties.lineHeightUnit)
            } ?: TextUnit.Unspecified,
            collectSections = selectTextType == Body,
            centered = isCentered,
            textColor = textColor,
            boldColor = textColor,
            linkColor = textColor,
            maxLines = state,
            onSectionsSplit = { hyperlinkWithString ->
                if (selectTextType == Body) {
                    // For Body text the split result is given a range list built from the raw
                    // text, then its initial and remaining string lists are built on that same
                    // object, and finally it is published to content.stringSections, the state
                    // that allLinksNonNull checks.
                    val stringSections = content.stringSections
                    hyperlinkWithString.hyperlinkIndexList = text.buildStringSectionRangeList()
                    hyperlinkWithString.createInitialStringList()
                    hyperlinkWithString.createRemainingStringList()
                    stringSections?.value = hyperlinkWithString
                }
            },
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { _, uri ->
                if (selectTextType == Body) {
                    onLinkClick.invoke(uri)
                }
            })
    }
}

/**
 * Toggle row made of the label and a chevron. Its semantics are replaced by the label followed by
 * an accessibility suffix string. Padding is applied before clickable, so the 8 dp bottom padding
 * is not part of the tap area.
 */
@Composable private fun showSeeMoreOrLess(
    textSectionContentItemList: List<TextSectionContent>?,
    showSeeMoreLess: MutableState<Boolean> = mutableStateOf(false),
    contentDescriptionText: MutableState<String>,
    onSeeMoreOrLessClick: (Boolean) -> Unit
) {
    // The chevron turns 180 degrees while expanded and returns to 0 degrees while collapsed.
    val rotation = if (showSeeMoreLess.value) 180f else 0f
    val seeTrueLess = stringResource(id = R.string.accessibility_seeMoreOrLessText)
    Row(
        modifier = Modifier
            .wrapContentSize()
            .clearAndSetSemantics {
                contentDescription = "${contentDescriptionText.value} $seeTrueLess"
            }
            .padding(bottom = dp_8)
            .clickable {
                // Always targets the first Body item in the whole list, not necessarily the one
                // under this toggle; with [Title, Body, Body], a tap under the third item still
                // updates the second item's maxLines.
                val textSectionContent = textSectionContentItemList?.firstOrNull {
                    it.selectTextType == Body
                }
                val textLayoutResult = textSectionContent?.maxLines

                // Update textLayoutResult based on showSeeMoreLess state
                if (showSeeMoreLess.value) {
                    textLayoutResult?.value = MAX_LINES_WITH_SHOW_MORE
                } else {
                    textLayoutResult?.value = Int.MAX_VALUE
                }

                // Toggle showSeeMoreLess state
                onSeeMoreOrLessClick.invoke(!showSeeMoreLess.value)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Shows the current label, either see more or see less, in fixed 16 sp text with a 24 sp
        // line height.
        Text(
            text = contentDescriptionText.value,
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp
            )
        )
        Spacer(Modifier.width(dp_8))
        Image(
            painter = painterResource(id = R.drawable.ic_see_more),
            contentDescription = null, // No content description is needed for the image
            modifier = Modifier.rotate(rotation) // Apply rotation modifier
        )
    }
}

/**
 * Returns 56 dp on landscape or larger viewports and 80 dp otherwise.
 */
fun getIconSize(landScapeOrLargerViewPort: Boolean): Dp {
    return if (landScapeOrLargerViewPort) 56.dp else 80.dp
}

/**
 * Color precedence is the item's own text color, then the section's text color, then "#333333";
 * empty strings count as missing.
 */
private fun getTextSectionTextColor(
    textProperties: TextSectionContent,
    textSectionConfig: TextSectionConfig?
): String {
    val textSectionTextColor = textSectionConfig?.colorConfig?.textColor?.hex
    val textColor = textProperties.color?.textColor?.hex
    return when {
        !textColor.isNullOrEmpty() -> textColor
        !textSectionTextColor.isNullOrEmpty() -> textSectionTextColor
        else -> "#333333"
    }
}

/**
 * Builds a new TextProperties for each item based on its type; font sizes are later applied in sp.
 * Examples: SubTitle in landscape gives 24 sp with a line height of 31 sp, while Title in portrait
 * gives 26 sp. None, BODY_V2 and any other type return the defaults without setting a color.
 */
fun loadTextProperties(
    viewPortMobileLandscape: Boolean,
    textSectionContent: TextSectionContent,
    textSectionConfig: TextSectionConfig?,
    isRefundAndRecyclingModel: Boolean = false
): TextProperties {
    val textProp = TextProperties()
    val textColor = getTextSectionTextColor(textSectionContent, textSectionConfig)
    when (textSectionContent.selectTextType) {
        Body -> {
            // Application of text properties for 'Body' selection type
            textProp.fontSize = 14f
            textProp.lineHeight = 1.5f
            textProp.fontWeight = 400
            textProp.textColorHex = textColor
        }
        Title -> {
            // Application of text properties for 'Title' selection type
            textProp.fontSize = if (viewPortMobileLandscape) {
                42f
            } else {
                26f
            }
            textProp.lineHeight = 1.5f
            textProp.fontWeight = 700
            textProp.textColorHex = textColor
        }
        SubTitle -> {
            // Code for applying text properties for 'SubTitle' selection type
            textProp.fontSize = if (viewPortMobileLandscape) {
                24f
            } else {
                18f
            }
            textProp.lineHeight = if (viewPortMobileLandscape) {
                31f
            } else {
                23.4f
            }
            textProp.fontWeight = 700
            textProp.textColorHex = textColor
            // Only SubTitle sets the line-height unit explicitly; the other types keep the default
            // unit from TextProperties, which showMarkdownText applies to their 1.5 or 1 value.
            textProp.lineHeightUnit = TextUnitType.Sp
        }
        Disclaimer -> {
            // Application of text properties for 'Disclaimer' selection type
            textProp.fontSize = 10f
            textProp.lineHeight = 1.5f
            textProp.fontWeight = 400
            textProp.textColorHex = textColor

            // The refund-and-recycling flag affects only Disclaimer, lowering its line height from
            // 1.5 to 1.
            if (isRefundAndRecyclingModel) {
                textProp.lineHeight = 1f
            }
        }
        else -> {
            // Handle the case for any other selection type or None
        }
    }

    return textProp
}

/**
 * Despite the name, it checks only that the stringSections value is set on both the last and the
 * first matching item (Body, or BODY_V2 when isV2Body is true), not the links inside those
 * sections. It returns false when the content list is null or has no matching item; with one
 * matching item, both lookups hit the same item.
 */
fun allLinksNonNull(
    data: TextSectionComponentModel, isV2Body: Boolean = false
): Boolean {
    val bodyContent = data.textSectionContent
    val stringSections = when {
        isV2Body -> bodyContent?.findLast { it.selectTextType == BODY_V2 }?.stringSections?.value
        else -> bodyContent?.findLast { it.selectTextType == Body }?.stringSections?.value
    }

    val areLinksNonNullReversed = stringSections != null

    val stringSectionsValue = when {
        isV2Body -> bodyContent?.firstOrNull { it.selectTextType == BODY_V2 }?.stringSections?.value
        else -> bodyContent?.firstOrNull { it.selectTextType == Body }?.stringSections?.value
    }

    val areLinksNonNullForward = stringSectionsValue != null
    return stringSectionsValue != null && areLinksNonNullForward && areLinksNonNullReversed
}

/**
 * The result is computed after the 300 ms delay, so the returned state reflects the sections as
 * they were when the delay ended.
 */
suspend fun areAllBodyLinksNonNull(
    model: TextSectionComponentModel, isV2Body: Boolean = false
): MutableState<Boolean> {
    // A new, unremembered state is created on each call; the caller reads its value once, after
    // the wait.
    val linksNonNull = mutableStateOf(false)
    delay(DELAY)
    linksNonNull.value = allLinksNonNull(model, isV2Body)
    return linksNonNull
}
