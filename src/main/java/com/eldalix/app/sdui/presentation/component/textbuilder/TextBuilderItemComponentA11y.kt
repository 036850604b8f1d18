/*
 * Renders a server-driven text section in Jetpack Compose with screen-reader semantics: an
 * optional icon, then each text section as markdown, with a body in a component row paired with a
 * following disclaimer and collapsed behind a See More/See Less toggle.
 * showTextBuilderItemComponentA11y walks the section list and sends a component-row body to
 * showTextA11y. showTextA11y first draws the body and disclaimer once to record their line counts
 * in each TextSectionContent's linesCount state, then, on the recomposition that follows, splits a
 * six-line budget and hands it to showBodyWithDisclaimerA11y. That function draws the pre-split
 * initialStringList pieces of stringSections and, when expanded, adds the remainingStringList
 * pieces through displayExpandedContent, which moves accessibility focus to the first new piece.
 * Link taps travel up through onLinkClickEvent and become an OnTextBuilderLinkClickEvent on the UI
 * click flow.
 */
package com.eldalix.app.sdui.presentation.component.textbuilder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.StringSections
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.StringWithLink
import com.eldalix.app.sdui.contentstack.model.common.createInitialStringList
import com.eldalix.app.sdui.contentstack.model.common.createRemainingStringList
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.buildAnnotatedString
import com.eldalix.app.sdui.markdown.buildStringSectionRangeList
import com.eldalix.app.sdui.presentation.model.OnTextBuilderLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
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
 * Draws the remainingStringList pieces of one text part, only while isExpanded is true, each
 * through showSingleTextA11y. When allowed, it gives the first piece a focus requester and its
 * text as content description, so a screen reader lands on the newly shown text. A null or empty
 * list draws nothing and skips the focus move. Both callers pass isFocusable as whether the
 * disclaimer is visible.
 */
@Composable
fun displayExpandedContent(
    type: SelectTextType,
    isFocusable: Boolean,
    isExpanded: MutableState<Boolean>,
    isCentered: Boolean,
    textProperties: TextProperties,
    list: List<StringWithLink>?,
    onLinkClick: ((hyperLink: String, uri: Uri) -> Unit)? = { _, _ -> },
) {
    // Remembered so the requester attached to the first item is the same object the effect below
    // asks for focus, across recompositions.
    val expandedContentFocusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Used only to send the announcement event after the focus move.
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    // Body and disclaimer lists take focus under opposite conditions, so only one expanded list
    // claims it. With a visible disclaimer (isFocusable true), a Body list gives false and a
    // Disclaimer list gives true. Without a disclaimer, the Body list takes focus and no
    // Disclaimer list is drawn.
    val canBePutFocusable = if (type == SelectTextType.Body) !isFocusable else isFocusable
    // Once expanded, move accessibility focus to the first newly shown item
    LaunchedEffect(isExpanded.value) {
        // Runs on every change of isExpanded, and collapsing does nothing. The one-second delay
        // lets the expanded items be composed and laid out, so the requester is attached to the
        // first item when requestFocus runs. Clearing focus first moves it away from the toggle
        // that was just tapped.
        if (isExpanded.value && canBePutFocusable && !list.isNullOrEmpty()) {
            delay(1000)
            focusManager.clearFocus()
            expandedContentFocusRequester.requestFocus()
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add("")
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keying on isExpanded starts a new group on each toggle, so the items and their modifiers
        // are composed fresh instead of being reused from the previous state.
        key(isExpanded.value) {
            if (isExpanded.value) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    list?.forEachIndexed { index, remaining ->
                        val isFirstElementFocusable = index == 0 && canBePutFocusable
                        // Only index 0 can get the requester, so the requester is attached to a
                        // single node. Every other piece is drawn with a plain Modifier.
                        val expandedModifier = if (isFirstElementFocusable) {
                            Modifier
                                .focusRequester(expandedContentFocusRequester)
                                .focusable()
                                .semantics { contentDescription = remaining.string }
                        } else {
                            Modifier
                        }
                        Box(
                            modifier = expandedModifier,
                            contentAlignment = Alignment.TopStart,
                        ) {
                            showSingleTextA11y(
                                remaining.string,
                                remaining.hyperLink,
                                isCentered = isCentered,
                                textProperties = textProperties,
                                onLinkClick = onLinkClick,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the section icon from iconImageUrl with Coil at the size getIconSize returns for the
 * orientation, padded by 16 dp. A null model, or a null or empty URL, draws nothing. The alt text
 * becomes the image's content description and is empty when absent.
 */
@Composable
private fun renderIconA11y(
    isLandscape: Boolean,
    model: TextSectionIconComponentModel?
) {
    val iconSize = getIconSize(isLandscape)

    val url = model?.iconImageUrl
    val altText = model?.iconImageAltText.orEmpty()
    if (!url.isNullOrEmpty()) {
        Box(
            modifier = Modifier.padding(dp_16),
            contentAlignment = Alignment.TopStart,
        ) {
            AsyncImage(
                modifier = Modifier
                    .size(iconSize)
                    .semantics {
                        this.contentDescription = altText
                    },
                model = ImageRequest.Builder(LocalContext.current)
                    .data(url)
                    .crossfade(true)
                    .build(),
                contentDescription = model?.iconImageAltText,
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Lays out a body and its optional disclaimer from their pre-split stringSections. isExpanded and
 * seeMoreOrLessText are owned by the caller and change only through toggleExpendedState. While
 * collapsed, only the initial lists appear. Once expanded, the remaining lists are appended
 * through displayExpandedContent. animateContentSize animates the column height as pieces come and
 * go.
 */
@Composable
internal fun showBodyWithDisclaimerA11y(
    textHex: Color,
    textPropertiesBody: TextProperties,
    markdownBody: String? = "",
    textSectionContentBody: TextSectionContent,
    textPropertiesDisclaimer: TextProperties,
    textSectionContentDisclaimer: TextSectionContent?,
    isExpanded: MutableState<Boolean>,
    seeMoreOrLessText: MutableState<String>,
    toggleExpendedState: (Boolean) -> Unit,
    onLinkClickEvent: (hyperLink: String, uri: Uri) -> Unit,
    isCentered: Boolean,
    isCenteredDisclaimer: Boolean,
    textColorHex: Color,
    disclaimerTextColorHex: Color,
    bodyLines: Int,
    disclaimerLines: Int,
    showSeeMoreOrLess: Boolean,
) {
    // Expanding lifts both limits to Int.MAX_VALUE, and collapsing uses the budgets from
    // showTextA11y. The pair is rebuilt on each composition from isExpanded and those budgets. Of
    // the two values, only the disclaimer's is read below.
    val constantHeight = if (isExpanded.value) {
        mutableStateOf(Int.MAX_VALUE) to mutableStateOf(Int.MAX_VALUE)
    } else {
        mutableStateOf(bodyLines) to mutableStateOf(disclaimerLines)
    }
    val bodyHeightPx = constantHeight.first
    val disclaimerHeightPx = constantHeight.second

    // While expanded, the limit is Int.MAX_VALUE, so any non-null disclaimer counts as visible.
    // While collapsed, it needs a positive budget. For example, disclaimerLines 0 hides the
    // disclaimer until the section is expanded.
    val isDisclaimerVisible =
        textSectionContentDisclaimer != null && disclaimerHeightPx.value > 0

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (isCentered) Alignment.CenterHorizontally else Alignment.Start
    ) {
        // The body's initial pieces are drawn in both states. A null stringSections value or null
        // list draws nothing here.
        textSectionContentBody.stringSections.value?.initialStringList?.forEach {
            showSingleTextA11y(
                it.string,
                it.hyperLink,
                isCentered,
                textPropertiesBody,
                onLinkClickEvent,
            )
        }
        // The disclaimer's initial list is drawn here only while collapsed. While expanded, it is
        // drawn below the body's remaining list, followed by its own remaining list. A disclaimer
        // given no collapsed lines already holds its whole text in the remaining list.
        if (!isExpanded.value && textSectionContentDisclaimer != null && disclaimerHeightPx.value > 0) {
            textSectionContentDisclaimer.stringSections.value?.initialStringList?.forEach {
                showSingleTextA11y(
                    it.string,
                    it.hyperLink,
                    isCenteredDisclaimer,
                    textPropertiesDisclaimer,
                    onLinkClickEvent
                )
            }
        }

        // The expanded order is: body remaining pieces, then the disclaimer's initial pieces, then
        // its remaining pieces. This keeps the reading order the same as the source text.
        if (isExpanded.value) {
            displayExpandedContent(
                type = SelectTextType.Body,
                isFocusable = isDisclaimerVisible, // becomes focusable if disclaimer text is visible
                isExpanded = isExpanded,
                isCentered = isCentered,
                textProperties = textPropertiesBody,
                list = textSectionContentBody.stringSections.value?.remainingStringList,
                onLinkClick = onLinkClickEvent
            )
            // disclaimer lines
            if (isDisclaimerVisible) {
                // With disclaimerLines 0, for example when a four-line body used the whole budget,
                // this draws nothing and only the remaining list below is shown.
                textSectionContentDisclaimer?.stringSections?.value?.initialStringList?.takeIf { disclaimerLines > 0 }?.forEach {
                    showSingleTextA11y(
                        it.string,
                        it.hyperLink,
                        isCenteredDisclaimer,
                        textPropertiesDisclaimer,
                        onLinkClickEvent
                    )
                }
                // isFocusable is always true here, so this list's first piece takes focus and the
                // body list above does not.
                displayExpandedContent(
                    type = SelectTextType.Disclaimer,
                    isFocusable = isDisclaimerVisible,
                    isExpanded = isExpanded,
                    isCentered = isCenteredDisclaimer,
                    textProperties = textPropertiesDisclaimer,
                    list = textSectionContentDisclaimer?.stringSections?.value?.remainingStringList,
                    onLinkClick = onLinkClickEvent
                )
            }
        }
        // The toggle sits 8 dp below the text. A centered body wraps it in a full-width centered
        // box so the toggle lines up with the text.
        if (showSeeMoreOrLess) {
            Spacer(modifier = Modifier.height(dp_8))
            if (isCentered) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    showSeeMoreOrLessA11y(
                        textHex,
                        isExpanded,
                        seeMoreOrLessText,
                        markdownBody
                    ) { isExpanded ->
                        toggleExpendedState.invoke(isExpanded)
                    }
                }
            } else {
                showSeeMoreOrLessA11y(
                    textHex,
                    isExpanded,
                    seeMoreOrLessText,
                    markdownBody
                ) { isExpanded ->
                    toggleExpendedState.invoke(isExpanded)
                }
            }
        }
    }
}

/**
 * A wrapper function around MarkdownTextComponent()
 */
@Composable
private fun showMarkdownTextA11y(
    markdown: String,
    isCentered: Boolean,
    textColor: Color,
    textProperties: TextProperties,
    textSectionContent: TextSectionContent,
    selectTextType: SelectTextType? = SelectTextType.None,
    constantHeight: MutableState<Int>,
    onLinkClickEvent: (hyperLink: String, uri: Uri) -> Unit,
) {
    // clearAndSetSemantics replaces the markdown component's own semantics with one node. Title
    // and SubTitle sections are marked as headings. The description is the text of the
    // AnnotatedString built from the markdown, so the section is read as a single item.
    Box(
        modifier = Modifier.clearAndSetSemantics {
            if ((selectTextType == SelectTextType.Title) || (selectTextType == SelectTextType.SubTitle)) {
                this.heading()
            }
            val annotatedString = markdown.buildAnnotatedString()
            contentDescription = annotatedString.toString()
        },
        contentAlignment = Alignment.TopStart
    ) {
        // constantHeight is passed as maxLines. Every caller in this file passes Int.MAX_VALUE, so
        // the text is not cut. The same colour is used for plain, link, bold and italic text.
        MarkdownTextComponent(
            text = markdown,
            textSize = TextUnit(
                textProperties.fontSize ?: -1f,
                TextUnitType.Sp
            ),
            lineHeight = TextUnit(
                textProperties.lineHeight ?: -1f,
                TextUnitType.Sp
            ),
            centered = isCentered,
            textColor = textColor,
            linkColor = textColor,
            boldColor = textColor,
            italicColor = textColor,
            maxLines = constantHeight,
            collectSections = true,
            onSectionsSplit = { hyperlinkWithString: StringSections ->
                if (selectTextType == SelectTextType.Body) {
                    // Only Body sections store split pieces. The hyperlink ranges are set on the
                    // received StringSections before the initial and remaining lists are built on
                    // it. The object is assigned to stringSections last, so readers such as
                    // showBodyWithDisclaimerA11y recompose against a filled value.
                    with(textSectionContent) {
                        hyperlinkWithString.hyperlinkIndexList = markdown.buildStringSectionRangeList()
                        hyperlinkWithString.createInitialStringList()
                        hyperlinkWithString.createRemainingStringList()
                        stringSections.value = hyperlinkWithString
                    }
                }
            },
            onMarkdownTextComponentClicked = {
            },
            onLinkClicked = { textClicked: String, uri: Uri ->
                onLinkClickEvent.invoke(textClicked, uri)
            }
        )
    }
}

/**
 * Draws the See More/See Less label with an arrow that turns 180 degrees when expanded, and
 * exposes the row as one button. The spoken text joins the current label and markdown with
 * periods: label "See more" and markdown "Hours" give "See more. Hours.". stateDescription reports
 * expanded or collapsed. A tap passes the negated isExpanded to toggleExpendedState, and the
 * caller changes the state.
 */
@Composable
private fun showSeeMoreOrLessA11y(
    color: Color,
    isExpanded: MutableState<Boolean> = mutableStateOf(false),
    seeMoreOrSeeLessValue: MutableState<String>,
    markdown: String? = "",
    toggleExpendedState: (Boolean) -> Unit
) {

    val degree: Float = if (isExpanded.value) 180f else 0f
    val expandedDescription = stringResource(R.string.talkback_expanded)
    val collapsedDescription = stringResource(R.string.talkback_collapsed)
    val expandCollapseDescriptionId = if (isExpanded.value) {
        expandedDescription
    } else {
        collapsedDescription
    }
    Row(
        modifier = Modifier
            .wrapContentSize()
            .clearAndSetSemantics {
                this.role = Role.Button
                this.stateDescription = expandCollapseDescriptionId
                this.contentDescription = "${seeMoreOrSeeLessValue.value}. ${markdown}."
            }
            .padding(bottom = dp_8)
            .clickable {
                // Only reports the wanted state. isExpanded and the label are written by the
                // caller's lambda.
                toggleExpendedState.invoke(!isExpanded.value)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The label uses a fixed 16 sp / 24 sp style and ignores the section's text properties.
        Text(
            text = seeMoreOrSeeLessValue.value,
            style = TextStyle(
                color = color,
                fontSize = 16.sp,
                textAlign = TextAlign.Left,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.regular,
                lineHeight = 24.sp
            )
        )
        Spacer(modifier = Modifier.width(dp_8))
        // The arrow has no description of its own, because the row's semantics already carry the
        // state.
        Image(
            modifier = Modifier.rotate(degrees = degree),
            painter = painterResource(R.drawable.ic_see_more),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color)
        )
    }
}

/**
 * Draws one piece of split text as its own node. A piece with a non-empty hyperLink is shown in
 * blue, announced as a button, and on tap reports its text and the parsed URI to onLinkClick.
 * Other pieces use the tab_text colour, and tapping them does nothing. The description and the
 * displayed text both come from text.toString().
 */
@Composable
private fun showSingleTextA11y(
    text: String?,
    hyperLink: String? = null,
    isCentered: Boolean,
    textProperties: TextProperties,
    onLinkClick: ((hyperLink: String, uri: Uri) -> Unit)? = { _, _ -> }
) {
    // The role is set only in the link branch. Both branches give the same description.
    val modifierA11y = Modifier.clearAndSetSemantics {
        this.contentDescription =
            if (!hyperLink.isNullOrEmpty()) {
                this.role = Role.Button
                text.toString()
            } else {
                text.toString()
            }
    }
    Text(
        modifier = modifierA11y.clickable {
            // Uri.parse does not validate its input, so whatever string hyperLink holds is passed
            // on as the URI.
            if (!hyperLink.isNullOrEmpty() && hyperLink != null) {
                onLinkClick?.invoke(
                    text.toString(),
                    Uri.parse(hyperLink)
                )
            }

        },
        color = if (!hyperLink.isNullOrEmpty()) Color.Blue else colorResource(R.color.tab_text),
        fontSize = TextUnit(
            textProperties.fontSize ?: -1f,
            TextUnitType.Sp
        ),
        fontFamily = LocalCostcoTypography.current.fontFamily,
        fontWeight = PalletFontWeight.regular,
        textAlign = if (isCentered) TextAlign.Center else TextAlign.Start,
        lineHeight = TextUnit(
            textProperties.lineHeight ?: -1f,
            TextUnitType.Sp
        ),
        text = text.toString(),
    )
}

/**
 * Draws a body with its optional disclaimer in two passes. While the body's linesCount is 0, it
 * renders both texts plainly and records their measured line counts into linesCount. A non-zero
 * body count then recomposes into the second pass, which splits the line budget and delegates to
 * showBodyWithDisclaimerA11y. The expansion state and the toggle label are owned here.
 */
@Composable
internal fun showTextA11y(
    textHex: Color,
    textPropertiesBody: TextProperties,
    textSectionContentBody: TextSectionContent,
    markdownBody: String? = "",
    textPropertiesDisclaimer: TextProperties,
    textSectionContentDisclaimer: TextSectionContent?,
    onLinkClickEvent: (hyperLink: String, Uri) -> Unit,
    centeredBody: Boolean,
    centeredDisclaimer: Boolean,
    textColorHex: Color,
    disclaimerTextColorHex: Color
) {
    // Remembered so expansion survives recomposition. Both budget branches share this one state
    // object.
    val isExpanded = remember { mutableStateOf(false) }
    val seeMoreText = stringResource(R.string.see_more)
    val seeLessText = stringResource(R.string.see_less)
    // Starts with the See More text because the content starts collapsed. Afterwards it changes
    // only in the toggle lambdas.
    val seeMoreOrLessText = remember {
        mutableStateOf(seeMoreText)
    }

    // This is the measuring pass, and a body measured at zero lines stays in it. The body falls
    // back to 16 sp / 24 sp, while the disclaimer is always measured at 12 sp / 18 sp. A missing
    // disclaimer measures empty text, and the safe call drops its count.
    if (textSectionContentBody.linesCount.value == 0) {
        MarkdownTextComponent(
            text = textSectionContentBody.markdownText.toString(),
            textSize = TextUnit(
                textPropertiesBody.fontSize ?: 16f,
                TextUnitType.Sp
            ),
            lineHeight = TextUnit(
                textPropertiesBody.lineHeight ?: 24f,
                TextUnitType.Sp
            ),
            onLineCount = { size ->
                textSectionContentBody.linesCount.value = size
            },
            onMarkdownTextComponentClicked = {
            },
            onLinkClicked = { textClicked: String, uri: Uri ->
                onLinkClickEvent.invoke(textClicked, uri)
            }
        )
        MarkdownTextComponent(
            text = textSectionContentDisclaimer?.markdownText.orEmpty(),
            textSize = TextUnit(
                12f,
                TextUnitType.Sp
            ),
            lineHeight = TextUnit(
                18f,
                TextUnitType.Sp
            ),
            onLineCount = { size ->
                textSectionContentDisclaimer?.linesCount?.value = size
            },
            onMarkdownTextComponentClicked = {
            },
            onLinkClicked = { textClicked: String, uri: Uri ->
                onLinkClickEvent.invoke(textClicked, uri)
            }
        )
    } else {
        // remember freezes both counts the first time this branch composes, so later writes to
        // linesCount do not change the budget. A missing disclaimer counts as 0.
        val bodyLineCount = remember { textSectionContentBody.linesCount.value }
        val disclaimerLineCount = remember { textSectionContentDisclaimer?.linesCount?.value ?: 0 }
        // With six or more lines in total, the collapsed view shows at most four, and the body is
        // served first. Body 3 plus disclaimer 5 (total 8) gives body 3 and disclaimer 1. Body 7
        // plus disclaimer 2 gives body 4 and disclaimer 0, so the disclaimer shows only after
        // expanding.
        val maxAllowed = 6 // total lines allowed
        val totalDesiredLines = bodyLineCount + disclaimerLineCount
        val maxBodyLines = 4

        if (totalDesiredLines >= maxAllowed) {
            // Cap body lines at min(bodyLineCount, maxBodyLines)
            val finalBodyLines = minOf(bodyLineCount, maxBodyLines)

            // Disclaimer gets only the remaining lines
            val finalDisclaimerLines = maxBodyLines - finalBodyLines

            // The toggle lambda sets isExpanded first and then picks the label from it, so the
            // label always matches the new state.
            showBodyWithDisclaimerA11y(
                textHex = textHex,
                textPropertiesBody = textPropertiesBody,
                markdownBody = markdownBody,
                textSectionContentBody = textSectionContentBody,
                textPropertiesDisclaimer = textPropertiesDisclaimer,
                textSectionContentDisclaimer = textSectionContentDisclaimer,
                isExpanded = isExpanded,
                seeMoreOrLessText = seeMoreOrLessText,
                toggleExpendedState = { expanded ->
                    isExpanded.value = expanded
                    seeMoreOrLessText.value = if (isExpanded.value) {
                        seeLessText
                    } else {
                        seeMoreText
                    }
                },
                onLinkClickEvent = onLinkClickEvent,
                isCentered = centeredBody,
                isCenteredDisclaimer = centeredDisclaimer,
                textColorHex = textColorHex,
                disclaimerTextColorHex = disclaimerTextColorHex,
                bodyLines = finalBodyLines,
                disclaimerLines = finalDisclaimerLines,
                showSeeMoreOrLess = true // always show See More/See Less
            )
        } else {
            // If total desired lines fit, show everything else
            val remaining = maxAllowed - bodyLineCount
            // Below six lines the toggle is omitted, so isExpanded stays false and only the
            // initial lists are drawn. The disclaimer budget is six minus the body lines. For
            // example, body 2 plus disclaimer 3 (total 5) gives disclaimerLines 4.
            showBodyWithDisclaimerA11y(
                textHex = textHex,
                textPropertiesBody = textPropertiesBody,
                markdownBody = markdownBody,
                textSectionContentBody = textSectionContentBody,
                textPropertiesDisclaimer = textPropertiesDisclaimer,
                textSectionContentDisclaimer = textSectionContentDisclaimer,
                isExpanded = isExpanded,
                seeMoreOrLessText = seeMoreOrLessText,
                toggleExpendedState = { expanded ->
                    isExpanded.value = expanded
                    seeMoreOrLessText.value = if (isExpanded.value) {
                        seeLessText
                    } else {
                        seeMoreText
                    }
                },
                onLinkClickEvent = onLinkClickEvent,
                isCentered = centeredBody,
                isCenteredDisclaimer = centeredDisclaimer,
                textColorHex = textColorHex,
                disclaimerTextColorHex = disclaimerTextColorHex,
                bodyLines = bodyLineCount,
                disclaimerLines = remaining,
                showSeeMoreOrLess = false // no see more/see less needed
            )
        }
    }
}

/**
 * Renders one text-builder section: a background from the colour config, an optional icon, then
 * each TextSectionContent in order. Component-row bodies go through showTextA11y, and the other
 * sections that render go through showMarkdownTextA11y. Link taps become
 * OnTextBuilderLinkClickEvent values on uiClickFLow, carrying the URI string, the link text, false
 * and the builder model. With a null flow, taps are dropped.
 */
@Composable
internal fun showTextBuilderItemComponentA11y(
    modifier: Modifier? = Modifier,
    textBuilderComponentModel: TextBuilderComponentModel,
    data: TextSectionComponentModel,
    uiClickFLow: MutableStateFlow<OnUiClickEvent>? = null,
    isComponentRow: Boolean,
    isTextBuilderIcon: Boolean = false
) {
    val isLandscape = isLandscapeOrLargerViewport(LocalConfiguration.current)
    // returnNullIfEmpty makes an empty hex fall back to the default, just like a missing one. This
    // colour is passed as textHex, so it also colours the See More/See Less label.
    val sectionTextHex: String =
        data.colorConfig?.textColor?.hex.returnNullIfEmpty() ?: "#333"

    val sectionTextColor = hexToColor(sectionTextHex, "#333")

    val nonHomeSectionColor: Color = colorResource(R.color.default_bg_grey)

    // The warning dialog shows while this is true. newWebViewUrl holds the address it would open.
    val showWarningDialog = remember { mutableStateOf(false) }
    val newWebViewUrl = remember {
        mutableStateOf(
            ""
        )
    }
    val configuration = LocalConfiguration.current

    if (showWarningDialog.value) {
        val context = LocalContext.current
        // Both buttons close the dialog and clear the stored address. Confirming first tries to
        // open the address in an external activity.
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                showWarningDialog.value = false
                newWebViewUrl.value = ""
            },
            onConfirmation = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(newWebViewUrl.value))
                if (intent.resolveActivity(context.packageManager) != null) {
                    // resolveActivity guards this call, because startActivity throws
                    // ActivityNotFoundException when no activity handles the intent. With no
                    // handler, confirming just closes the dialog.
                    context.startActivity(intent)
                }
                showWarningDialog.value = false
                newWebViewUrl.value = ""
            }
        )
    }

    // Each gradient colour and the background colour fall back to a fixed hex when the config or
    // the value is missing.
    val gradientColor1 =
        data.colorConfig?.backgroundGradientColor?.color1?.hex
            ?: "#8792F0"
    val gradientColor2 =
        data.colorConfig?.backgroundGradientColor?.color2?.hex
            ?: "#79AE50"
    val backgroundColor =
        data.colorConfig?.backgroundColor?.hex
            ?: "#FF28292B"

    // A null style, or any style not listed, maps to GradientType.NONE. getGradient also receives
    // the default grey as defaultColor.
    val gradientOrientation =
        when (data.colorConfig?.backgroundGradientStyle) {
            TextSectionGradientType.RADIAL -> GradientType.RADIAL
            TextSectionGradientType.LINEAR -> GradientType.LINEAR
            TextSectionGradientType.SOLID -> GradientType.SOLID
            null -> GradientType.NONE
            else -> GradientType.NONE
        }

    val modifierA11y = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(
            getGradient(
                gradientColor1,
                gradientColor2,
                backgroundColor,
                gradientOrientation,
                defaultColor = nonHomeSectionColor
            )
        )
        .padding(dp_5)
        .semantics { }

    Column(
        modifier = modifierA11y,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A centered section puts the icon above the text in its own full-width centered box. A
        // left or default alignment puts it before the text column in the row below. If neither
        // check holds, no icon is drawn.
        if (isCenterAlign(data.textSectionConfig?.textSectionAlignment)) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                renderIconA11y(
                    isLandscape = isLandscape,
                    model = data.textSectionIcon
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (isLeftAlignOrDefault(data.textSectionConfig?.textSectionAlignment)) {
                renderIconA11y(
                    isLandscape = isLandscape,
                    model = data.textSectionIcon
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each section is paired with the next one. index + 1 supplies the disclaimer's
                // properties, content and alignment, and getOrNull yields null past the last
                // index.
                data.textSectionContent?.forEachIndexed { index, textSectionContent ->
                    val textPropertiesBody = loadTextProperties(
                        isVisible = isLandscape,
                        textSectionContent = textSectionContent,
                        pageColors = data.colorConfig,
                        showInfoIcon = isTextBuilderIcon,
                        configuration = configuration
                    )
                    val textPropertiesDisclaimer = loadTextProperties(
                        isVisible = isLandscape,
                        textSectionContent = data.textSectionContent?.getOrNull(index + 1),
                        pageColors = data.colorConfig,
                        showInfoIcon = isTextBuilderIcon,
                        configuration = configuration
                    )
                    val nextTextSectionContent =
                        data.textSectionContent?.getOrNull(index + 1)

                    // A section's own alignment wins unless it is None, in which case the section
                    // config's alignment decides. remember has no keys, so the value is fixed at
                    // this position's first composition and does not follow later data changes.
                    val centeredBody = remember {
                        if (textSectionContent.textAlignment != TextSectionAlignment.None) {
                            isCenterAlign(textSectionContent.textAlignment)
                        } else isCenterAlign(data.textSectionConfig?.textSectionAlignment)
                    }

                    val textHex = textPropertiesBody.textColorHex.toString()
                    val textColorHex = textHex.hexToColor()

                    // When there is no next section, its null alignment is not None, so
                    // isCenterAlign is called with null.
                    val nextCenteredBody = remember {
                        if (nextTextSectionContent?.textAlignment != TextSectionAlignment.None) {
                            isCenterAlign(nextTextSectionContent?.textAlignment)
                        } else isCenterAlign(data.textSectionConfig?.textSectionAlignment)
                    }

                    val nextTextHex = textPropertiesDisclaimer.textColorHex.toString()
                    val disclaimerTextColorHex = nextTextHex.hexToColor()

                    // A body in a component row is paired with the following section as its
                    // disclaimer when that section is a Disclaimer; otherwise, and at the last
                    // index, it has none. The pair is drawn together with the line budget applied.
                    if (textSectionContent.selectTextType == SelectTextType.Body
                        && isComponentRow
                    ) {
                        // The toggle label is coloured with the section colour rather than the
                        // body's own colour. precedingTitleForTalkback, or an empty string, is
                        // spoken after the label.
                        showTextA11y(
                            textHex = sectionTextColor,
                            textPropertiesBody = textPropertiesBody,
                            textSectionContentBody = textSectionContent,
                            markdownBody = textSectionContent.precedingTitleForTalkback ?: "",
                            textPropertiesDisclaimer = textPropertiesDisclaimer,
                            textSectionContentDisclaimer = nextTextSectionContent?.takeIf { it.selectTextType == SelectTextType.Disclaimer },
                            onLinkClickEvent = { onLinkClick, uri ->
                                if (uiClickFLow != null) {
                                    uiClickFLow.value =
                                        OnTextBuilderLinkClickEvent(
                                            uri.toString(),
                                            onLinkClick,
                                            false,
                                            textBuilderComponentModel
                                        )
                                }
                            },
                            centeredBody = centeredBody,
                            centeredDisclaimer = nextCenteredBody,
                            textColorHex = textColorHex,
                            disclaimerTextColorHex = disclaimerTextColorHex
                        )
                    } else {
                        // Titles and subtitles always render; a disclaimer renders unless it
                        // follows a body; outside a component row every section renders
                        if (textSectionContent.selectTextType == SelectTextType.Title
                            || textSectionContent.selectTextType == SelectTextType.SubTitle
                            || textSectionContent.selectTextType == SelectTextType.Disclaimer
                            && !(data.textSectionContent
                                ?.getOrNull(index - 1)?.selectTextType == SelectTextType.Body)
                            || !isComponentRow
                        ) {
                            // Because && binds tighter than ||, the test reads: Title, or
                            // SubTitle, or a Disclaimer not preceded by a Body, or not a component
                            // row. At index 0, getOrNull(-1) is null, so a leading disclaimer
                            // renders. In a component row, any other section type draws nothing.
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = if (centeredBody) Alignment.Center else Alignment.TopStart,
                            ) {
                                // A fresh Int.MAX_VALUE state means no line limit. For Body
                                // sections outside component rows, this call also stores the split
                                // stringSections.
                                showMarkdownTextA11y(
                                    isCentered = centeredBody,
                                    markdown = textSectionContent.markdownText.toString(),
                                    textColor = textColorHex,
                                    textSectionContent = textSectionContent,
                                    textProperties = textPropertiesBody,
                                    selectTextType = textSectionContent.selectTextType,
                                    constantHeight = mutableStateOf(Int.MAX_VALUE),
                                    onLinkClickEvent = { onLinkClick, uri ->
                                        if (uiClickFLow != null) {
                                            uiClickFLow.value =
                                                OnTextBuilderLinkClickEvent(
                                                    uri.toString(),
                                                    onLinkClick,
                                                    false,
                                                    textBuilderComponentModel
                                                )
                                        }
                                    }
                                )
                            }
                        }
                    }
                    // A spacer follows every section but the last, including sections that drew
                    // nothing above.
                    if (index != data.textSectionContent?.size?.minus(1)) Spacer(
                        modifier = Modifier.height(
                            dp_8
                        )
                    )
                }
            }
        }
    }
}
