/*
 * Renders server-supplied markdown-like text in Compose. BulletPointsOrNumberedText lays out
 * newline-separated lines as a numbered, bulleted or plain column. MarkdownTextComponent first
 * normalizes a bold wrapper with boldMarkdownText, then splits the text into styled segments and
 * builds an AnnotatedString with click and tooltip annotations. Taps on that text go through an
 * internal-route check, a video player, a domain allow-list or an external-site warning dialog.
 * When markers survive the build, the component instead converts the raw text to HTML with
 * parseMarkdown and shows it in a MaterialTextView.
 */
package com.eldalix.app.sdui.markdown

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spanned
import android.util.TypedValue
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.CustomIntRange
import com.eldalix.app.sdui.contentstack.model.common.StringSections
import com.eldalix.app.sdui.presentation.component.marketingcomponent.VideoPlayerActivity
import com.eldalix.app.sdui.util.CustomLinkMovementMethod
import com.eldalix.app.sdui.util.focusableWithKeyboardIndicator
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.google.android.material.textview.MaterialTextView
import java.net.URL
import java.util.Locale

/**
 * Shows each non-blank line as one row. A numbered or bulleted list gets a label column of
 * labelWidth plus a 4dp gap, and verticalSpacing separates rows but is not added after the last
 * row. The whole input decides the list type, so one line that doesn't fit turns the entire block
 * into plain rows.
 */
@Composable
fun BulletPointsOrNumberedText(
    modifier: Modifier = Modifier,
    labelWidth: Dp = 10.dp,
    verticalSpacing: Dp = 3.dp,
    text: String,
) {
    // Blank and whitespace-only lines are dropped before classification and indexing, so "1.
    // a\n\n2. b" still counts as two items with labels 1 and 2.
    val lines = text.split("\n")
        .map { it.trim() }
        .filter { it.isNotBlank() }

    val listType =
        when {
            // An empty line list also lands here, which gives an empty Column with the 20dp
            // numbered-list start padding. Every line must begin with digits and a period, with
            // optional leading whitespace.
            lines.isEmpty() || lines.all { it.matches(Regex("^\\s*\\d+\\..*")) } -> {
                ListType.NUMBERED
            }
            // Lines were trimmed above, so the marker must be a dash followed by a space. "-item"
            // fails the test and makes the list NORMAL.
            lines.all { it.startsWith("- ") } -> {
                ListType.BULLET
            }
            else -> {
                // This is a mix of formats or ordinary prose; rows are rendered verbatim, with no
                // label and no spacer.
                ListType.NORMAL
            }
        }

    Column(
        modifier.padding(start = if (listType == ListType.NUMBERED) 20.dp else 0.dp),
    ) {
        lines.forEachIndexed { index, line ->
            val itemText =
                when (listType) {
                    ListType.NUMBERED -> {
                        // Only the first "digits." prefix is removed, so the source numbering is
                        // discarded. The label comes from the index instead: "3. a\n7. b" renders
                        // as "1. a" and "2. b".
                        line.replace(Regex("^\\s*\\d+\\."), "").trim()
                    }
                    ListType.BULLET -> {
                        line.removePrefix("- ").trim()
                    }
                    else -> {
                        line
                    }
                }
            Row {
                when (listType) {
                    ListType.NUMBERED -> {
                        // The label is hidden from accessibility services, so a screen reader
                        // reads only the item text and not "1." before every row.
                        Text(
                            text = "${index + 1}.",
                            modifier = Modifier
                                .width(labelWidth)
                                .semantics { invisibleToUser() },
                        )
                    }
                    ListType.BULLET -> {
                        Text(
                            text = "•",
                            modifier = Modifier
                                .width(labelWidth)
                                .semantics { invisibleToUser() },
                        )
                    }
                    else -> Unit
                }
                // The 4dp gap is added only when a label precedes the text; plain rows start
                // flush.
                if (listType != ListType.NORMAL) {
                    Spacer(Modifier.width(4.dp))
                }
                Text(
                    text = itemText,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                )
            }
            // Because of the lastIndex check, N rows get N−1 spacers. A zero spacing adds none at
            // all.
            if (verticalSpacing > 0.dp && index != lines.lastIndex) {
                Spacer(Modifier.height(verticalSpacing))
            }
        }
    }
}

/**
 * The component is laid out as a pipeline. The LaunchedEffect fills modifiedText, recomposition
 * turns the segments into annotatedText, and the result is shown by ClickableText, by BasicText or
 * by the HTML fallback. maxLines is read on each recomposition. When collectSections is set,
 * onSectionsSplit receives the visible and the overflowing text after layout.
 */
@Suppress("FunctionName", "CyclomaticComplexMethod")
@SuppressLint("MutableCollectionMutableState", "StateFlowValueCalledInComposition")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MarkdownTextComponent(
    modifier: Modifier = Modifier,
    text: String,
    isHeader: Boolean = false,
    textSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    centered: Boolean = false,
    textColor: Color = Color.Black,
    italicColor: Color = Color.Black,
    boldColor: Color = Color.Black,
    strikeThroughColor: Color = Color.Black,
    linkColor: Color = Color.Blue,
    boldItalicColor: Color = Color.Black,
    underlineColor: Color = Color.Black,
    isFocusable: Boolean = true,
    extraFlag: Boolean = false,
    maxLines: MutableState<Int> = mutableStateOf(Int.MAX_VALUE),
    collectSections: Boolean = false,
    isClickable: Boolean = true,
    hasAccessibilityRole: Boolean = true,
    onLineCount: ((Int) -> Unit)? = null,
    isBoldHeader: Boolean = false,
    onSectionsSplit: ((StringSections) -> Unit) = { _ -> },
    onMarkdownTextComponentClicked: () -> Unit,
    onTooltipClick: (String) -> Unit = { _ -> },
    onUnusedLink: (String, Uri) -> Unit = { _, _ -> },
    onLinkClicked: (String, Uri) -> Unit,
) {
    // The view model's domains list is the allow-list that isValidDomain checks link taps against.
    val viewModel: MarkdownTextViewModel = hiltViewModel()
    val context = LocalContext.current
    // These three states persist across recompositions. shouldShowWarning shows the dialog,
    // linkToOpen holds the off-domain URL that waits for confirmation, and showTooltip becomes
    // true once a tooltip segment is built.
    val shouldShowWarning = remember { mutableStateOf(false) }
    val linkToOpen = remember { mutableStateOf<String?>(null) }
    val showTooltip = remember { mutableStateOf(false) }

    if (shouldShowWarning.value) {
        // On confirmation, the stored URL opens with ACTION_VIEW, but only when some activity can
        // handle it, so an unhandled scheme is dropped instead of throwing. Either button closes
        // the dialog.
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { shouldShowWarning.value = false },
            onConfirmation = {
                linkToOpen.value?.let { url ->
                    if (url.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        }
                        linkToOpen.value = null
                    }
                }
                shouldShowWarning.value = false
            },
        )
    }

    // The list starts empty, so the first composition builds an empty string. Once the effect
    // below fills the list, the state list change triggers a recomposition with the segments.
    val modifiedText = remember { mutableStateListOf<MarkdownTextComponentModel>() }
    val paragraphBold = remember { mutableStateOf(isBoldHeader) }
    // The pattern matches text fully wrapped in one or more asterisks on each side. The lazy group
    // still has to reach the end, so "**a** and **b**" yields the inner text "a** and **b".
    val boldModifiedRegex = Regex("^\\*+(.*?)\\*+\\s*$")

    // The effect is keyed only on text. A change to colors or flags restyles the existing segments
    // without splitting again.
    LaunchedEffect(text) {
        val boldResult = boldMarkdownText(
            text,
            boldModifiedRegex,
            boldWithSpecialCharacters,
            isBoldHeader
        )

        paragraphBold.value = boldResult.paragraphBold
        modifiedText.clear()
        // splitTextWithRegexNew receives the bold-normalized text and not the raw text. A fully
        // wrapped paragraph therefore arrives without its asterisks and relies on paragraphBold
        // for its weight.
        modifiedText.addAll(splitTextWithRegexNew(boldResult.textForSplit))

    }

    // This is the running character offset into the string under construction. Annotations use it
    // as their start, so it must grow by exactly the characters appended for each item. For
    // example, after Normal "Go to " (6 characters), a Link "site" is annotated from 6 to 10.
    var countForText = 0

    val typography = LocalCostcoTypography.current
    val font = typography.fontFamily

    val annotatedText =
        buildAnnotatedString {
            modifiedText.forEach { item ->
                when (item.style) {
                    // Each branch wraps the segment in its own SpanStyle with the same fontSize
                    // and fontFamily, and varies only the color, weight, style or decoration.
                    MarkDownTextStyleType.BoldItalicTextStyleType -> {
                        withStyle(
                            SpanStyle(
                                color = boldItalicColor,
                                fontSize = textSize,
                                fontWeight = PalletFontWeight.bold,
                                fontStyle = FontStyle.Italic,
                                fontFamily = font,
                            ),
                        ) {
                            append(item.text)
                        }
                    }
                    MarkDownTextStyleType.BoldTextStyleType -> {

                        withStyle(
                            SpanStyle(
                                color = boldColor,
                                fontSize = textSize,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = font,
                            ),
                        ) {
                            append(item.text)
                        }
                        // A bold segment can also carry a link. Its position comes from
                        // item.range, not from countForText, so that range must already be an
                        // offset in the built string. The inclusive last becomes an exclusive end
                        // through +1.
                        item.link?.let { link ->
                            item.range?.let { range ->
                                addStyle(
                                    style =
                                        SpanStyle(
                                            color = PalletColor.Text.link,
                                        ),
                                    start = range.first,
                                    end = range.last + 1,
                                )
                                // The tag is the same "Clickable" tag that link segments use, so
                                // onClick handles bold links through the same domain and video
                                // logic.
                                addStringAnnotation(
                                    tag = "Clickable",
                                    annotation = link.toString(),
                                    start = range.first,
                                    end = range.last + 1,
                                )
                            }
                        }
                    }
                    MarkDownTextStyleType.ItalicTextStyleType -> {
                        withStyle(
                            SpanStyle(
                                color = italicColor,
                                fontSize = textSize,
                                fontStyle = FontStyle.Italic,
                                fontFamily = font,
                            ),
                        ) {
                            append(item.text)
                        }
                    }
                    MarkDownTextStyleType.NormalTextStyleType -> {
                        withStyle(
                            SpanStyle(
                                color = textColor,
                                fontSize = textSize,
                                fontFamily = font,
                            ),
                        ) {
                            append(item.text)
                        }
                    }
                    MarkDownTextStyleType.StrikeThroughTextStyleType -> {
                        withStyle(
                            SpanStyle(
                                color = strikeThroughColor,
                                fontSize = textSize,
                                textDecoration = TextDecoration.LineThrough,
                                fontFamily = font,
                            ),
                        ) {
                            append(item.text)
                        }
                    }
                    MarkDownTextStyleType.LinkTextStyleType -> {
                        withStyle(
                            style =
                                SpanStyle(
                                    color = linkColor,
                                    fontSize = textSize,
                                    fontFamily = font,
                                    textDecoration = TextDecoration.Underline,
                                ),
                        ) {
                            append(item.text)
                            // The annotation holds the URL when the segment has one, and otherwise
                            // the visible text. The tap handler then parses this value as a URI.
                            addStringAnnotation(
                                "Clickable",
                                item.link?.toString() ?: item.text,
                                start = countForText,
                                end = countForText + item.text.length,
                            )
                        }
                        if (collectSections) {
                            CustomIntRange(
                                countForText,
                                countForText + item.text.length,
                                item.link?.toString() ?: item.text,
                            )
                        }
                    }
                    MarkDownTextStyleType.BulletPointTextStyleType -> {
                        withStyle(
                            SpanStyle(
                                color = textColor,
                                fontSize = textSize,
                                fontFamily = font,
                            ),
                        ) {
                            // The bullet character is appended without a separating space. The
                            // extra 1 added to countForText keeps later annotation offsets aligned
                            // with that character.
                            append("\u2022")
                            countForText += 1
                            append(item.text)
                        }
                    }
                    MarkDownTextStyleType.NumberWithPeriodTextStyleType -> {
                        withStyle(
                            SpanStyle(
                                color = textColor,
                                fontSize = textSize,
                                fontFamily = font,
                            ),
                        ) {
                            append(item.text)
                        }
                    }
                    MarkDownTextStyleType.HeaderTextStyleType ->
                        withStyle(
                            SpanStyle(
                                color = boldColor,
                                fontSize = textSize,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = font,
                            ),
                        ) {
                            append(item.text)
                        }
                    MarkDownTextStyleType.SubHeaderTextStyleType ->
                        withStyle(
                            SpanStyle(
                                color = boldColor,
                                fontSize = textSize,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = font,
                            ),
                        ) {
                            append(item.text)
                        }
                    MarkDownTextStyleType.UnderlineTextStyleType -> {
                        withStyle(
                            SpanStyle(
                                color = underlineColor,
                                fontSize = textSize,
                                fontFamily = font,
                                textDecoration = TextDecoration.Underline,
                            ),
                        ) {
                            append(item.text)
                        }
                    }
                    MarkDownTextStyleType.UnknownTextStyleType -> TODO()
                    // The tooltip text is stored under the "TOOLTIP" tag, with an empty string
                    // when no tooltip is set. showTooltip makes the whole element clickable and
                    // adds " info" to its content description.
                    MarkDownTextStyleType.TooltipTextStyleType -> {
                        withStyle(
                            SpanStyle(
                                color = PalletColor.black,
                                fontSize = textSize,
                                fontFamily = font,
                            ),
                        ) {
                            append(item.text)
                            addStringAnnotation(
                                tag = "TOOLTIP",
                                annotation = item.tooltip ?: "",
                                start = countForText,
                                end = countForText + item.text.length,
                            )
                            showTooltip.value = true
                        }
                    }
                    // Only letter spacing changes here. No color is set, so the text color comes
                    // from the outer style.
                    MarkDownTextStyleType.MonoSpaceTextStyleType -> {
                        withStyle(
                            SpanStyle(
                                fontSize = textSize,
                                fontFamily = font,
                                letterSpacing = 2.sp,
                            ),
                        ) { append(item.text) }
                    }
                }
                // This runs after every branch. It moves the offset past the segment's text, and
                // the bullet character was already counted in its own branch.
                countForText += item.text.length
            }
        }

    // The paragraph-wide weight comes from paragraphBold, while the span styles above override it
    // per segment. Centering and line height are applied only when requested, so Unspecified keeps
    // the TextStyle default.
    val textStyle = run {
        val weight = if (paragraphBold.value) {
            PalletFontWeight.bold
        } else {
            PalletFontWeight.regular
        }

        val base = TextStyle(fontWeight = weight)

        when {
            centered && lineHeight != TextUnit.Unspecified ->
                base.copy(textAlign = TextAlign.Center, lineHeight = lineHeight)

            centered ->
                base.copy(textAlign = TextAlign.Center)

            lineHeight != TextUnit.Unspecified ->
                base.copy(lineHeight = lineHeight)

            else ->
                base
        }
    }

    // unprocessedMarkdownPattern detects markers that the segment split did not consume. When any
    // are found, the whole text is shown through the HTML view instead of the annotated string.
    if (annotatedText.text.contains(unprocessedMarkdownPattern)) {
        // The fallback parses the original text and not the bold-normalized segments, so
        // paragraphBold affects it only through the typeface set in update.
        val htmlString = parseMarkdown(text)
        val htmlText: Spanned = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // factory runs once and configures the listeners. update runs on each recomposition and
        // re-applies the text, size, color, line height, maxLines, alignment and typeface.
        AndroidView(
            factory = { context ->
                MaterialTextView(context).apply {
                    setFocusable(isFocusable)
                    // Links in this view are passed straight to onLinkClicked, with the visible
                    // text first and the parsed URI second. The domain check, the video handling
                    // and the warning dialog of the Compose path are not applied here.
                    movementMethod =
                        CustomLinkMovementMethod { link, text ->
                            onLinkClicked(text, link.toUri())
                        }
                    // Link color follows textColor in this path, while the Compose path uses
                    // linkColor.
                    setLinkTextColor(textColor.toAGColor())
                    setHeaderAccessibilityHeading(isHeader)
                    if (isClickable) {
                        setOnClickListener {
                            onMarkdownTextComponentClicked()
                        }
                    }
                }
            },
            modifier = modifier.focusable(isFocusable).semantics {
                // The description is the plain text of the spanned HTML, so screen readers do not
                // hear tags.
                contentDescription = htmlText.toString()
                if (isHeader) {
                    heading()
                }
            },
            update = { view ->
                view.text = htmlText
                if (textSize != TextUnit.Unspecified) {
                    // TextView.setTextSize(float) treats the value as sp, which matches an sp
                    // TextUnit. After this call the textSize getter returns pixels.
                    view.textSize = textSize.value
                }
                view.setTextColor(textColor.toAGColor())
                if (lineHeight != TextUnit.Unspecified && !lineHeight.value.isNaN()) {
                    // An em line height is a multiple of the text size (in px after the set above).
                    view.setLineHeight(
                        if (lineHeight.isEm) {
                            (lineHeight.value * view.textSize).toInt()
                        } else {
                            // An sp line height is converted to pixels with the display metrics,
                            // because setLineHeight expects pixels.
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                lineHeight.value,
                                view.resources.displayMetrics,
                            ).toInt()
                        },
                    )
                }
                view.maxLines = maxLines.value

                view.textAlignment =
                    if (centered) {
                        MaterialTextView.TEXT_ALIGNMENT_CENTER
                    } else {
                        MaterialTextView.TEXT_ALIGNMENT_VIEW_START
                    }
                view.setTypeface(null, if (paragraphBold.value) Typeface.BOLD else Typeface.NORMAL)
            },
        )
    } else {
        // Runs after each layout. The line count is reported only for non-empty text. With
        // collectSections, the text is cut at the end of the last visible line: with 5 laid-out
        // lines and maxLines 3, getLineEnd(2) ends mainText and the rest becomes the remainder.
        val onTextLayout: (TextLayoutResult) -> Unit = { textLayoutResult ->
            if (annotatedText.isNotEmpty()) {
                onLineCount?.invoke(textLayoutResult.lineCount)
            }
            if (collectSections) {
                // With the default Int.MAX_VALUE, minOf picks lineCount, so the cut falls at the
                // end of the text and the remainder is empty.
                val indexValue = (
                    textLayoutResult.getLineEnd(
                        minOf(
                            textLayoutResult.lineCount,
                            maxLines.value,
                        ) - 1,
                    )
                )
                val mainText = annotatedText.subSequence(0, indexValue).toString()
                val remainder =
                    annotatedText.let {
                        if (it.length > indexValue) {
                            annotatedText.subSequence(indexValue, it.length).toString()
                        } else {
                            ""
                        }
                    }
                val stringSections = StringSections(mainText, remainder)
                onSectionsSplit(stringSections)
            }
        }
        // clearAndSetSemantics replaces the semantics of the child text with a single node. When
        // hasAccessibilityRole is set, a focusable instance is announced as a button and a
        // non-focusable one is hidden from accessibility services.
        if (isClickable) {
            // ClickableText handles taps on link and tooltip annotations
            ClickableText(
                text = annotatedText,
                modifier = modifier
                    .focusable(true)
                    .then(if (showTooltip.value) Modifier.clickable { onTooltipClick(annotatedText.toString()) } else 
                        Modifier
                    )
                    .clearAndSetSemantics {
                        contentDescription =
                            if (showTooltip.value) {
                                annotatedText.text + " info"
                            } else {
                                annotatedText.text
                            }
                        if (isHeader) {
                            heading()
                        }
                        if (hasAccessibilityRole) {
                            if (!isFocusable) {
                                invisibleToUser()
                            } else {
                                role = Role.Button
                            }
                        }
                    },
                style = textStyle,
                maxLines = maxLines.value,
                onTextLayout = onTextLayout,
                onClick = { offset ->
                    // Check which annotation is attached to the text
                    // at the clicked position
                    val tooltipAnnotations = annotatedText.getStringAnnotations("TOOLTIP", offset, offset)
                    val clickAnnotations = annotatedText.getStringAnnotations("Clickable", offset, offset)
                    if (tooltipAnnotations.isNotEmpty()) {
                        // Tooltip annotations take precedence over links
                        onTooltipClick(tooltipAnnotations[0].item)
                    } else if (clickAnnotations.isNotEmpty()) {
                        // Only the first annotation at the tapped offset is used.
                        val tagValue = clickAnnotations[0]

                        val fullUrl = tagValue.item
                        val urlUri = fullUrl.toUri()
                        // The link text is taken from the annotation's own range, so it matches
                        // the characters that were tapped.
                        val linkText = annotatedText.subSequence(tagValue.start, tagValue.end).toString()
                        // A value without a scheme or host, such as a relative path or plain link
                        // text, is handed to the caller without any domain or video check.
                        if (urlUri.scheme.isNullOrEmpty() && urlUri.host.isNullOrEmpty()) {
                            // This is likely a deep link or internal route (e.g. "/vision/info")
                            onLinkClicked(linkText, urlUri)
                            return@ClickableText
                        }
                        // The domain check runs before the video check, but a video link ignores
                        // its result.
                        val isValidDomain = isValidDomain(fullUrl, viewModel.domains.value)
                        // An .mp4 path opens the in-app player on any domain. The caption URL is
                        // passed as empty, and the intent is started only when it resolves.
                        if (urlUri.isVideoUri()) {
                            val intent = Intent(context, VideoPlayerActivity::class.java)
                            intent.putExtra("video_url", urlUri.toString())
                            intent.putExtra("cc_url", "")
                            if (intent.resolveActivity(context.packageManager) != null) {
                                context.startActivity(intent)
                            }
                            return@ClickableText
                        }
                        // Allowed hosts go to the caller. Any other URL is stored and shown
                        // through the warning dialog, which opens it only after confirmation.
                        if (isValidDomain) {
                            onLinkClicked(linkText, urlUri)
                        } else {
                            linkToOpen.value = urlUri.toString()
                            shouldShowWarning.value = true
                        }
                    } else {
                        // A tap outside every annotation counts as a click on the whole component.
                        onMarkdownTextComponentClicked()
                    }
                },
            )
        } else if (isFocusable) {
            // This text is not clickable but can still take focus. semantics merges with the child
            // text instead of replacing it, and focusableWithKeyboardIndicator adds the focus
            // modifier.
            BasicText(
                text = annotatedText,
                modifier = modifier.semantics {
                    contentDescription = annotatedText.toString()
                    if (isHeader) {
                        heading()
                    }
                }.focusableWithKeyboardIndicator(),
                style = textStyle,
                onTextLayout = onTextLayout,
                maxLines = maxLines.value,
            )
        } else {
            // This text is neither clickable nor focusable, so only the caller's modifier applies.
            BasicText(
                text = annotatedText,
                modifier = modifier,
                style = textStyle,
                onTextLayout = onTextLayout,
                maxLines = maxLines.value,
            )
        }
    }
}

private fun MaterialTextView.setHeaderAccessibilityHeading(isHeader: Boolean) {
    // The heading flag marks the view as a heading for accessibility services, the same as
    // heading() in the Compose branches.
    setAccessibilityHeading(isHeader)
}

fun Color.toAGColor(): Int {
    toArgb()
    // Compose keeps the components as floats from 0 to 1, and the float overload of argb packs
    // them into an Android ARGB int.
    return android.graphics.Color.argb(alpha, red, green, blue)
}

/**
 * The pattern matches two or more leading asterisks and a trailing underscore with optional
 * whitespace after it. "**Sale_" yields "Sale", while "*Sale_" does not match.
 */
private val boldWithSpecialCharacters = "^\\*{2,}(.+)_\\s*$".toRegex()

private fun boldMarkdownText(
    text: String,
    boldModifiedRegex: Regex, // e.g. ^\*+(.*?)\*+\s*$
    boldWithSpecialCharacters: Regex, // e.g. ^\*{2,}(.+)_\s*$
    isBoldHeader: Boolean,
): BoldMarkdownResult {
    // Surrounding whitespace is removed first, so the anchored patterns see the real first and
    // last characters.
    val trimmed = text.trim()

    // The checks run in a fixed order, and the first match wins. A fully wrapped text loses its
    // markers, and the whole paragraph is rendered bold regardless of isBoldHeader. The group
    // cannot span a newline, so in practice this applies to text of a single line.
    boldModifiedRegex.find(trimmed)?.let { match ->
        val inner = match.groupValues[1]
        return BoldMarkdownResult(textForSplit = inner, paragraphBold = true)
    }

    boldWithSpecialCharacters.find(trimmed)?.let { match ->
        val inner = match.groupValues[1]
        return BoldMarkdownResult(textForSplit = inner, paragraphBold = true)
    }

    val lines = trimmed.split('\n')
    // Single-line text that matched neither pattern keeps its markers and takes its boldness only
    // from isBoldHeader.
    if (lines.size < 2) {
        return BoldMarkdownResult(textForSplit = trimmed, paragraphBold = isBoldHeader)
    }

    // Only the first line is checked here; the remaining lines are passed along unchanged.
    val firstTrimmed = lines.first().trimEnd()

    // Case A: first line full markdown bold
    boldModifiedRegex.find(firstTrimmed)?.let { match ->
        val inner = match.groupValues[1]

        val rest = lines.drop(1).joinToString("\n")
        // Either marker style is normalized to double asterisks, so the splitter sees one bold
        // form. "*Title*\nBody" becomes "**Title**\nBody".
        val rebuilt = "**$inner**\n$rest"

        return BoldMarkdownResult(textForSplit = rebuilt, paragraphBold = isBoldHeader)
    }

    // Case B: first line special-character bold
    boldWithSpecialCharacters.find(firstTrimmed)?.let { match ->
        val inner = match.groupValues[1]

        val rest = lines.drop(1).joinToString("\n")
        // "**Title_\nBody" becomes "**Title**\nBody" in the same way, and the paragraph weight
        // still follows isBoldHeader.
        val rebuilt = "**$inner**\n$rest"

        return BoldMarkdownResult(textForSplit = rebuilt, paragraphBold = isBoldHeader)
    }

    // Multi-line text whose first line is not bold is passed on trimmed but otherwise unchanged.
    return BoldMarkdownResult(textForSplit = trimmed, paragraphBold = isBoldHeader)
}

/**
 * java.net.URL accepts only absolute URLs with a known protocol. Relative paths, or anything else
 * the constructor rejects, end in the catch and return false.
 */
fun isValidDomain(
    urlString: String?,
    domainList: List<String>,
): Boolean {
    if (urlString.isNullOrBlank()) {
        return false
    }
    return try {
        val url = URL(urlString)
        val host = url.host.removePrefix("www.")
        if (domainList.isEmpty()) return false
        // A host passes when it equals an entry or ends with a dot followed by the entry. With
        // "example.com" listed, "shop.example.com" passes and "badexample.com" fails.
        domainList.any { domain -> host == domain || host.endsWith(".$domain") }
    } catch (e: Exception) {
        false
    }
}

private fun Uri.isVideoUri(): Boolean {
    // Only the path is lowercased and checked, so the query and fragment are ignored:
    // "/clip.MP4?x=1" counts as a video, and a null path counts as no video.
    val path = this.path?.lowercase(Locale.US) ?: ""
    return path.endsWith(".mp4")
}

/**
 * The steps rewrite markdown as HTML for HtmlCompat, and their order matters. Links are converted
 * first, so their labels still pass through the emphasis rules. Triple markers are handled before
 * double ones and double before single, so the shorter patterns do not consume parts of the longer
 * ones.
 */
fun parseMarkdown(markdown: String): String {
    var html = markdown

    // Markdown Links
    val markdownLinkRegex = "\\[(.+?)]\\((.+?)\\)".toRegex()
    // "[Help](/help)" becomes <a href="/help">Help</a>, and the lazy groups stop each link at its
    // first closing bracket and parenthesis.
    html = html.replace(markdownLinkRegex) { match ->
        "<a href=\"${match.groupValues[2]}\">${match.groupValues[1]}</a>"
    }

    // Inline HTML code spans
    val inlineCode = "(`+)(.+?)\\1".toRegex()
    // Group 1 captures the opening run of backticks, and \1 requires a closing run of the same
    // length. "``a`b``" therefore yields <code>a`b</code>.
    html = html.replace(inlineCode) { match ->
        "<code>${match.groupValues[2]}</code>"
    }

    // Order Matters
    // Bold + Italic First
    val boldItalicAsterisks = "\\*\\*\\*(.+?)\\*\\*\\*".toRegex()
    // "***x***" becomes <strong><em>x</em></strong>.
    html = html.replaceMarkdown(boldItalicAsterisks, "strong><em")

    // Bold (Use negative lookbehind to ignore matches directly following a word character)
    val boldAsterisks = "(?<!\\w|\\*)\\*\\*(.+?)\\*\\*(?!\\w|\\*)".toRegex()
    // A marker next to a word character or another asterisk is skipped, so "a**b**" and the
    // leftovers of a triple marker are not turned into bold.
    html = html.replaceMarkdown(boldAsterisks, "strong")

    // Italic (Use negative lookbehind to ignore matches directly following a word character)
    val italicAsterisks = "(?<!\\w|\\*)\\*(.+?)\\*(?!\\w|\\*)".toRegex()
    html = html.replaceMarkdown(italicAsterisks, "em")

    // Bold + Italic Underscores
    val boldItalicUnderscores = "___(.+?)___".toRegex()
    html = html.replaceMarkdown(boldItalicUnderscores, "strong><em")

    // Bold Underscores
    val boldUnderscores = "__(.+?)__".toRegex()
    html = html.replaceMarkdown(boldUnderscores, "strong")

    // Italic Underscores
    val italicUnderscores = "_(?![^<>]*>)(.+?)_(?![^<>]*>)".toRegex()
    // The lookaheads skip an underscore that sits inside a tag, so an underscore in an href
    // produced above stays as it is.
    html = html.replaceMarkdown(italicUnderscores, "em")

    // Remove any <div> tags
    val divRegex = "</?div[^>]*>".toRegex()
    // With a null tag, each div tag is deleted and its contents are kept.
    html = html.replaceMarkdown(divRegex, null)

    // Newline to BR
    html = html.replace("\n", "<br>").trim()

    // Collapse multiple spaces into one
    html = html.replace("\\s+".toRegex(), " ")
    // Replace double spaces with a non-breaking space entity
    html = html.replace("  ", "&nbsp;")
    return html
}

/**
 * A null tag deletes each match. For a tag, the closing tags repeat the opening ones in reverse:
 * "strong" wraps x as <strong>x</strong>.
 */
private fun String.replaceMarkdown(
    pattern: Regex,
    tag: String?,
): String {
    return if (tag == null) {
        replace(pattern, "")
    } else {
        // The tag is split on "><" and the parts are reversed, so "strong><em" gives "em" and
        // "strong". These are joined as "em></strong", which produces the closing
        // "</em></strong>".
        replace(pattern) {
            "<$tag>${it.groupValues[1]}</${tag.split("><").reversed().joinToString("></")}>"
        }
    }
}

fun searchItem(
    list: List<MarkdownTextComponentModel>,
    text: AnnotatedString.Range<String>,
): Uri? {
    // This returns the link of the first link segment whose text equals the annotation's string.
    // It returns null when no segment matches or when the match has no link.
    val linkItem = list.find {
        it.style == MarkDownTextStyleType.LinkTextStyleType && it.text == text.item
    }
    return linkItem?.link
}
