package com.eldalix.app.sdui.presentation.component.textbuilder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.StringWithLink
import com.eldalix.app.sdui.contentstack.model.common.createInitialStringList
import com.eldalix.app.sdui.contentstack.model.common.createRemainingStringList
import com.eldalix.app.sdui.contentstack.model.common.StringSections
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.buildAnnotatedString
import com.eldalix.app.sdui.markdown.buildStringSectionRangeList
import com.eldalix.app.sdui.presentation.model.OnTextBuilderLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.SelectSemanticsType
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
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_8
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Draws the remaining lines of a body or disclaimer, and only while isExpanded is true. When this
 * call is the focus target, it also moves accessibility focus to the first remaining line and
 * sends an announcement after expansion. showBodyWithDisclaimerV2A11y calls it once for the body
 * and, if a disclaimer is available, once more for the disclaimer, passing isDisclaimersAvailable
 * as isTruncated.
 */
@Composable
fun displayExpandedContentV2(
    type: SelectTextType,
    isTruncated: Boolean,
    isExpanded: MutableState<Boolean>,
    isCentered: Boolean,
    textProperties: TextProperties,
    stringList: List<StringWithLink>?,
    onLinkClickEvent: (String, Uri) -> Unit = { _, _ -> }
) {
    // The rule is inverted between the two types, so at most one of the two sibling calls takes
    // focus. Example: with a disclaimer available (isTruncated true), the BODY_V2 call gets false
    // and the CAPTION_V2 call gets true, so focus lands on the first remaining disclaimer line;
    // without one, only the body call is made and it gets true.
    val isFocusNeeded = if (type == SelectTextType.BODY_V2) !isTruncated else isTruncated

    // Remembered so the same requester that is attached to the first line's Box is the one asked
    // for focus in the effect below.
    val focusRequester = remember { FocusRequester() }
    val localContext = LocalContext.current
    val focusManager = LocalFocusManager.current
    val accessibilityManager =
        localContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    // Moves focus to the first expanded line and triggers an announcement once expanded
    LaunchedEffect(key1 = isExpanded.value) {
        // The effect restarts whenever isExpanded flips. A collapse, or a call that is not the
        // focus target, ends it at once without touching focus.
        if (!isExpanded.value || !isFocusNeeded) {
            return@LaunchedEffect
        }

        // The wait gives the keyed expanded block below time to be composed and to attach
        // focusRequester before focus is requested. If the user collapses within this second, the
        // changed key cancels the coroutine here, so no focus move or announcement happens.
        delay(1000L)
        // Current focus, usually on the toggle that was just pressed, is cleared first so that the
        // request below moves it to the new first line.
        focusManager.clearFocus()
        focusRequester.requestFocus()

        // The announcement is sent through the system AccessibilityManager after the focus
        // request, so it follows the focus change.
        val event: AccessibilityEvent = AccessibilityEvent.obtain().apply {
            eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            text.add("")
        }
        accessibilityManager.sendAccessibilityEvent(event)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keying on the expanded flag gives the block a fresh identity each time it flips, so
        // nothing remembered inside it survives a collapse and re-expand.
        key(isExpanded.value) {
            if (isExpanded.value) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null list draws nothing. Only the line at index 0 becomes focusable and
                    // carries the requester, with its own string as the content description, and
                    // only when this call is the focus target.
                    stringList?.forEachIndexed { descriptionIndex, descriptionWithLink ->
                        Box(modifier = if (descriptionIndex == 0 && isFocusNeeded) {
                            Modifier.focusRequester(focusRequester).focusable().semantics {
                                contentDescription = descriptionWithLink.string
                            }
                        } else Modifier) {
                            showSingleTextV2A11y(
                                descriptionWithLink.string,
                                descriptionWithLink.hyperLink,
                                isCentered = isCentered,
                                properties = textProperties,
                                function = onLinkClickEvent,
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Draws the section icon from a URL in a padded Box, and only when the URL is neither null nor
 * empty. The size comes from getIconSize for the current viewport flag.
 */
@Composable
private fun renderIconV2A11y(
    isLandscapeOrLarger: Boolean,
    textSectionIconComponentModel: TextSectionIconComponentModel?
) {
    val iconSize = getIconSize(isLandscapeOrLarger)
    val iconImage = textSectionIconComponentModel?.iconImageUrl
    // A missing alt text becomes an empty description in the semantics block, while the AsyncImage
    // contentDescription parameter still receives the raw nullable value.
    val iconImageAltText = textSectionIconComponentModel?.iconImageAltText.orEmpty()

    if (iconImage != null && iconImage.isNotEmpty()) {
        Box(modifier = Modifier
            .padding(dp_16)
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(iconImage)
                    .crossfade(enable = true).build(),
                contentDescription = textSectionIconComponentModel?.iconImageAltText,
                modifier = Modifier
                    .size(iconSize)
                    .semantics { contentDescription = iconImageAltText },
                contentScale = ContentScale.Fit
            )
        }
    }
}




/**
 * Lays out one body and its optional disclaimer in an animated column, choosing what to draw from
 * isExpanded and from the collapsed limits given by showTextV2A11y. The body's initial lines are
 * drawn in every state; the disclaimer's initial lines only while collapsed with a positive limit;
 * and the remaining lines of both only once expanded. The lines come from each content's
 * stringSections state, so a null value there draws nothing for that part.
 */
@Composable
fun showBodyWithDisclaimerV2A11y(
    textColor: Color,
    textPropertiesBody: TextProperties,
    disclaimerDescription: String? = "",
    textSectionContentBody: TextSectionContent, // Body
    textPropertiesDisclaimer: TextProperties,
    textSectionContentDisclaimer: TextSectionContent?, // Disclaimer
    isExpanded: MutableState<Boolean>,
    seeMoreOrLessText: MutableState<String>,
    toggleExpendedState: (Boolean) -> Unit,
    onLinkClickEvent: (String, Uri) -> Unit,
    isCentered: Boolean,
    isDisclaimerCentered: Boolean,
    bodyColor: Color,
    disclaimerColor: Color,
    linesCountBody: Int,
    disclaimerLinesCount: Int,
    showSeeMore: Boolean
) {

    // Expanded lifts both limits to Int.MAX_VALUE; collapsed uses the limits passed in. These are
    // new states on every composition, so they only carry values for this pass.
    val (bodyLinesCount, remainingDisclaimers) = if (isExpanded.value) {
        Pair(mutableStateOf(Int.MAX_VALUE), mutableStateOf(Int.MAX_VALUE))
    } else {
        Pair(mutableStateOf(linesCountBody), mutableStateOf(disclaimerLinesCount))
    }

    // Example: collapsed with a disclaimer limit of 0 gives false, so the disclaimer is hidden;
    // once expanded the limit is Int.MAX_VALUE, so this is true whenever a disclaimer item exists.
    val isDisclaimersAvailable =
        textSectionContentDisclaimer != null && remainingDisclaimers.value > 0

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize(),
        horizontalAlignment = if (isCentered) Alignment.CenterHorizontally else Alignment.Start
    ) {
        // Each initial body line is drawn as its own text node, with a button role and a click
        // action when that line has a hyperlink.
        textSectionContentBody.stringSections.value?.initialStringList?.forEach { descriptionWithLink ->
            showSingleTextV2A11y(
                descriptionWithLink.string,
                descriptionWithLink.hyperLink,
                isCentered = isCentered,
                properties = textPropertiesBody,
                function = onLinkClickEvent,
            )
        }
        // This repeats the availability check, but also requires the collapsed state, so the
        // initial disclaimer lines are never drawn while expanded.
        if (!isExpanded.value && textSectionContentDisclaimer != null && remainingDisclaimers.value > 0) {
            textSectionContentDisclaimer.stringSections.value?.initialStringList?.forEach { descriptionWithLink ->
                showSingleTextV2A11y(
                    descriptionWithLink.string,
                    descriptionWithLink.hyperLink,
                    isCentered = isDisclaimerCentered,
                    properties = textPropertiesDisclaimer,
                    function = onLinkClickEvent,
                )
            }
        }
        // The body remainder is drawn before the disclaimer remainder. Passing
        // isDisclaimersAvailable as isTruncated to both calls picks which one receives focus, as
        // worked in displayExpandedContentV2.
        if (isExpanded.value) {
            displayExpandedContentV2(
                SelectTextType.BODY_V2,
                isDisclaimersAvailable,
                isExpanded,
                isCentered,
                textPropertiesBody,
                textSectionContentBody.stringSections.value?.remainingStringList,
                onLinkClickEvent
            )
            // Without an available disclaimer, the body call is the only one and is the focus
            // target.
            if (isDisclaimersAvailable) {
                displayExpandedContentV2(
                    SelectTextType.CAPTION_V2,
                    isDisclaimersAvailable,
                    isExpanded,
                    isDisclaimerCentered,
                    textPropertiesDisclaimer,
                    textSectionContentDisclaimer?.stringSections?.value?.remainingStringList,
                    onLinkClickEvent
                )
            }
        }
        // showSeeMore is false for short texts, so they get no toggle or spacer.
        if (showSeeMore) {
            Spacer(modifier = Modifier.height(dp_8))
            // A centered body wraps the toggle in a full-width Box so it centers too; otherwise
            // the toggle sits at the start edge.
            if (isCentered) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    showSeeMoreOrLessV2A11y(
                        textColor, isExpanded, seeMoreOrLessText, disclaimerDescription
                    ) { toggleExpendedState(it) }
                }
            } else {
                showSeeMoreOrLessV2A11y(
                    textColor, isExpanded, seeMoreOrLessText, disclaimerDescription
                ) { toggleExpendedState(it) }
            }
        }
    }
}

/**
 * Draws one markdown text item as a single accessibility node whose description is the markdown's
 * plain text, flagged as a heading whenever the item's selectSemanticsType is not None. For
 * BODY_V2 items it also stores the split link sections back into the content model.
 */
@Composable
private fun showMarkdownTextV2A11y(
    markdownText: String,
    isCentered: Boolean,
    color: Color,
    properties: TextProperties,
    content: TextSectionContent,
    type: SelectTextType? = SelectTextType.None,
    linesCount: MutableState<Int>,
    onLinkClickEvent: (String, Uri) -> Unit,
) {
    // clearAndSetSemantics drops the semantics of the inner markdown nodes, so TalkBack reads the
    // whole item as one node instead of per span.
    Box(modifier = Modifier.clearAndSetSemantics({
        if (content.selectSemanticsType != SelectSemanticsType.None) {
            heading()
        }
        contentDescription = markdownText.buildAnnotatedString().toString()
    })) {
        // A null font size or line height is passed on as -1f sp.
        MarkdownTextComponent(
            text = markdownText,
            centered = isCentered,
            textColor = color,
            textSize = TextUnit(
                properties.fontSize ?: -1f, TextUnitType.Sp
            ),
            lineHeight = TextUnit(
                properties.lineHeight ?: -1f, TextUnitType.Sp
            ),
            boldColor = color,
            italicColor = color,
            linkColor = color,
            maxLines = linesCount,
            collectSections = true,
            onSectionsSplit = { oneClickLinkData: StringSections ->
                if (type == SelectTextType.BODY_V2) {
                    // Only BODY_V2 items store sections. The hyperlink ranges are attached and
                    // both string lists are built before the object is assigned to the
                    // stringSections state, so readers such as showBodyWithDisclaimerV2A11y never
                    // see a half-built value.
                    content.apply {
                        val result = stringSections
                        oneClickLinkData.hyperlinkIndexList = markdownText.buildStringSectionRangeList()
                        oneClickLinkData.createInitialStringList()
                        oneClickLinkData.createRemainingStringList()
                        result.value = oneClickLinkData
                    }
                }
            },
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { desc, url -> onLinkClickEvent(desc, url) }
        )
    }
}

/**
 * Draws the see more/less label with a chevron that is rotated 180 degrees while expanded, exposed
 * to TalkBack as one button node. A click reports the inverse of the current state through
 * onToggle and leaves the state change to the caller.
 */
@Composable
private fun showSeeMoreOrLessV2A11y(
    tintColor: Color,
    isExpanded: MutableState<Boolean> = mutableStateOf(false),
    seeMoreOrLessText: MutableState<String>,
    description: String? = "",
    onToggle: (Boolean) -> Unit
) {
    val rotationValue = if (isExpanded.value) 180f else 0f
    // Both state strings are read on each composition so the choice below can switch without
    // another resource lookup.
    val expandedStateDescription = stringResource(R.string.talkback_expanded)
    val collapsedStateDescription = stringResource(R.string.talkback_collapsed)

    val semanticStateDescription =
        if (isExpanded.value) expandedStateDescription else collapsedStateDescription
    // The semantics replace the children's, so the label Text and the chevron Image, which has no
    // description of its own, are not read separately.
    Row(modifier = Modifier
        .wrapContentSize()
        .clearAndSetSemantics({
            role = Role.Button
            stateDescription = semanticStateDescription
            // Example: a label of "A" and a description of "B" are read as "A. B.", followed by
            // the expanded or collapsed state description.
            contentDescription = "${seeMoreOrLessText.value}. ${description}."
        }
        )
        .padding(bottom = dp_8)
        .clickable {
            // The callback passed in is showTextV2A11y's toggleExpanded, which updates both
            // isExpanded and the label text.
            onToggle(!isExpanded.value)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Text(
            text = seeMoreOrLessText.value,
            style = TextStyle(
                color = tintColor,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp
            )
        )
        Spacer(modifier = Modifier.width(dp_8))
        Image(
            painter = painterResource(id = R.drawable.ic_see_more),
            modifier = Modifier.rotate(rotationValue),
            contentDescription = null,
            colorFilter = ColorFilter.tint(tintColor)
        )
    }

}

/**
 * Draws one line of a body or disclaimer as its own text node. A line with a non-empty hyperlink
 * is drawn in blue, gets a button role and, when clicked, sends its text and the parsed Uri to the
 * callback. Any other line uses the tab_text color and has a click action that does nothing. The
 * content description is the line's text in both cases.
 */
@Composable
private fun showSingleTextV2A11y(
    text: String?,
    hyperlink: String? = null,
    isCentered: Boolean,
    properties: TextProperties,
    function: (String, Uri) -> Unit = { _, _ -> },
) {
    Text(
        text = text.toString(),
        modifier = Modifier.clearAndSetSemantics({
            if (hyperlink != null && hyperlink.isNotEmpty()) {
                role = Role.Button
                contentDescription = text.toString()
            } else {
                contentDescription = text.toString()
            }

        }
        ).clickable {
            if (hyperlink != null && hyperlink.isNotEmpty()) {
                function.invoke(
                    text.toString(),
                    Uri.parse(hyperlink)
                )
            }
        },
        color = if (!hyperlink.isNullOrEmpty()) Color.Blue else colorResource(
            id = R.color.tab_text
        ),
        fontSize = TextUnit(
            properties.fontSize ?: -1f, TextUnitType.Sp
        ),
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textAlign = if (isCentered) TextAlign.Center else TextAlign.Start,
        lineHeight = TextUnit(
            properties.lineHeight ?: -1f, TextUnitType.Sp
        )
    )
}

/**
 * Entry point for one text section. It resolves the colors and the background, places the icon
 * according to the section alignment, then walks the content items. While isExpandable is true, a
 * BODY_V2 item is drawn together with the item after it through showTextV2A11y; the other items
 * are drawn, or skipped, by the rule in the else branch below. A link click is posted to flow as
 * an OnTextBuilderLinkClickEvent, or dropped when flow is null.
 */
@Composable
fun showTextBuilderItemComponentV2A11y(
    modifier: Modifier = Modifier,
    textBuilderComponentModel: TextBuilderComponentModel,
    data: TextSectionComponentModel,
    flow: MutableStateFlow<OnUiClickEvent>? = null,
    isExpandable: Boolean,
    isCompact: Boolean = false
) {

    // Convert viewport configuration to orientation check
    val configuration = LocalConfiguration.current
    val isLandscapeOrLarger = isLandscapeOrLargerViewport(configuration)
    // A missing or empty text color falls back to "#333", and "#333" is also given to hexToColor
    // as its own fallback.
    val textColor =
        hexToColor(data.colorConfig?.textColor?.hex.returnNullIfEmpty() ?: "#333", "#333")
    val defaultBg = colorResource(id = R.color.default_bg_grey)

    val showNativeHomeExternalSiteWarningDialog = remember { mutableStateOf(false) }
    val externalSiteLink = remember { mutableStateOf("") }
    val configurationUpd = LocalConfiguration.current
    if (showNativeHomeExternalSiteWarningDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(onCancelRequest = {
            showNativeHomeExternalSiteWarningDialog.value = false
            externalSiteLink.value = ""
        }) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(externalSiteLink.value))
            val installed = intent.resolveActivity(context.packageManager) != null
            if (installed) {
                context.startActivity(intent)
            }
            showNativeHomeExternalSiteWarningDialog.value = false
            externalSiteLink.value = ""
        }
    }
    // getGradient receives both gradient colors, the solid color and the style, each with a fixed
    // fallback hex when absent, plus the default_bg_grey resource as defaultColor.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                getGradient(
                    bgGradientColor1 = data.colorConfig?.backgroundGradientColor?.color1?.hex
                        ?: "#8792F0",
                    bgGradientColor2 = data.colorConfig?.backgroundGradientColor?.color2?.hex
                        ?: "#79AE50",
                    bgSolidColor = data.colorConfig?.backgroundColor?.hex
                        ?: "#FF28292B",
                    gradientType = when (data.colorConfig?.backgroundGradientStyle) {
                        // RADIAL, LINEAR and SOLID map one to one; any other style, including a
                        // missing colorConfig, maps to GradientType.NONE.
                        TextSectionGradientType.RADIAL -> GradientType.RADIAL
                        TextSectionGradientType.LINEAR -> GradientType.LINEAR
                        TextSectionGradientType.SOLID -> {
                            GradientType.SOLID
                        }

                        else -> {
                            GradientType.NONE
                        }
                    },
                    defaultColor = defaultBg
                )
            )
            .padding(dp_5)
            .semantics {

            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With center alignment the icon sits above the text in its own centered row; with left or
        // default alignment it sits to the left of the text column. When neither check passes, no
        // icon is drawn.
        if (isCenterAlign(data.textSectionConfig?.textSectionAlignment)) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                renderIconV2A11y(isLandscapeOrLarger, data.textSectionIcon)
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (isLeftAlignOrDefault(data.textSectionConfig?.textSectionAlignment)) {
                renderIconV2A11y(isLandscapeOrLarger, data.textSectionIcon)
            }
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Each item is styled together with the item after it, because an expandable body
                // uses that next item as its disclaimer. For the last item the next content is
                // null.
                data.textSectionContent?.forEachIndexed { index, content ->
                    val properties =loadTextProperties(
                        isLandscapeOrLarger,
                        content,
                        data.colorConfig,
                        isCompact,
                        configurationUpd
                    )
                    val nextContent = data.textSectionContent.getOrNull(index + 1)

                    val nextProperties = loadTextProperties(
                        isLandscapeOrLarger,
                        nextContent,
                        data.colorConfig,
                        isCompact,
                        configurationUpd
                    )
                    // Remembered without keys, so the alignment is worked out once for this
                    // position and kept across recompositions. An item alignment of None falls
                    // back to the section alignment.
                    val isCenterAligned = remember {
                        if (content.textAlignment == TextSectionAlignment.None) isCenterAlign(data.textSectionConfig?.textSectionAlignment)
                        else isCenterAlign(content.textAlignment)
                    }
                    val bodyColor = hexToColor(properties.textColorHex.toString())
                    // For the last item nextContent is null, and null does not equal None, so
                    // isCenterAlign receives null rather than the section alignment.
                    val isDisclaimerCenterAligned = remember {
                        if (nextContent?.textAlignment == TextSectionAlignment.None) isCenterAlign(data.textSectionConfig?.textSectionAlignment)
                        else isCenterAlign(nextContent?.textAlignment)
                    }
                    val disclaimerColor = hexToColor(nextProperties.textColorHex.toString())

                    // Only a BODY_V2 item in an expandable section takes this path, and the item
                    // after it becomes its disclaimer even when that item is not a caption.
                    if (content.selectTextType == SelectTextType.BODY_V2 && isExpandable) {
                        val disclaimerDescription = content.precedingTitleForTalkback ?: ""
                        showTextV2A11y(
                            textColor = textColor,
                            textPropertiesBody = properties,
                            textSectionContentBody = content,
                            disclaimerDescription = disclaimerDescription,
                            textPropertiesDisclaimer = nextProperties,
                            textSectionContentDisclaimer = nextContent,
                            onLinkClickEvent = { desc, url ->
                                if (flow != null) {
                                    // The event carries the link URL as a string, the link text,
                                    // false, and the owning builder model; each new click replaces
                                    // the flow's current value.
                                    flow.value = OnTextBuilderLinkClickEvent(
                                        url.toString(),
                                        desc,
                                        false,
                                        textBuilderComponentModel
                                    )
                                }
                            },
                            isCentered = isCenterAligned,
                            isDisclaimerCentered = isDisclaimerCenterAligned,
                            bodyColor = bodyColor,
                            disclaimerColor = disclaimerColor
                        )
                    } else {
                        // While expandable, only titles and captions that don't follow a body are drawn here
                        val showPlainText =
                            content.selectTextType != SelectTextType.TITLE_V2 && content.selectTextType != SelectTextType.TITLE_XL_V2 && content.selectTextType != SelectTextType.HEADING_V2 && content.selectTextType != SelectTextType.SUBHEADING_V2 && !(content.selectTextType == SelectTextType.CAPTION_V2 && data.textSectionContent.getOrNull(index - 1)?.selectTextType != SelectTextType.BODY_V2)
                        // A section that is not expandable draws every item here. In an expandable
                        // one, a caption right after a body is skipped because showTextV2A11y
                        // already drew it as that body's disclaimer. At index 0, getOrNull(-1) is
                        // null, so a leading caption is drawn.
                        if (!showPlainText || !isExpandable) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = if (isCenterAligned) Alignment.Center else Alignment.TopStart
                            ) {
                                // A new state holding Int.MAX_VALUE on each pass, so items drawn
                                // here are never cut to a line limit.
                                val linesCount = mutableStateOf(Int.MAX_VALUE)
                                showMarkdownTextV2A11y(
                                    content.markdownText.toString(),
                                    isCentered = isCenterAligned,
                                    color = bodyColor,
                                    properties = properties,
                                    content = content,
                                    type = content.selectTextType,
                                    linesCount = linesCount,
                                    onLinkClickEvent = { desc, url ->
                                        if (flow != null) {
                                            flow.value =
                                                OnTextBuilderLinkClickEvent(
                                                    url.toString(),
                                                    desc,
                                                    false,
                                                    textBuilderComponentModel
                                                )
                                        }
                                    })
                            }
                        }
                    }
                    // The 8 dp gap goes between items only, never after the last one. It is also
                    // added after a caption that was skipped above.
                    if (index != data.textSectionContent.size - 1) {
                        Spacer(modifier = Modifier.height(dp_8))
                    }
                }
            }
        }
    }
}

/**
 * Shows a body text together with the disclaimer that follows it.
 *
 * Both texts are measured first; once their line counts are known, short texts are
 * shown in full and longer ones are collapsed behind a "see more/less" toggle.
 *
 * @param textColor The color of the toggle control text and icon
 * @param textPropertiesBody The styling properties for the body text
 * @param textSectionContentBody The body content model holding its measured line count
 * @param disclaimerDescription Description read out with the toggle by accessibility services
 * @param textPropertiesDisclaimer The styling properties for the disclaimer text
 * @param textSectionContentDisclaimer The disclaimer content model
 * @param onLinkClickEvent Callback for when links are clicked with link data
 * @param isCentered Whether the body text should be center-aligned
 * @param isDisclaimerCentered Whether the disclaimer text should be center-aligned
 * @param bodyColor Passed on to [showBodyWithDisclaimerV2A11y] as the body color
 * @param disclaimerColor Passed on to [showBodyWithDisclaimerV2A11y] as the disclaimer color
 */
@Composable
fun showTextV2A11y(
    textColor: Color,
    textPropertiesBody: TextProperties,
    textSectionContentBody: TextSectionContent,
    disclaimerDescription: String? = "",
    textPropertiesDisclaimer: TextProperties,
    textSectionContentDisclaimer: TextSectionContent?,
    onLinkClickEvent: (String, Uri) -> Unit,
    isCentered: Boolean,
    isDisclaimerCentered: Boolean,
    bodyColor: Color,
    disclaimerColor: Color,
) {
    // Remembered expansion state for this body; it starts collapsed and is the single state shared
    // with the body, disclaimer and toggle composables below.
    val isExpanded = remember { mutableStateOf(false) }

    val seeMore = stringResource(id = R.string.see_more)
    val seeLess = stringResource(id = R.string.see_less)
    // The label starts as the see-more text and changes only through the toggleExpanded functions
    // below.
    val seeMoreOrLessText = remember { mutableStateOf(seeMore) }


    // A count of 0 marks a body that has not been measured yet. Both texts are composed once at
    // their base sizes only so onLineCount can write into each content's linesCount state; that
    // write recomposes this function into the else branch. A body that reports 0 lines stays in
    // this measuring branch.
    if (textSectionContentBody.linesCount.value == 0) {

        MarkdownTextComponent(
            text = textSectionContentBody.markdownText.toString(),
            textSize = TextUnit(textPropertiesBody.fontSize ?: 16f, TextUnitType.Sp),
            lineHeight = TextUnit(
                textPropertiesBody.lineHeight ?: 24f, textPropertiesBody.lineHeightUnit
            ),
            onLineCount = {
                textSectionContentBody.linesCount.value = it
            },
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { _, _ -> }
        )
        // disclaimer content
        MarkdownTextComponent(
            text = textSectionContentDisclaimer?.markdownText.orEmpty(),
            textSize = TextUnit(12f, TextUnitType.Sp),
            lineHeight = TextUnit(18f, textPropertiesDisclaimer.lineHeightUnit),
            onLineCount = {
                textSectionContentDisclaimer?.linesCount?.value = it
            },
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { _, _ -> }
        )

    } else {

        // Both counts are captured once, on the first composition of this branch, so later changes
        // to linesCount do not move the limits.
        val linesCountBody =
            remember { textSectionContentBody.linesCount.value }
        val disclaimerLinesCount =
            remember { textSectionContentDisclaimer?.linesCount?.value ?: 0 }
        // Under 6 lines in total everything is shown; otherwise 4 lines are kept with a toggle
        if ((disclaimerLinesCount + linesCountBody) < 6) {
            // Sets the expansion state and switches the label to match it, in that order, so the
            // label always reflects the new state.
            fun toggleExpanded(isExpandedBody: Boolean) {
                isExpanded.value = isExpandedBody
                seeMoreOrLessText.value = if (isExpanded.value) seeLess else seeMore
            }
            // Short case: no toggle is shown and the disclaimer limit is 6 minus the body count.
            // Example: body 2 and disclaimer 3 give a total of 5, so the disclaimer limit is 4,
            // which is above 0, and the disclaimer's initial lines are drawn.
            showBodyWithDisclaimerV2A11y(
                textColor = textColor,
                textPropertiesBody = textPropertiesBody,
                disclaimerDescription = disclaimerDescription,
                textSectionContentBody = textSectionContentBody,
                textPropertiesDisclaimer = textPropertiesDisclaimer,
                textSectionContentDisclaimer = textSectionContentDisclaimer,
                isExpanded = isExpanded,
                seeMoreOrLessText = seeMoreOrLessText,
                toggleExpendedState = ::toggleExpanded,
                onLinkClickEvent = onLinkClickEvent,
                isCentered = isCentered,
                isDisclaimerCentered = isDisclaimerCentered,
                bodyColor = bodyColor,
                disclaimerColor = disclaimerColor,
                linesCountBody = linesCountBody,
                disclaimerLinesCount = 6 - linesCountBody,
                showSeeMore = false
            )

        } else {
            // Long case: the collapsed view keeps at most 4 body lines. Example: body 6 gives a
            // body limit of 4 and a disclaimer limit of 0, which hides the disclaimer until
            // expanded; body 2 and disclaimer 7 give a body limit of 2 and a disclaimer limit of
            // 2.
            val bodyLineCounts = if (linesCountBody >= 4) {
                4
            } else {
                linesCountBody
            }
            val disclaimerLineCounts = if (linesCountBody >= 4) {
                0
            } else {
                4 - linesCountBody
            }

            // Same update as in the short case, defined again so it is in scope for this branch's
            // call.
            fun toggleExpanded(isExpandedBody: Boolean) {
                isExpanded.value = isExpandedBody
                seeMoreOrLessText.value = if (isExpanded.value) seeLess else seeMore
            }
            // Here showSeeMore is true, so the toggle is drawn and its clicks drive isExpanded
            // through toggleExpanded.
            showBodyWithDisclaimerV2A11y(
                textColor = textColor,
                textPropertiesBody = textPropertiesBody,
                disclaimerDescription = disclaimerDescription,
                textSectionContentBody = textSectionContentBody,
                textPropertiesDisclaimer = textPropertiesDisclaimer,
                textSectionContentDisclaimer = textSectionContentDisclaimer,
                isExpanded = isExpanded,
                seeMoreOrLessText = seeMoreOrLessText,
                toggleExpendedState = ::toggleExpanded,
                onLinkClickEvent = onLinkClickEvent,
                isCentered = isCentered,
                isDisclaimerCentered = isDisclaimerCentered,
                bodyColor = bodyColor,
                disclaimerColor = disclaimerColor,
                linesCountBody = bodyLineCounts,
                disclaimerLinesCount = disclaimerLineCounts,
                showSeeMore = true
            )

        }
    }
}
