/*
 * Renders one text-builder item in Compose, choosing between a standard and an accessible layout
 * from the content type and the TalkBack state. TextBuilderItemComponent starts on the standard
 * layout and switches only after the body links are all non-null and TalkBack is on, tracked by a
 * registered listener and a polling coroutine. The layout for deprecated content draws a
 * configured background, an optional icon and each content item in turn. An expanded Body goes
 * through showText, which first measures body and disclaimer line counts into the content's shared
 * linesCount states, then hands line budgets to showBodyWithDisclaimer. Markdown is drawn by
 * showMarkdownText, which publishes parsed link sections to each content's stringSections state,
 * and link taps are posted as OnTextBuilderLinkClickEvent values to the optional shared flow.
 */
package com.eldalix.app.sdui.presentation.component.textbuilder

import com.eldalix.app.sdui.contentstack.model.common.StringSections
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.animateContentSize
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
import androidx.compose.ui.graphics.ColorFilter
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
import com.eldalix.app.sdui.contentstack.model.common.StringWithLink
import com.eldalix.app.sdui.contentstack.model.common.createInitialStringList
import com.eldalix.app.sdui.contentstack.model.common.createRemainingStringList
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.buildStringSectionRangeList
import com.eldalix.app.sdui.presentation.component.textsection.allLinksNonNull
import com.eldalix.app.sdui.presentation.component.textsection.areAllBodyLinksNonNull
import com.eldalix.app.sdui.presentation.component.textsection.getMarkdownTextComponentRole
import com.eldalix.app.sdui.presentation.component.textsection.getIconSize as getTextSectionIconSize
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
import com.eldalix.app.sdui.util.TalkBackStateChangeListener
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLandscapeOrLargerViewport
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_8
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Fallback text colour, used when the config's text colour hex is null or empty and again as
 * hexToColor's default.
 */
private const val DEFAULT_FOREGROUND_COLOR = "#333"

/**
 * Tracks two remembered flags, the TalkBack state and whether the accessible layout is shown, and
 * picks one of several renderers from the computed content type. The first composition always
 * takes a standard renderer, because the accessible flag starts false and only the listener or the
 * polling effect can set it.
 */
@Composable
fun TextBuilderItemComponent(
    modifier: Modifier = Modifier,
    textBuilderComponentModel: TextBuilderComponentModel,
    data: TextSectionComponentModel,
    flow: MutableStateFlow<OnUiClickEvent>? = null,
    isExpanded: Boolean,
    isCompact: Boolean = false,
    isLast: Boolean = false,
) {
    // The context is captured once here so the same instance feeds the TalkBack lookup, the
    // DisposableEffect key and the listener.
    val context = LocalContext.current
    // Seeded only once from the AccessibilityManager's enabled flag, since remember keeps the
    // first value across recompositions; later changes arrive only through the listener below.
    val isTalkBackEnabled = remember {
        mutableStateOf(
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled,
        )
    }
    // Starts false so the standard layout is shown until the links are known to be complete.
    val isShowTextSectionA11y = remember { mutableStateOf(false) }

    // Recomputed on every recomposition from the current content list; it picks the branch below
    // and decides whether the link checks include V2 content, which they do for V2 and
    // Deprecated_With_V2.
    val textSectionComponentModelType = getTextSectionComponentModelType(data.textSectionContent)

    // Keyed on the context, so the listener is registered once per context and, if the context
    // changes, the old one is unregistered before the new one is registered.
    DisposableEffect(context) {
        // The callback always mirrors the new TalkBack state, but only moves the accessible flag
        // when every link is already non-null; otherwise the flag is left for the polling effect
        // to set.
        val talkBackStateChangeListener =
            TalkBackStateChangeListener(context = context, onStateChanged = { isEnabled ->
                isTalkBackEnabled.value = isEnabled
                if (allLinksNonNull(
                        data,
                        (
                            textSectionComponentModelType == TextSectionComponentModelType.V2 ||
                                textSectionComponentModelType == TextSectionComponentModelType.Deprecated_With_V2
                        ),
                    )
                ) {
                    isShowTextSectionA11y.value = isEnabled
                }
            })
        // Registered after construction so the callback can fire only once the effect is active.
        talkBackStateChangeListener.register()
        onDispose {
            // Unregistering on dispose keeps the callback from writing into state of a composable
            // that has left composition.
            talkBackStateChangeListener.unregister()
        }
    }

    // Runs once per entry into composition. If the links never become non-null, the loop keeps
    // polling until the composable leaves and the coroutine is cancelled.
    LaunchedEffect(Unit) {
        // Wait until all body links are available before switching to the accessible layout
        while (!areAllBodyLinksNonNull(
                data,
                (
                    textSectionComponentModelType == TextSectionComponentModelType.V2 ||
                        textSectionComponentModelType == TextSectionComponentModelType.Deprecated_With_V2
                ),
            ).value
        ) {
            // One-second polling interval, and also the cancellation point. For example, links
            // filled in 2.3 s after start are first seen on the third check, roughly 3 s in.
            delay(1000)
        }
        // Copies the TalkBack state once after the wait; any later TalkBack change reaches the
        // accessible flag only through the listener.
        isShowTextSectionA11y.value = isTalkBackEnabled.value
    }

    // V2 and Deprecated_With_V2 both use the V2 renderers, the latter after stripping its content
    // down to V2 items; Deprecated uses the layout defined in this file; any other type uses the
    // newer layout, or the non-V2 accessible one.
    when (textSectionComponentModelType) {
        TextSectionComponentModelType.V2 -> {
            if (isShowTextSectionA11y.value) {
                showTextBuilderItemComponentV2A11y(
                    modifier,
                    textBuilderComponentModel,
                    data,
                    flow,
                    isExpanded,
                    isLast,
                )
            } else {
                // The last item is passed as full-width to the newer layout.
                showTextBuilderItemComponentNew(modifier, textBuilderComponentModel, data, flow, isExpanded, isFullWidth = isLast)
            }
        }

        TextSectionComponentModelType.Deprecated_With_V2 -> {
            if (isShowTextSectionA11y.value) {
                // The data passed here is reduced to its V2 items, matching the link check that
                // counted V2 content.
                showTextBuilderItemComponentV2A11y(
                    modifier,
                    textBuilderComponentModel,
                    data.onlyV2Content(),
                    flow,
                    isExpanded,
                    isLast,
                )
            } else {
                showTextBuilderItemComponentNew(modifier, textBuilderComponentModel, data.onlyV2Content(), flow, isExpanded, isFullWidth = isLast)
            }
        }

        TextSectionComponentModelType.Deprecated -> {
            if (isShowTextSectionA11y.value) {
                // Deprecated content switches to the non-V2 accessible renderer once the
                // accessible flag is set.
                showTextBuilderItemComponentA11y(modifier, textBuilderComponentModel, data, flow, isExpanded, isLast)
            } else {
                showTextBuilderItemComponent(modifier, textBuilderComponentModel, data, flow, isExpanded, isLast)
            }
        }

        else -> {
            // Any other type keeps the non-V2 accessible renderer, but its standard path is the
            // only one that receives isCompact.
            if (isShowTextSectionA11y.value) {
                showTextBuilderItemComponentA11y(modifier, textBuilderComponentModel, data, flow, isExpanded, isLast)
            } else {
                showTextBuilderItemComponentNew(modifier, textBuilderComponentModel, data, flow, isExpanded, isCompact, isLast)
            }
        }
    }
}

/**
 * Returns 80 dp for the large case and 56 dp otherwise. renderIcon in this file takes its size
 * from the imported text section getIconSize, not from this function.
 */
fun getIconSize(returnLargeImage: Boolean): Dp =
    if (returnLargeImage) {
        80.dp
    } else {
        56.dp
    }

/**
 * Draws the section icon inside 16 dp padding, or nothing at all, padding included, when there is
 * no icon or its URL is null or empty.
 */
@Composable
private fun renderIcon(isLandscapeOrTablet: Boolean, textSectionIcon: TextSectionIconComponentModel?) {
    // The icon size depends only on whether the viewport is landscape or larger.
    val size = getTextSectionIconSize(isLandscapeOrTablet)
    val imageUrl = textSectionIcon?.iconImageUrl
    // Guarding on the URL means an icon model with only alt text adds no space to the layout.
    if (!imageUrl.isNullOrEmpty()) {
        Box(
            modifier = Modifier.padding(dp_16),
            contentAlignment = Alignment.TopStart,
        ) {
            // Loaded asynchronously with a crossfade and fitted inside the square size so its
            // aspect ratio is kept; the alt text becomes the image's content description.
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current).data(imageUrl)
                        .crossfade(true)
                        .build(),
                contentDescription = textSectionIcon?.iconImageAltText,
                modifier = Modifier.size(size).clickable(onClick = {}),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Draws a body and an optional disclaimer under line budgets, plus an optional see-more toggle.
 * While collapsed, the body gets maxLinesForBody and the disclaimer maxLinesForDisclaimer; while
 * expanded, both are unlimited. A disclaimer whose collapsed budget is zero or less is not drawn
 * through showMarkdownText but through a bare MarkdownTextComponent that removes itself once its
 * sections are split.
 */
@Composable
fun showBodyWithDisclaimer(
    textColor: Color,
    textPropertiesBody: TextProperties,
    textSectionContentBody: TextSectionContent,
    textPropertiesDisclaimer: TextProperties,
    disclaimerTextSectionContent: TextSectionContent?,
    isExpanded: MutableState<Boolean>,
    seeMoreOrLessText: MutableState<String>,
    toggleExpendedState: (Boolean) -> Unit,
    onLinkClickEvent: (String, Uri) -> Unit,
    isCenterAlign: Boolean,
    showDisclaimerAsCenterAlign: Boolean,
    bodyTextColor: Color,
    stickyDisclaimer: Color,
    maxLinesForBody: Int,
    maxLinesForDisclaimer: Int,
    isSeeMore: Boolean,
) {
    // These states are created fresh on each recomposition, so a toggle of isExpanded immediately
    // recomputes the limits. For example, collapsed with budgets 4 and 0 gives the body 4 lines
    // and sends the disclaimer to the zero-budget branch; expanded gives Int.MAX_VALUE to both.
    val (maxLinesWhenShowDisclaimer, maxLinesWhenShowDisclaimerOnly) =
        if (isExpanded.value) {
            Pair(mutableStateOf(Int.MAX_VALUE), mutableStateOf(Int.MAX_VALUE))
        } else {
            Pair(mutableStateOf(maxLinesForBody), mutableStateOf(maxLinesForDisclaimer))
        }
    // animateContentSize animates the height change when the toggle switches between collapsed and
    // expanded limits.
    val modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize()

    // Centring here positions the inner column and the toggle, while the text inside keeps its own
    // alignment flags.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =
            if (isCenterAlign) {
                Alignment.CenterHorizontally
            } else {
                Alignment.Start
            },
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The body state goes in as the max-lines source, so it is the only value that caps
            // the body.
            showMarkdownText(
                textSectionContentBody.markdownText.toString(),
                isCenterAlign,
                bodyTextColor,
                textPropertiesBody,
                textSectionContentBody,
                textSectionContentBody.selectTextType,
                maxLinesWhenShowDisclaimer,
                onLinkClickEvent,
            )
            disclaimerTextSectionContent?.let {
                // A positive budget draws the disclaimer normally under that many lines, after an
                // 8 dp gap.
                if (maxLinesWhenShowDisclaimerOnly.value > 0) {
                    Spacer(modifier = Modifier.height(dp_8))
                    showMarkdownText(
                        disclaimerTextSectionContent.markdownText.toString(),
                        showDisclaimerAsCenterAlign,
                        stickyDisclaimer,
                        textPropertiesDisclaimer,
                        disclaimerTextSectionContent,
                        disclaimerTextSectionContent.selectTextType,
                        maxLinesWhenShowDisclaimerOnly,
                        onLinkClickEvent,
                    )
                } else {
                    // Remembered within this branch so the hide decision survives recompositions
                    // while the zero budget lasts.
                    val hasDisclaimerMoreContent = remember { mutableStateOf(false) }
                    if (!hasDisclaimerMoreContent.value) {
                        // Has no max-lines, colour or link colour of its own. It splits the
                        // disclaimer into link sections, merges the initial and remaining lists
                        // into remainingStringList and publishes the result to the disclaimer's
                        // stringSections state. Any merged entry at all sets the flag and drops
                        // this component on the next recomposition.
                        MarkdownTextComponent(
                            text = disclaimerTextSectionContent.markdownText.toString(),
                            textSize =
                                TextUnit(
                                    textPropertiesDisclaimer.fontSize ?: TextUnit.Unspecified.value,
                                    TextUnitType.Sp,
                                ),
                            lineHeight =
                                TextUnit(
                                    textPropertiesDisclaimer.lineHeight ?: TextUnit.Unspecified.value,
                                    textPropertiesDisclaimer.lineHeightUnit,
                                ),
                            centered = showDisclaimerAsCenterAlign,
                            collectSections = true,
                            onSectionsSplit = { hyperlinkWithString: StringSections ->
                                val stringSections = disclaimerTextSectionContent.stringSections
                                hyperlinkWithString.hyperlinkIndexList =
                                    disclaimerTextSectionContent.markdownText?.let { markDownText ->
                                        markDownText.buildStringSectionRangeList()
                                    }
                                hyperlinkWithString.createInitialStringList()
                                hyperlinkWithString.createRemainingStringList()
                                val mergedStrings = mutableListOf<StringWithLink>()
                                hyperlinkWithString.initialStringList?.let { mergedStrings.addAll(it) }
                                hyperlinkWithString.remainingStringList?.let { mergedStrings.addAll(it) }
                                hyperlinkWithString.remainingStringList = mergedStrings
                                if (!hyperlinkWithString.remainingStringList.isNullOrEmpty()) {
                                    // Merged entries from either list count, so a disclaimer with
                                    // any initial strings is hidden too.
                                    hasDisclaimerMoreContent.value = true
                                }
                                stringSections.value = hyperlinkWithString
                            },
                            onMarkdownTextComponentClicked = {},
                            onLinkClicked = { markDownText, linkUrl ->
                                onLinkClickEvent(markDownText, linkUrl)
                            },
                        )
                    }
                }
            }
        }
        // When centred, the toggle is wrapped in a full-width centred box; otherwise it sits at
        // the start.
        if (isSeeMore) {
            Spacer(modifier = Modifier.height(dp_8))
            if (isCenterAlign) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    showSeeMoreOrLess(
                        seeMoreLessColor = textColor,
                        isExpanded = isExpanded,
                        seeMoreOrLessText = seeMoreOrLessText,
                        toggleExpendedState,
                    )
                }
            } else {
                showSeeMoreOrLess(
                    seeMoreLessColor = textColor,
                    isExpanded = isExpanded,
                    seeMoreOrLessText = seeMoreOrLessText,
                    toggleExpendedState,
                )
            }
        }
    }
}

/**
 * Draws markdown inside a Box whose semantics are replaced by a single description of the text
 * plus a role derived from bodyType. The line cap comes from the passed state, so callers control
 * truncation by changing that state. Link sections are published only for the four body-like types
 * listed in the split callback.
 */
@Composable
private fun showMarkdownText(
    markDownText: String,
    textAlign: Boolean,
    textColor: Color,
    textProperty: TextProperties,
    textSectionContent: TextSectionContent,
    bodyType: SelectTextType? = SelectTextType.None,
    onTextLayoutForBody: MutableState<Int>,
    onMarkDownLinkClick: (String, Uri) -> Unit,
) {
    // Not remembered; it only supplies the description, which is therefore always built from the
    // same string as the drawn text.
    val markDownTextState = mutableStateOf(markDownText)

    val role = getMarkdownTextComponentRole(bodyType)

    Box(
        modifier =
            Modifier.clearAndSetSemantics {
                // For text "Hello" and role R, the spoken description is "Hello. R";
                // clearAndSetSemantics hides the inner text's own semantics so nothing is read
                // twice.
                contentDescription = "${markDownTextState.value}. $role"
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Links and their underline use the text colour, so links differ from plain text only by
        // the underline.
        MarkdownTextComponent(
            text = markDownText,
            textSize = TextUnit(textProperty.fontSize ?: TextUnit.Unspecified.value, TextUnitType.Sp),
            lineHeight = TextUnit(textProperty.lineHeight ?: TextUnit.Unspecified.value, textProperty.lineHeightUnit),
            centered = textAlign,
            textColor = textColor,
            linkColor = textColor,
            underlineColor = textColor,
            maxLines = onTextLayoutForBody,
            collectSections = true,
            onSectionsSplit = { hyperlinkWithString: StringSections ->
                if (bodyType == SelectTextType.Body || bodyType == SelectTextType.Disclaimer || bodyType == SelectTextType.BODY_V2 || bodyType == SelectTextType.CAPTION_V2) {
                    // Title, SubTitle and other types leave stringSections untouched. The ordering
                    // matters: the index list is built from the markdown first, then the initial
                    // list, then the remaining list, and only then is the result published.
                    val stringSections = textSectionContent.stringSections
                    hyperlinkWithString.hyperlinkIndexList = markDownText.buildStringSectionRangeList()
                    hyperlinkWithString.createInitialStringList()
                    hyperlinkWithString.createRemainingStringList()
                    stringSections.value = hyperlinkWithString
                }
            },
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { markDownText, linkUrl ->
                onMarkDownLinkClick(markDownText, linkUrl)
            },
        )
    }
}

/**
 * Shows the toggle label with a chevron. Each tap calls toggleExpendedState with the inverse of
 * the current state, so the caller owns both the expanded flag and the label text.
 */
@Composable
private fun showSeeMoreOrLess(
    seeMoreLessColor: Color,
    isExpanded: MutableState<Boolean> = mutableStateOf(false),
    seeMoreOrLessText: MutableState<String>,
    toggleExpendedState: (Boolean) -> Unit,
) {
    // Flips the chevron 180 degrees when expanded.
    val rotation = if (isExpanded.value) 180f else 0f
    // This accessibility suffix is appended to the current label, so the spoken text follows
    // whichever label is shown.
    val seeMoreLessText = stringResource(R.string.accessibility_seeMoreOrLessText)
    // Semantics are cleared before the padding, so the 8 dp bottom padding belongs to the same
    // single accessible node.
    val textModifier =
        Modifier
            .wrapContentSize()
            .clearAndSetSemantics {
                contentDescription = "${seeMoreOrLessText.value} $seeMoreLessText"
            }.padding(bottom = dp_8)

    // The click is attached on top of the text modifier, so the whole row, padding included, is
    // the tap target.
    Row(
        modifier =
            textModifier.clickable(
                onClick = {
                    toggleExpendedState(isExpanded.value.not())
                },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = seeMoreOrLessText.value,
            style =
                TextStyle(
                    color = seeMoreLessColor,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Left,
                    lineHeight = 24.sp,
                ),
        )
        Spacer(Modifier.width(dp_8))
        // Decorative: its description is null because the row description already covers the
        // toggle.
        Image(
            modifier = Modifier.rotate(rotation),
            painter = painterResource(id = R.drawable.ic_see_more),
            contentDescription = null,
            colorFilter = ColorFilter.tint(seeMoreLessColor),
        )
    }
}

/**
 * Works in two passes on shared state. While the body's linesCount is 0, it composes measuring
 * components that write the line counts into the body and disclaimer linesCount states. Once the
 * body count turns non-zero, the next recomposition takes the second branch, which computes line
 * budgets and delegates to showBodyWithDisclaimer.
 */
@Composable
fun showText(
    textColor: Color,
    textPropertiesBody: TextProperties,
    textSectionContentBody: TextSectionContent,
    textPropertiesDisclaimer: TextProperties,
    disclaimerTextSectionContent: TextSectionContent?,
    onLinkClickEvent: (String, Uri) -> Unit,
    isCenterAlign: Boolean,
    showDisclaimerAsCenterAlign: Boolean,
    bodyTextColor: Color,
    stickyDisclaimer: Color,
) {
    // The expanded flag and label persist across recompositions; only the toggle lambda below
    // changes them.
    val isExpanded = remember { mutableStateOf(false) }
    val seeMore = stringResource(R.string.see_more)
    val seeLess = stringResource(R.string.see_less)
    val seeMoreOrLessText = remember { mutableStateOf(seeMore) }
    // The first pass only measures the line counts of body and disclaimer
    if (textSectionContentBody.linesCount.value == 0) {
        // Body measurement uses the body's properties, falling back to 16 sp text and 24 line
        // height when they are unset.
        MarkdownTextComponent(
            text = textSectionContentBody.markdownText.toString(),
            textSize = TextUnit(textPropertiesBody.fontSize ?: 16f, TextUnitType.Sp),
            lineHeight = TextUnit(textPropertiesBody.lineHeight ?: 24f, textPropertiesBody.lineHeightUnit),
            onLineCount = { result -> textSectionContentBody.linesCount.value = result },
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { markDownText, linkUrl -> onLinkClickEvent(markDownText, linkUrl) },
        )

        // The disclaimer is always measured at a fixed 12 sp with 18 line height. A missing
        // disclaimer measures an empty string, and the safe call skips writing its count.
        MarkdownTextComponent(
            text = disclaimerTextSectionContent?.markdownText.orEmpty(),
            textSize = TextUnit(12f, TextUnitType.Sp),
            lineHeight = TextUnit(18f, textPropertiesDisclaimer.lineHeightUnit),
            onLineCount = { result -> disclaimerTextSectionContent?.linesCount?.value = result },
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { markDownText, linkUrl -> onLinkClickEvent(markDownText, linkUrl) },
        )
    } else {
        // Remembered, so the counts are frozen at their first non-zero reading; later writes to
        // linesCount do not change the budgets while this stays composed.
        val linesCountBody =
            remember {
                textSectionContentBody.linesCount.value
            }

        val linesCountDisclaimerBody =
            remember {
                // A missing disclaimer counts as 0 lines.
                disclaimerTextSectionContent?.linesCount?.value ?: 0
            }

        // Starts as the full body count and is capped below only when the combined count reaches
        // six.
        var maxLinesWhenShowDisclaimer = linesCountBody
        var maxLinesForDisclaimerOnly: Int
        // With six or more lines in total, the see-more toggle appears. For body 5 and disclaimer
        // 2, the body is capped at 4 and the disclaimer gets 0. For body 2 and disclaimer 5, the
        // body keeps 2 and the disclaimer gets 4 − 2 = 2.
        val isSeeMore =
            if ((linesCountBody + linesCountDisclaimerBody) >= 6) {
                if (maxLinesWhenShowDisclaimer >= 4) {
                    maxLinesWhenShowDisclaimer = 4
                    maxLinesForDisclaimerOnly = 0
                } else {
                    maxLinesForDisclaimerOnly = 4 - maxLinesWhenShowDisclaimer
                }
                true
            } else {
                // Under six in total, there is no toggle and the disclaimer gets 6 minus the body
                // count. For body 3 and disclaimer 1, that is 3, more than the disclaimer needs,
                // so it shows in full.
                maxLinesForDisclaimerOnly = 6 - maxLinesWhenShowDisclaimer
                false
            }

        // The lambda updates both the flag and the label from strings resolved during composition,
        // keeping them consistent.
        showBodyWithDisclaimer(
            textColor = textColor,
            textPropertiesBody = textPropertiesBody,
            textSectionContentBody = textSectionContentBody,
            textPropertiesDisclaimer = textPropertiesDisclaimer,
            disclaimerTextSectionContent = disclaimerTextSectionContent,
            isExpanded = isExpanded,
            seeMoreOrLessText = seeMoreOrLessText,
            toggleExpendedState = {
                isExpanded.value = it
                seeMoreOrLessText.value = if (isExpanded.value) seeLess else seeMore
            },
            onLinkClickEvent = onLinkClickEvent,
            isCenterAlign = isCenterAlign,
            showDisclaimerAsCenterAlign = showDisclaimerAsCenterAlign,
            bodyTextColor = bodyTextColor,
            stickyDisclaimer = stickyDisclaimer,
            maxLinesForBody = maxLinesWhenShowDisclaimer,
            maxLinesForDisclaimer = maxLinesForDisclaimerOnly,
            isSeeMore = isSeeMore,
        )
    }
}

/**
 * Layout for deprecated content. Icon placement comes from the section alignment. Each item is
 * either drawn as plain markdown or, for an expanded Body, through showText with a following
 * Disclaimer item as its disclaimer.
 */
@Composable
fun showTextBuilderItemComponent(
    modifier: Modifier = Modifier,
    textBuilderComponentModel: TextBuilderComponentModel,
    data: TextSectionComponentModel,
    flow: MutableStateFlow<OnUiClickEvent>? = null,
    isExpanded: Boolean,
    isCompact: Boolean = false,
) {
    // Controls the icon size and is passed to every text-properties lookup.
    val isLandscapeOrTablet = isLandscapeOrLargerViewport(LocalConfiguration.current)
    // An empty hex counts as missing, so both null and empty fall back to the default colour.
    val hexCodeForegroundColor =
        data.colorConfig
            ?.textColor
            ?.hex
            ?.returnNullIfEmpty() ?: DEFAULT_FOREGROUND_COLOR

    val textColor = hexToColor(hexCodeForegroundColor, DEFAULT_FOREGROUND_COLOR)

    // Passed to getGradient as its default colour.
    val defaultBackgroundColor = colorResource(R.color.default_bg_grey)
    // These remembered states drive the external-site dialog; the pending URL is cleared on both
    // cancel and confirm.
    val showOpenAppWalledGardenDialog =
        remember {
            mutableStateOf(false)
        }
    val pendingUrlForDialog =
        remember {
            mutableStateOf("")
        }

    val currentConfiguration = LocalConfiguration.current

    if (showOpenAppWalledGardenDialog.value) {
        val localContext = LocalContext.current
        // On confirm, an ACTION_VIEW intent for the pending URL is started only if some activity
        // resolves it; either way the dialog closes and the URL is reset.
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                showOpenAppWalledGardenDialog.value = false
                pendingUrlForDialog.value = ""
            },
            onConfirmation = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pendingUrlForDialog.value))
                if (intent.resolveActivity(localContext.packageManager) != null) {
                    localContext.startActivity(intent)
                }
                showOpenAppWalledGardenDialog.value = false
                pendingUrlForDialog.value = ""
            },
        )
    }

    // Fixed fallback hex values stand in for each missing colour in the config.
    val backgroundGradientColor = data.colorConfig?.backgroundGradientColor
    val firstBackgroundColor = backgroundGradientColor?.color1?.hex ?: "#8792F0"
    val secondBackgroundColor = backgroundGradientColor?.color2?.hex ?: "#79AE50"
    val backgroundColor = data.colorConfig?.backgroundColor?.hex ?: "#FF28292B"
    // A null or unrecognised gradient style maps to NONE.
    val gradientType =
        when (data.colorConfig?.backgroundGradientStyle) {
            TextSectionGradientType.RADIAL -> {
                GradientType.RADIAL
            }

            TextSectionGradientType.LINEAR -> {
                GradientType.LINEAR
            }

            TextSectionGradientType.SOLID -> {
                GradientType.SOLID
            }

            else -> {
                GradientType.NONE
            }
        }
    // The background brush comes from getGradient, and 5 dp padding sits inside the painted area.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    getGradient(
                        bgGradientColor1 = firstBackgroundColor,
                        bgGradientColor2 = secondBackgroundColor,
                        bgSolidColor = backgroundColor,
                        gradientType = gradientType,
                        defaultColor = defaultBackgroundColor,
                    ),
                ).padding(dp_5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A centred section puts the icon on its own full-width centred row above the text.
        if (isCenterAlign(data.textSectionConfig?.textSectionAlignment)) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                renderIcon(isLandscapeOrTablet, data.textSectionIcon)
            }
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A left or default alignment puts the icon at the start of the row, beside the text.
            // An alignment matching neither check draws no icon in this layout.
            if (isLeftAlignOrDefault(data.textSectionConfig?.textSectionAlignment)) {
                renderIcon(isLandscapeOrTablet, data.textSectionIcon)
            }

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Null content draws nothing. Each item also looks at its neighbours: the next
                // item for disclaimer styling and the previous one to decide whether a disclaimer
                // is shown elsewhere.
                data.textSectionContent?.let { textSectionContent ->
                    textSectionContent.forEachIndexed { index, contentModel ->
                        val textProperty =
                            loadTextProperties(
                                isVisible = isLandscapeOrTablet,
                                textSectionContent = contentModel,
                                pageColors = data.colorConfig,
                                configuration = currentConfiguration,
                            )

                        // Loaded for the next item whatever its type; on the last item this passes
                        // null.
                        val textPropertyDisclaimer =
                            loadTextProperties(
                                isVisible = isLandscapeOrTablet,
                                textSectionContent = textSectionContent.getOrNull(index + 1),
                                pageColors = data.colorConfig,
                                configuration = currentConfiguration,
                            )

                        val nextContent = textSectionContent.getOrNull(index + 1)

                        // Remembered without keys per item slot. An item alignment of None falls
                        // back to the section alignment; otherwise the item's own alignment
                        // decides.
                        val isContentCenterAlign =
                            remember {
                                if (contentModel.textAlignment ==
                                    TextSectionAlignment.None
                                ) {
                                    isCenterAlign(data.textSectionConfig?.textSectionAlignment)
                                } else {
                                    isCenterAlign(contentModel.textAlignment)
                                }
                            }
                        val contentTextColor = hexToColor(textProperty.textColorHex.toString())
                        // With no next item, the comparison with None is false, so isCenterAlign
                        // receives null.
                        val showDisclaimerAsCenterAlign =
                            remember {
                                if (nextContent?.textAlignment ==
                                    TextSectionAlignment.None
                                ) {
                                    isCenterAlign(data.textSectionConfig?.textSectionAlignment)
                                } else {
                                    isCenterAlign(nextContent?.textAlignment)
                                }
                            }
                        val stickyDisclaimer = hexToColor(textPropertyDisclaimer.textColorHex.toString())

                        // Only an expanded Body goes through showText, which also draws the next
                        // item as its disclaimer when that item is a Disclaimer.
                        if (contentModel.selectTextType == SelectTextType.Body && isExpanded) {
                            // Only a next item that is a Disclaimer becomes the disclaimer here.
                            // Link taps post an event marked as not external, and nothing is sent
                            // when the flow is null.
                            showText(
                                textColor,
                                textProperty,
                                contentModel,
                                textPropertyDisclaimer,
                                nextContent?.takeIf { it.selectTextType == SelectTextType.Disclaimer },
                                onLinkClickEvent = { markdownText: String, linkUrl: Uri ->
                                    flow?.let {
                                        it.value =
                                            OnTextBuilderLinkClickEvent(
                                                hyperlinkUrl = linkUrl.toString(),
                                                hyperlinkText = markdownText,
                                                isExternalSite = false,
                                                textBuilderComponentModel = textBuilderComponentModel,
                                            )
                                    }
                                },
                                isContentCenterAlign,
                                showDisclaimerAsCenterAlign,
                                contentTextColor,
                                stickyDisclaimer,
                            )
                        } else {
                            // When expanded, a disclaimer that follows a body is shown together with that body
                            val showAsMarkdownText =
                                !isExpanded ||
                                    contentModel.selectTextType == SelectTextType.Title ||
                                    contentModel.selectTextType == SelectTextType.SubTitle ||
                                    (
                                        contentModel.selectTextType == SelectTextType.Disclaimer &&
                                            textSectionContent.getOrNull(index - 1)?.selectTextType != SelectTextType.Body
                                    )
                            // Collapsed, every item draws as plain markdown. Expanded, only
                            // titles, subtitles and disclaimers not preceded by a Body draw here,
                            // and any other type draws nothing. For example, expanded [Body,
                            // Disclaimer] draws the disclaimer inside showText and skips it here,
                            // while [Title, Disclaimer] draws both.
                            if (showAsMarkdownText) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment =
                                        if (isContentCenterAlign) {
                                            Alignment.Center
                                        } else {
                                            Alignment.TopStart
                                        },
                                ) {
                                    // A fresh Int.MAX_VALUE state means no line cap for plain
                                    // items.
                                    val onTextLayoutWhenDisclaimerPresent = mutableStateOf(Int.MAX_VALUE)
                                    showMarkdownText(
                                        contentModel.markdownText.toString(),
                                        isContentCenterAlign,
                                        contentTextColor,
                                        textProperty,
                                        contentModel,
                                        contentModel.selectTextType,
                                        onTextLayoutForBody = onTextLayoutWhenDisclaimerPresent,
                                        {
                                                markdownText: String,
                                                linkUrl: Uri,
                                            ->
                                            flow?.let {
                                                it.value =
                                                    OnTextBuilderLinkClickEvent(
                                                        hyperlinkUrl = linkUrl.toString(),
                                                        hyperlinkText = markdownText,
                                                        isExternalSite = false,
                                                        textBuilderComponentModel = textBuilderComponentModel,
                                                    )
                                            }
                                        },
                                    )
                                }
                            }
                        }
                        // The 8 dp gap is added after every item except the last, including items
                        // that drew nothing in this pass.
                        if (index != textSectionContent.size - 1) {
                            Spacer(modifier = Modifier.height(dp_8))
                        }
                    } // End of forEachIndexed
                }
            }
        }
    }
}
