/*
 * Renders a server-driven text section with accessibility support. showTextSectionComponentA11y
 * paints the background from the section's color config, places the optional icon either above the
 * text or beside it, and renders each content entry through showTextA11y. Body entries show their
 * initial strings plus an animated remainder, opened and closed by a see-more/see-less button.
 * Other entry types are rendered as markdown, and titles are marked as headings. The expansion
 * flag is created in showTextA11y and shared by the body, the toggle and the remainder; after
 * expanding, the remainder moves focus to its first string and sends a spoken announcement. Link
 * taps travel up as a Uri to the top level, which records the link on the model and emits a click
 * event.
 */
package com.eldalix.app.sdui.presentation.component.textsection

import android.content.Context
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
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
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.StringWithLink
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.buildAnnotatedString
import com.eldalix.app.sdui.presentation.model.OnTextComponentLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType
import com.eldalix.app.sdui.presentation.model.textsection.TextProperties
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionAlignment
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionConfig
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionContent
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionGradientType
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionIconComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.isCenterAlign
import com.eldalix.app.sdui.presentation.model.textsection.isLeftAlignOrDefault
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLandscapeOrLargerViewport
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_8
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Draws the section icon from its URL at the size getIconSize returns for the landscape flag. The
 * alt text is used both as the image description and as an explicit semantics description. Nothing
 * is drawn when the model is null or its URL is null or empty, so callers can invoke this
 * unconditionally.
 */
@Composable
private fun renderIcon(
    landscape: Boolean,
    model: TextSectionIconComponentModel?
) {
    val iconSize = getIconSize(landscape)
    val url = model?.iconImageUrl
    val altText = model?.iconImageAltText
    // orEmpty gives the semantics block a non-null string when alt text is absent, while
    // AsyncImage receives the raw nullable value.
    val contentDescriptionText = altText.orEmpty()
    // Returning before the Box means a missing URL leaves no padded empty space in the layout.
    if (url.isNullOrEmpty()) return
    Box(
        modifier = Modifier.padding(dp_16),
        contentAlignment = Alignment.TopStart
    ) {
        // Coil builds the request with the current context and crossfades the loaded image;
        // ContentScale.Fit keeps the whole image inside the square iconSize area.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(true)
                .build(),
            contentDescription = altText,
            modifier = Modifier
                .size(iconSize)
                .semantics {
                    this.contentDescription = contentDescriptionText
                },
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Renders the strings hidden behind see more, only while isExpanded is true, each through
 * showSingleTextBodyA11y. The first string's box carries a FocusRequester, so that after expansion
 * accessibility focus can jump to the newly revealed text. isExpanded is the same state object the
 * toggle flips; this function reacts to it but never writes it.
 */
@Composable
fun showBodyRemainingPart(
    isExpanded: MutableState<Boolean>,
    centerAlign: Boolean,
    textProperties: TextProperties,
    remainingText: List<StringWithLink>?,
    onLinkClick: (Uri) -> Unit = {}
) {
    // remember keeps one FocusRequester across recompositions; it is attached only to the first
    // item's box, so requestFocus depends on that item existing.
    val linkFocus = remember { FocusRequester() }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Used only to send the announcement below, and only when the service reports itself enabled.
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    val expandedText = stringResource(R.string.talkback_expanded)

    // Once expanded, move focus to the first revealed item and notify the accessibility service.
    LaunchedEffect(isExpanded.value) {
        if (!isExpanded.value) return@LaunchedEffect
        // The one-second wait outlasts the caller's enter animation, a 300 ms slide plus a 300 ms
        // expand delayed by 300 ms (about 600 ms), so the first item is composed and placed before
        // focus moves.
        delay(1000L)
        // Clearing the current focus first means the request below starts from no focused node.
        focusManager.clearFocus()
        linkFocus.requestFocus()
        // An announcement event carrying the expanded string makes the screen reader speak that
        // text.
        val event = AccessibilityEvent.obtain().apply {
            eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            text.add(expandedText)
        }
        if (accessibilityManager.isEnabled) accessibilityManager.sendAccessibilityEvent(event)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // key on the flag throws away and rebuilds the item subtree on each change, so the
        // focusRequester modifier is attached to a fresh node every time the text expands.
        key(isExpanded.value) {
            if (isExpanded.value) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null list yields no items; with a null or empty list the FocusRequester is
                    // never attached.
                    remainingText?.forEachIndexed { index, stringWithLink ->
                        Box(
                            modifier = if (index == 0) Modifier
                                .focusRequester(linkFocus)
                                .focusable()
                                .semantics { contentDescription = stringWithLink.string }
                            else Modifier,
                            contentAlignment = Alignment.TopStart
                        ) {
                            showSingleTextBodyA11y(
                                stringWithLink.string,
                                stringWithLink.hyperLink,
                                centerAlign,
                                textProperties,
                                onLinkClick
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a body entry's initial strings at all times and wraps the remainder in AnimatedVisibility,
 * driven by the shared expansion flag. Both lists are read from content.stringSections.value, so a
 * null value shows neither part.
 */
@Composable
private fun showBodyTextA11y(
    content: TextSectionContent,
    centerAlign: Boolean,
    textProperties: TextProperties,
    isSeeMoreOrLessVisible: MutableState<Boolean>,
    onLinkClick: (Uri) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (centerAlign) Alignment.CenterHorizontally else Alignment.Start
    ) {
        content.stringSections.value?.initialStringList?.forEach { item ->
            showSingleTextBodyA11y(
                item.string,
                item.hyperLink,
                centerAlign,
                textProperties,
                onLinkClick
            )
        }
        // On enter, the content slides in from the left over 300 ms and the height expands after a
        // 300 ms delay; exit mirrors this, so content moves sideways before the column height
        // changes.
        AnimatedVisibility(
            visible = isSeeMoreOrLessVisible.value,
            enter = slideInHorizontally(animationSpec = tween(300)) { fullWidth -> -fullWidth } + expandVertically(
                animationSpec = tween(300, delayMillis = 300)
            ),
            exit = slideOutHorizontally(animationSpec = tween(300)) { fullWidth -> -fullWidth } + shrinkVertically(
                animationSpec = tween(300, delayMillis = 300)
            )
        ) {
            val remaining = content.stringSections.value?.remainingStringList
            showBodyRemainingPart(
                isSeeMoreOrLessVisible,
                centerAlign,
                textProperties,
                remaining,
                onLinkClick
            )
        }
    }
}

/**
 * Renders non-body text as markdown and replaces its semantics with one node. That node's
 * description is the markdown converted to plain text by buildAnnotatedString. Title and SubTitle
 * entries are also marked as headings, so screen readers can jump between them.
 */
@Composable
private fun showMarkdownTextA11y(
    markdownText: String,
    centerAlign: Boolean,
    textColor: Color,
    textProperties: TextProperties,
    selectTextType: SelectTextType? = SelectTextType.None,
    maxLines: MutableState<Int>
) {
    getMarkdownTextComponentRole(selectTextType)
    // clearAndSetSemantics drops the children's semantics, so nodes inside the markdown component
    // are not exposed separately.
    Box(modifier = Modifier.clearAndSetSemantics {
        if (selectTextType == SelectTextType.Title || selectTextType == SelectTextType.SubTitle)
            heading()
        this.contentDescription = markdownText.buildAnnotatedString().toString()
    }, contentAlignment = Alignment.TopStart) {
        // A null lineHeight becomes TextUnit.Unspecified; otherwise the number is paired with
        // lineHeightUnit, so 24 with Sp gives 24.sp.
        MarkdownTextComponent(
            textSize = TextUnit(textProperties.fontSize ?: -1f, TextUnitType.Sp),
            text = markdownText,
            centered = centerAlign,
            textColor = textColor,
            linkColor = textColor,
            boldColor = textColor,
            lineHeight = textProperties.lineHeight?.let { lineHeight -> TextUnit(
                lineHeight.toFloat(),
                textProperties.lineHeightUnit
            ) } ?: TextUnit.Unspecified,
            maxLines = maxLines,
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { text, uri -> }
        )
    }
}

/**
 * Draws the toggle as a label with a chevron, exposed to accessibility as one button. Its state
 * reads expanded or collapsed, and its description joins the label and the preceding title. On
 * click it adjusts the maxLines state of the first Body entry in content and reports the inverted
 * flag to the caller, which owns the flag and the label.
 */
@Composable
private fun showSeeMoreOrLessA11y(
    content: List<TextSectionContent>?,
    seeMoreSeeLessText: MutableState<Boolean> = mutableStateOf(false),
    textBtnLabel: MutableState<String>,
    precedingTitle: String = "",
    onToggleSeeMoreClick: (Boolean) -> Unit
) {
    // The chevron turns 180 degrees while expanded, so the icon flips when the label reads see
    // less.
    val iconRotation: Float = if (seeMoreSeeLessText.value) {
        180f
    } else {
        0f
    }
    stringResource(R.string.accessibility_button)
    val expandedText = stringResource(R.string.talkback_expanded)
    val collapsedText = stringResource(R.string.talkback_collapsed)
    // The state follows the flag, for example talkback_expanded's string while the text is open.
    val stateText = if (seeMoreSeeLessText.value) expandedText else collapsedText
    Row(
        modifier = Modifier
            .wrapContentSize()
            .clearAndSetSemantics {
                role = Role.Button
                stateDescription = stateText
                // A label L and title T give the description "L. T.", so the screen reader hears
                // which section the button controls.
                contentDescription =
                    "${textBtnLabel.value}. $precedingTitle."
            }
            .padding(bottom = dp_8)
            .clickable {
                // Only the first entry whose type is Body is changed, and only when it has a
                // maxLines state; if no entry is Body, line limits stay as they are.
                val maxLines = content
                    ?.firstOrNull { it.selectTextType == SelectTextType.Body }?.maxLines
                // The flag is read before it is toggled: expanded goes back to 3 lines, collapsed
                // goes to Int.MAX_VALUE, in effect no limit.
                if (seeMoreSeeLessText.value) {
                    maxLines?.value = 3
                } else {
                    maxLines?.value = Int.MAX_VALUE
                }
                // The callback receives the new value; the flag itself is written by the caller,
                // not here.
                onToggleSeeMoreClick(!seeMoreSeeLessText.value)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = textBtnLabel.value,
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp
            )
        )
        Spacer(modifier = Modifier.width(dp_8))
        // contentDescription is null because the row's replaced semantics already describe the
        // whole button.
        Image(
            painter = painterResource(id = R.drawable.ic_see_more),
            contentDescription = null,
            modifier = Modifier.rotate(iconRotation)
        )
    }
}

/**
 * Renders one plain string. When hyperLink is non-empty, the text is blue and has a button role;
 * otherwise it uses the tab_text color. Tapping parses the link into a Uri and passes it to
 * onLinkClick; strings without a link are still clickable but the click does nothing.
 */
@Composable
private fun showSingleTextBodyA11y(
    text: String?,
    hyperLink: String? = null,
    centerAlign: Boolean,
    textProperties: TextProperties,
    onLinkClick: (Uri) -> Unit = {}
) {
    stringResource(R.string.accessibility_seeMoreOrLessText)
    Text(
        text = text.toString(),
        modifier = Modifier
            .clearAndSetSemantics {
                if (!hyperLink.isNullOrEmpty())
                    role = Role.Button
                contentDescription = text.toString()
            }
            .clickable {
                if (!hyperLink.isNullOrEmpty())
                    onLinkClick.invoke(Uri.parse(hyperLink))
            },
        color = if (!hyperLink.isNullOrEmpty()) Color.Blue else colorResource(id = R.color.tab_text),
        fontSize = TextUnit(textProperties.fontSize ?: -1f, TextUnitType.Sp),
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textAlign = if (centerAlign) TextAlign.Center else TextAlign.Start,
        lineHeight = textProperties.lineHeight?.let { lineHeight -> TextUnit(
            lineHeight.toFloat(),
            textProperties.lineHeightUnit
        ) } ?: TextUnit.Unspecified,
    )
}

/**
 * Composes one content entry, choosing the body path or the markdown path by selectTextType. It
 * owns the expansion flag and the button label, both remembered across recomposition, and passes
 * the same state objects to the body, the remainder and the toggle. centerAlign is remembered
 * without keys, so it is computed on first composition and kept even if later content or config
 * differs.
 */
@Composable
fun showTextA11y(
    textProperties: TextProperties,
    textSectionContent: TextSectionContent,
    textSectionContents: List<TextSectionContent>,
    onLinkClickEvent: (Uri) -> Unit,
    textSectionConfig: TextSectionConfig?
) {
    // Starts collapsed; the toggle callbacks write the flag and the label together, so the label
    // always matches the state.
    val isSeeMoreOrLessVisible = remember { mutableStateOf(false) }
    val textBtnSeeMore = stringResource(id = R.string.see_more)
    val textBtnSeeLess = stringResource(id = R.string.see_less)
    // Holds the see-more string at first; the callbacks switch it to see less while expanded.
    val textBtnLabel = remember { mutableStateOf(textBtnSeeMore) }
    // Falls back to the section's alignment when the content has none of its own.
    val centerAlign = remember {
        (if (textSectionContent.textAlignment == TextSectionAlignment.None) isCenterAlign(textSectionConfig?.textSectionAlignment) else isCenterAlign(textSectionContent.textAlignment))
    }
    // Only the markdown path uses textColor; body strings choose their colors in
    // showSingleTextBodyA11y.
    val textColor = hexToColor(textProperties.textColorHex.toString())
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (centerAlign) Alignment.CenterHorizontally else Alignment.Start
    ) {
        // Body entries get expandable text plus a toggle; every other type, including Title and
        // SubTitle, goes to markdown.
        when (textSectionContent.selectTextType) {
            SelectTextType.Body -> {
                showBodyTextA11y(
                    content = textSectionContent,
                    centerAlign = centerAlign,
                    textProperties = textProperties,
                    isSeeMoreOrLessVisible = isSeeMoreOrLessVisible,
                    onLinkClick = onLinkClickEvent
                )
                Spacer(modifier = Modifier.height(dp_8))
                // Both branches build the same toggle; centering only wraps it in a full-width box
                // so the button sits in the middle.
                if (centerAlign) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        showSeeMoreOrLessA11y(
                            content = textSectionContents,
                            seeMoreSeeLessText = isSeeMoreOrLessVisible,
                            textBtnLabel = textBtnLabel,
                            precedingTitle = textSectionContent.precedingTitleForTalkback.orEmpty(),
                            onToggleSeeMoreClick = {
                                isSeeMoreOrLessVisible.value = it
                                textBtnLabel.value =
                                    if (isSeeMoreOrLessVisible.value) textBtnSeeLess else textBtnSeeMore
                            }
                        )
                    }
                } else {
                    showSeeMoreOrLessA11y(
                        content = textSectionContents,
                        seeMoreSeeLessText = isSeeMoreOrLessVisible,
                        textBtnLabel = textBtnLabel,
                        precedingTitle = textSectionContent.precedingTitleForTalkback.orEmpty(),
                        onToggleSeeMoreClick = {
                            isSeeMoreOrLessVisible.value = it
                            textBtnLabel.value =
                                if (isSeeMoreOrLessVisible.value) textBtnSeeLess else textBtnSeeMore
                        }
                    )
                }
            }

            else -> {
                // A new unlimited maxLines state is built on each composition, so markdown entries
                // are not truncated here.
                showMarkdownTextA11y(
                    textSectionContent.markdownText.toString(),
                    centerAlign = centerAlign,
                    textColor = textColor,
                    textProperties = textProperties,
                    selectTextType = textSectionContent.selectTextType,
                    maxLines = mutableStateOf(Int.MAX_VALUE)
                )
            }
        }
    }
}

/**
 * Entry point for a whole section. It builds the background from the color config and places the
 * icon according to the section alignment. It then lays out each content entry with text
 * properties from loadTextProperties, putting 8 dp spacers between entries.
 */
@Composable
fun showTextSectionComponentA11y(
    modifier: Modifier = Modifier,
    data: TextSectionComponentModel,
    viewClickFlow: MutableStateFlow<OnUiClickEvent>? = null,
    enableLocalization: Boolean = false
) {
    val configuration = LocalConfiguration.current
    // The wide-screen flag feeds both the icon size and the text properties of each entry.
    val isWideScreen = isLandscapeOrLargerViewport(configuration)
    val color1 =
        data.textSectionConfig?.colorConfig?.backgroundGradientColor?.color1?.hex
    val color2 =
        data.textSectionConfig?.colorConfig?.backgroundGradientColor?.color2?.hex
    val color3 = data.textSectionConfig?.colorConfig?.backgroundColor?.hex
    // Any style other than the three listed, including null, maps to GradientType.NONE.
    val gradientType = when (data.textSectionConfig?.colorConfig?.backgroundGradientStyle) {
        TextSectionGradientType.RADIAL -> GradientType.RADIAL
        TextSectionGradientType.LINEAR -> GradientType.LINEAR
        TextSectionGradientType.SOLID -> GradientType.SOLID
        else -> GradientType.NONE
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                getGradient(
                    bgGradientColor1 = color1,
                    bgGradientColor2 = color2,
                    bgSolidColor = color3,
                    gradientType = gradientType
                )
            )
            .padding(dp_5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Centered alignment puts the icon on its own line above the text, while left or default
        // alignment puts it beside the text in the row below. When neither check passes, no icon
        // is drawn.
        if (isCenterAlign(data.textSectionConfig?.textSectionAlignment)) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                renderIcon(isWideScreen, data.textSectionIcon)
            }
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            if (isLeftAlignOrDefault(data.textSectionConfig?.textSectionAlignment)) {
                renderIcon(isWideScreen, data.textSectionIcon)
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A null content list renders nothing; the non-null assertion below reads the same
                // property again inside this loop.
                data.textSectionContent?.forEachIndexed { index, content ->
                    val textProperties = loadTextProperties(
                        isWideScreen,
                        content,
                        data.textSectionConfig,
                        enableLocalization
                    )
                    // On a link tap, the link is stored in data.clickedLink and then emitted to
                    // viewClickFlow as an OnTextComponentLinkClickEvent carrying the model;
                    // without a flow, only the stored link changes.
                    showTextA11y(textProperties, content, data.textSectionContent!!, onLinkClickEvent = {
                        data.clickedLink = it.toString()
                        viewClickFlow?.value = OnTextComponentLinkClickEvent(
                            link = it.toString(),
                            textSectionComponentModel = data
                        )
                    }, data.textSectionConfig)
                    // The spacer goes only between entries, so three entries get two 8 dp gaps.
                    if (index != data.textSectionContent?.lastIndex)
                        Spacer(modifier = Modifier.height(dp_8))
                }
            }
        }
    }
}
