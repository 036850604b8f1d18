/*
 * Turns markdown-like text, mixed with a few HTML tags and Tooltip and VideoLink embeds, into a
 * flat list of styled segments, and then into display text and clickable link ranges.
 * splitTextWithRegexNew first normalizes the input with prepareText, then scans it with one
 * combined regex. Gaps between matches go through checkPlainSegmentType, and matches go through
 * splitBoldLinkSegment or checkSegmentType. Each returns its segments with the next running
 * character offset, which the caller passes into the following call. buildAnnotatedString and
 * buildStringSectionRangeList each re-run the split and walk the same list, so both must append
 * identical text for the link ranges to line up.
 */
package com.eldalix.app.sdui.markdown

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import com.eldalix.app.sdui.contentstack.model.common.CustomIntRange

/**
 * Tag set on tooltip segments by checkSegmentType, so renderers can find them among the other
 * tagged segments.
 */
const val TOOL_TIP_TAG = "TOOLTIP"


/**
 * Bold wrapped in ** or __, with the closing marker forced equal to the opening one by the
 * backreference; the content must start and end with non-whitespace, so it needs at least two
 * characters ("**ab**" matches, "**a**" does not), and (?s) lets it span lines.
 */
val boldPatternWithOrWithoutNewLine = Regex("(?s)(\\*\\*|__)([^\\s].*?[^\\s])\\1")
/**
 * Looser bold test with any content, even empty, between matching markers; with matches() it
 * accepts any segment that opens and closes with the same ** or __, which is how bold segments
 * wrapping a link are detected.
 */
val boldPatternWithLink = Regex("(?s)(\\*\\*|__)(.*?)\\1")
val italicPattern = Regex("\\*(.*?)\\*|_(.*?)_")
/**
 * Matches only a bare marker run, so with matches() the whole segment must be exactly ***, ** or
 * __.
 */
val boldItalicPattern = Regex("\\*\\*\\*|\\*\\*|__")
val strikethroughPattern = Regex("~~(.*?)~~")
val inlineCodePattern = Regex("`(.*?)`")
val linkPattern = Regex("\\[(.*?)]\\((.*?)\\)")
/**
 * Leading or trailing runs of newlines; prepareText collapses each run to a single newline.
 */
val multipleNewLinePattern = Regex("^(\\n+)|((\\n+)$)")
val headerPattern = Regex("^##\\s+(.*)$", RegexOption.MULTILINE)
val subHeaderPattern = Regex("^###\\s+(.*)$", RegexOption.MULTILINE)
/**
 * One bullet line: optional indentation, a dash or •, at least one space, then the item text.
 */
val bulletpointsPattern = Regex("^\\s*[-•]\\s+.*", RegexOption.MULTILINE)
/**
 * A numbered item runs up to the next line that starts with a number and period, or to the end of
 * input, so a multi-line item stays whole.
 */
val numberWithPeriodPattern = Regex("(?m)^\\s*\\d+\\.\\s*.*?(?=\\n\\s*\\d+\\.\\s*|\\z)")

val referenceLinkPattern = Regex("""\[([^\]]+)\]\[(\d+)\]\s+\[(\d+)\]:\s+(https?:\/\/[^\s]+)""")
/**
 * Group 1 holds the attributes, where quoted values may contain > without ending the tag; group 2
 * holds the inner text of the paired form and is null for the self-closing form.
 */
val tooltipPattern = Regex(
    """<Tooltip\s+((?:[^"'>]|"[^"]*"|'[^']*')*)(?:>(.*?)</Tooltip>|/>)""",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
)


/**
 * Single- or double-asterisk spans whose content starts and ends with a character that is neither
 * whitespace nor an asterisk.
 */
val unprocessedMarkdownPattern = Regex("\\*[^\\s*].*?[^\\s*]\\*|\\*\\*[^\\s*].*?[^\\s*]\\*\\*")

/**
 * Pattern for <VideoLink> embeds in markdown content.
 */
val videoLinkPattern = Regex(
    """<VideoLink\s+((?:[^"'>]|"[^"]*"|'[^']*')*)>(.*?)</VideoLink>""",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
)




/**
 * Produces text only, with no spans: every listed style just appends its text, bullets add a
 * leading glyph, and styles not listed add nothing.
 */
fun String.buildAnnotatedString(): AnnotatedString {
    val list = mutableStateListOf<MarkdownTextComponentModel>()
    // Each call parses the string again from scratch.
    list.addAll(splitTextWithRegexNew(this))
    var offset = 0
    val annotatedString = buildAnnotatedString {
        list.forEach {
            when (it.style) {
                MarkDownTextStyleType.BoldItalicTextStyleType,
                MarkDownTextStyleType.NumberWithPeriodTextStyleType,
                MarkDownTextStyleType.BoldTextStyleType,
                MarkDownTextStyleType.ItalicTextStyleType,
                MarkDownTextStyleType.MonoSpaceTextStyleType,
                MarkDownTextStyleType.NormalTextStyleType,
                MarkDownTextStyleType.StrikeThroughTextStyleType,
                MarkDownTextStyleType.UnderlineTextStyleType,
                MarkDownTextStyleType.HeaderTextStyleType,
                MarkDownTextStyleType.SubHeaderTextStyleType
                     -> {
                    append(it.text)
                }
                MarkDownTextStyleType.BulletPointTextStyleType -> {
                    // checkSegmentType replaced the dash with a space, so "- Item" is stored as "
                    // Item" and shows here as "• Item".
                    append("\u2022")
                    append(it.text)
                }

                MarkDownTextStyleType.LinkTextStyleType -> {
                    val text = it.text
                    append(text)
                    CustomIntRange(
                        offset,
                        text.length + offset,
                        it.link?.toString() ?: text
                    )
                }

                MarkDownTextStyleType.TooltipTextStyleType -> {
                    append(it.text)
                }

                else -> {}
            }
            // Advances by the segment text only; the bullet glyph is not counted here.
            offset += it.text.length
        }
    }
    return annotatedString
}


/**
 * Returns the character range and target of every link segment, with the running offset counting
 * each bullet glyph. A range equal to one already collected is not added again.
 */
fun String.buildStringSectionRangeList(): List<CustomIntRange> {
    // Walks the same branches as buildAnnotatedString so that ranges index into the string that
    // function builds.
    val rangeList: MutableList<CustomIntRange> = mutableListOf()
    val list = mutableStateListOf<MarkdownTextComponentModel>()
    list.addAll(splitTextWithRegexNew(this))
    var offset = 0
    // The built string is not returned; the walk exists only to advance offset the same way the
    // displayed text grows.
    buildAnnotatedString {
        list.forEach {
            when (it.style) {
                MarkDownTextStyleType.BoldItalicTextStyleType,
                MarkDownTextStyleType.NumberWithPeriodTextStyleType,
                MarkDownTextStyleType.BoldTextStyleType,
                MarkDownTextStyleType.ItalicTextStyleType,
                MarkDownTextStyleType.MonoSpaceTextStyleType,
                MarkDownTextStyleType.NormalTextStyleType,
                MarkDownTextStyleType.StrikeThroughTextStyleType,
                MarkDownTextStyleType.UnderlineTextStyleType,
                MarkDownTextStyleType.HeaderTextStyleType,
                MarkDownTextStyleType.SubHeaderTextStyleType
                -> {
                    append(it.text)
                }

                MarkDownTextStyleType.BulletPointTextStyleType -> {
                    append("\u2022")
                    // Counts the glyph. For "- a [x](u)" the bullet segment " a " moves the offset
                    // to 4, and link "x" gets 4..5, matching "• a x".
                    offset += 1
                    append(it.text)
                }

                MarkDownTextStyleType.LinkTextStyleType -> {
                    val text = it.text
                    append(text)
                    val customIntRange = CustomIntRange(
                        offset,
                        text.length + offset,
                        it.link?.toString() ?: text
                    )
                    // Equality here is CustomIntRange's own, so a repeated link with the same
                    // start, end and target is kept once.
                    if (!rangeList.contains(customIntRange))
                        rangeList.add(customIntRange)

                }

                MarkDownTextStyleType.TooltipTextStyleType -> {
                    append(it.text)
                }

                else -> {}
            }
            offset += it.text.length
        }
    }
    return rangeList
}


/**
 * Branch order decides the style, because the first matching case wins. Each branch returns the
 * model and the offset just after it, so callers can chain segments.
 */
@VisibleForTesting
fun checkSegmentType(segment: String, offset: Int): Pair<MarkdownTextComponentModel,Int> {
    when {

        // A bare http or https URL becomes a clickable link whose text is the URL itself.
        segment.matches(Regex("""https?://[^\s]+""")) -> {
            return Pair(
                MarkdownTextComponentModel(
                    text = segment,
                    style = MarkDownTextStyleType.LinkTextStyleType,
                    range = IntRange(offset, offset + segment.length),
                    link = Uri.parse(segment),
                    tag = "Clickable"
                ),
            offset + segment.length
            )
        }

        segment.matches(boldPatternWithLink) -> {
            val linkRegex = Regex("""\[(.+?)\]\((.+?)\)""")
            val text = segment.removeSurrounding("**").removeSurrounding("__")
            val matchResult = linkRegex.find(text)
            if (matchResult != null) {
                val (label, url) = matchResult.destructured
                val before = text.substring(0, matchResult.range.first)
                val after = text.substring(matchResult.range.last + 1)

                val fullText = before + label + after
                val start = offset + before.length
                val end = start + label.length

                return Pair(
                    MarkdownTextComponentModel(
                        text = fullText,
                        style = MarkDownTextStyleType.BoldTextStyleType,
                        range = IntRange(start, end),
                        link = Uri.parse(url),
                        tag = "Clickable"
                    ),
                    offset + fullText.length
                )
            } else {
                return Pair(
                    MarkdownTextComponentModel(
                        text = text,
                        style = MarkDownTextStyleType.BoldTextStyleType,
                        range = IntRange(offset, offset + text.length)
                    ),
                offset + text.length
                )
            }
        }
        referenceLinkPattern.containsMatchIn(segment) ->{
            val markdown= convertMarkdownToInlineLink(segment)
            return Pair(
                    MarkdownTextComponentModel(
                        text = markdown?.first?:"",
                        style = MarkDownTextStyleType.LinkTextStyleType,
                        range = IntRange(offset, offset + (markdown?.first?.length ?:0)),
                        link = markdown?.second?.let { Uri.parse(it) },
                        tag = "Clickable"
                    ),
                    offset + (markdown?.first?.length ?:0)
                )
        }

        // The content attribute wins when it is non-blank, otherwise the inner text serves as
        // content. <Tooltip content="A<br/>B"/> gives content "A\nB" and, with no inner text,
        // displays ⓘ.
        tooltipPattern.matches(segment) -> {
            val tooltipMatch = tooltipPattern.find(segment)
            val attributes = tooltipMatch?.groups?.get(1)?.value ?: ""
            val innerText = if (tooltipMatch?.groups?.get(2) != null) {
                tooltipMatch.groups[2]?.value ?: ""
            } else {
                ""
            }

            val rawContent = Regex("""content\s*=\s*(['"])(.*?)\1""", RegexOption.DOT_MATCHES_ALL)
                .find(attributes)?.groupValues?.get(2)
                ?.takeIf { it.isNotBlank() }
                ?: innerText

            val normalizedContent = rawContent.replace(Regex("<br\\s*/?>"), "\n")

            val displayText = innerText.ifBlank { "ⓘ" }.trim()

            return MarkdownTextComponentModel(
                text = displayText,
                style = MarkDownTextStyleType.TooltipTextStyleType,
                range = IntRange(offset, offset + displayText.length),
                tag = TOOL_TIP_TAG,
                tooltip = normalizedContent
            ) to (offset + displayText.length)
        }

        segment.matches(boldPatternWithOrWithoutNewLine) -> {
            val text = segment.removeSurrounding("**")
            return Pair(
                MarkdownTextComponentModel(
                    text = text,
                    style = MarkDownTextStyleType.BoldTextStyleType,
                    range = IntRange(offset, offset + text.length)
                ),
                offset + text.length
            )
        }


        // A segment still holding ** after the stricter bold checks keeps its markers and is shown
        // as normal text.
        segment.contains("**") -> {
            return Pair(
                MarkdownTextComponentModel(
                    text = segment,
                    style = MarkDownTextStyleType.NormalTextStyleType,
                    range = IntRange(offset, offset + segment.length)
                ),
                offset + segment.length
            )
        }


        // The dash and the spaces after it become one space; the returned offset also advances by
        // the original segment length.
        segment.matches(bulletpointsPattern) -> {
            val text = segment
                .replaceFirst(Regex("""^\s*[-•]\s*"""), " ")

            // The range keeps the original segment length, including the removed bullet symbol
            return Pair(
                MarkdownTextComponentModel(
                    text = text,
                    style = MarkDownTextStyleType.BulletPointTextStyleType,
                    range = IntRange(offset, offset + segment.length)
                ),
                offset + segment.length
            )
        }

        segment.matches(numberWithPeriodPattern) -> {
            return Pair(
                MarkdownTextComponentModel(
                    text = segment,
                    style = MarkDownTextStyleType.NumberWithPeriodTextStyleType,
                    range = IntRange(offset, offset + segment.length)
                ),
                offset + segment.length
            )
        }


        // An underscore pair gets BoldItalic because prepareText rewrites *** as _, so "***x***"
        // arrives as "_x_"; an asterisk pair is plain italic.
        segment.matches(italicPattern) -> {
            if(segment.startsWith("_") && segment.endsWith('_')){
                val text = segment.removeSurrounding("_")
                return Pair(
                    MarkdownTextComponentModel(
                        text = text,
                        style = MarkDownTextStyleType.BoldItalicTextStyleType,
                        range = IntRange(offset, offset + text.length)
                    ),
                    offset + text.length
                )
            }else{
                val text = segment.removeSurrounding("*")
                return Pair(
                    MarkdownTextComponentModel(
                        text = text,
                        style = MarkDownTextStyleType.ItalicTextStyleType,
                        range = IntRange(offset, offset + text.length)
                    ),
                    offset + text.length
                )
            }

        }

        segment.matches(boldItalicPattern) -> {
            val text = segment.removeSurrounding("___")
            return Pair(
                MarkdownTextComponentModel(
                    text = text,
                    style = MarkDownTextStyleType.BoldItalicTextStyleType,
                    range = IntRange(offset, offset + text.length)
                ),
                offset + text.length
            )
        }

        segment.matches(strikethroughPattern) -> {
            val text = segment.removeSurrounding("~~")
            return Pair(
                MarkdownTextComponentModel(
                    text = text,
                    style = MarkDownTextStyleType.StrikeThroughTextStyleType,
                    range = IntRange(offset, offset + text.length)
                ),
                offset + text.length
            )
        }


        segment.matches(inlineCodePattern) -> {
            val text = segment.removeSurrounding("`")
            return Pair(
                MarkdownTextComponentModel(
                    text = text,
                    style = MarkDownTextStyleType.MonoSpaceTextStyleType,
                    range = IntRange(offset, offset + text.length)
                ),
                offset + text.length
            )
        }

        // The text shown is the bracketed label; if the segment cannot be split, the text is empty
        // and there is no link.
        segment.matches(linkPattern) -> {
            val link = extractDataFromUrl(segment)
            return Pair(
                MarkdownTextComponentModel(
                    text = link?.first?:"",
                    style = MarkDownTextStyleType.LinkTextStyleType,
                    range = IntRange(offset, offset + (link?.first?.length ?:0)),
                    link = link?.second?.let { Uri.parse(it) },
                    tag = "Clickable"
                ),
                offset + (link?.first?.length ?:0)
            )
        }


        segment.matches(headerPattern) -> {
            // Only a single space after ## is removed, so "##  Title" keeps one leading space.
            val cleanText = segment.removePrefix("## ")
            return Pair(
                MarkdownTextComponentModel(
                    text = cleanText,
                    style = MarkDownTextStyleType.HeaderTextStyleType,
                    range = IntRange(offset, offset + cleanText.length)
                ),
                offset + cleanText.length
            )
        }

        segment.matches(subHeaderPattern) -> {
            val cleanText = segment.removePrefix("### ")
            return Pair(
                MarkdownTextComponentModel(
                    text = cleanText,
                    style = MarkDownTextStyleType.SubHeaderTextStyleType,
                    range = IntRange(offset, offset + cleanText.length)
                ),
                offset + cleanText.length
            )
        }


        else -> {
            // Anything else, including each lone "\n" matched by the splitter, is normal text.
            return Pair(
                MarkdownTextComponentModel(
                    text = segment,
                    style = MarkDownTextStyleType.NormalTextStyleType,
                    range = IntRange(offset, offset + segment.length)
                ),
                offset + segment.length
            )
        }
    }
}

/**
 * Pairs the label of the first [text][n] with the URL of the first [n]: url found in the input. It
 * returns null unless both are present.
 */
fun convertMarkdownToInlineLink(input: String): Pair<String,String>? {
    // Match inline text and its reference [x]
    val inlineRegex = Regex("""\[(.*?)\]\[(\d+)\]""")
    // Match the reference block [x]: url
    val referenceRegex = Regex("""\[(\d+)\]:\s+(https?://[^\s]+)""")

    val inlineMatch = inlineRegex.find(input)
    val referenceMatch = referenceRegex.find(input)

    if (inlineMatch != null && referenceMatch != null) {
        val text = inlineMatch.groupValues[1]
        val url = referenceMatch.groupValues[2]
        return text to url
    }

    return null // return null if no valid reference found
}

/**
 * Returns the label and target of the first [text](link) in the input, or null when there is none.
 */
fun extractDataFromUrl(url: String): Pair<String,String>? {
    return Regex("\\[(.*?)]\\((.*?)\\)").find(url)?.let {
        val (text, link) = it.destructured
        return text to link
    }
}

/**
 * Converts inline HTML anchors to markdown links.
 */
private fun htmlAnchorToMarkdownLink(html: String): String {
    // Group 1 captures the quote so the backreference ends href at the matching quote; group 2 is
    // the URL.
    return htmlAnchorPattern.replace(html) { matchResult ->
        val href = matchResult.groupValues[2]
        val anchorText = matchResult.groupValues[3].trim()
        "[$anchorText]($href)"
    }
}


/**
 * Normalizes raw content before splitting. Each step depends on the ones before it, e.g. list
 * items must already be "- " lines when leading whitespace is stripped at the end.
 */
@VisibleForTesting
fun prepareText(text: String): String {
    // Rewrites the bold-italic marker to _ so the splitter's underscore alternative captures it.
    var newText = text.replace("***", "_")
    // HTML list items become "- " lines, so they are later recognized as bullets.
    newText = newText.replace(Regex("(?i)<li\\s*>\\s*"), "- ")
        .replace(Regex("(?i)</li>"), "\n")
    newText = newText
        .replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), "\n")
    newText = newText
        .replace(multipleNewLinePattern, "\n")
        .replace(Regex("""\\n\\n+"""), "\n")

    // Definitions written on their own line as "[key]: url" are collected into a map; for a
    // duplicate key, the last URL is kept.
    val linkPattern = Regex("""(?m)^\s*\[([^\]]+)]\s*:\s*(https?://\S+)\s*$""")
    val referenceMap = linkPattern.findAll(newText).associate { match ->
        match.groupValues[1] to match.groupValues[2]
    }

    if (referenceMap.isNotEmpty()) {
        val labelPattern = Regex("""\[(.+?)]\[([^\]]+)]""")
        newText = labelPattern.replace(newText) { match ->
            val label = match.groupValues[1]
            val key = match.groupValues[2]
            val url = referenceMap[key]
            if (url != null) "[$label]($url)" else match.value
        }
        // Definition lines are removed only after every label has been resolved against them.
        newText = linkPattern.replace(newText, "")
    }

    // A VideoLink with a label and src becomes [label](src); with no src, only the label remains;
    // with no label, the tag is kept as written.
    newText = videoLinkPattern.replace(newText) { match ->
        val attrs = match.groups[1]?.value ?: ""
        val label = match.groups[2]?.value?.trim().orEmpty()
        val src = Regex("""src\s*=\s*(["'])(.*?)\1""", RegexOption.IGNORE_CASE)
            .find(attrs)
            ?.groupValues
            ?.get(2)
            .orEmpty()
        if (label.isNotEmpty() && src.isNotEmpty()) "[$label]($src)" else if (label.isEmpty()) match.value else label
    }
    newText = htmlAnchorToMarkdownLink(newText)
    // Wrapper tags are removed but their content is kept, so <strong> adds no bold style.
    newText = stripHtmlWrapperTags(newText)

    // Because \s also matches newlines, this removes indentation and blank lines alike: "a\n\n  b"
    // becomes "a\nb".
    return newText.replace(Regex("""(?m)^\s+"""), "")
}

/**
 * DOT_MATCHES_ALL lets the anchor text span lines.
 */
private val htmlAnchorPattern = Regex(
    """<a\s+[^>]*href\s*=\s*(["'])(.*?)\1[^>]*>(.*?)</a>""",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
)

/**
 * \b keeps longer tag names intact: <b> is removed, but <br> and <body> are not.
 */
private val htmlWrapperTagPattern = Regex(
    """</?(?:span|div|p|strong|em|b|i|u)\b[^>]*>""",
    RegexOption.IGNORE_CASE
)

private fun stripHtmlWrapperTags(text: String): String =
    htmlWrapperTagPattern.replace(text, "")


private fun splitBoldLinkSegment(segment: String, offset: Int): Pair<List<MarkdownTextComponentModel>,Int>? {
    if (!segment.matches(boldPatternWithLink)) return null

    val linkRegex = Regex("""\[(.+?)\]\((.+?)\)""")
    val text = segment.removeSurrounding("**").removeSurrounding("__")
    val matchResult = linkRegex.find(text) ?: return null

    val (label, url) = matchResult.destructured
    val before = text.substring(0, matchResult.range.first)
    val after = text.substring(matchResult.range.last + 1)

    val parts = mutableListOf<MarkdownTextComponentModel>()
    var cursor = offset

    if (before.isNotEmpty()) {
        parts.add(
            MarkdownTextComponentModel(
                text = before,
                style = MarkDownTextStyleType.BoldTextStyleType,
                range = IntRange(cursor, cursor + before.length)
            )
        )
        cursor += before.length
    }

    parts.add(
        MarkdownTextComponentModel(
            text = label,
            style = MarkDownTextStyleType.LinkTextStyleType,
            range = IntRange(cursor, cursor + label.length),
            link = Uri.parse(url),
            tag = "Clickable"
        )
    )
    cursor += label.length

    if (after.isNotEmpty()) {
        parts.add(
            MarkdownTextComponentModel(
                text = after,
                style = MarkDownTextStyleType.BoldTextStyleType,
                range = IntRange(cursor, cursor + after.length)
            )
        )
        cursor += after.length
    }

    return parts to cursor
}


/**
 * A bullet is honored only when the gap starts the text or follows a newline. For "**x** - y", the
 * gap " - y" follows the bold match, so it stays normal text.
 */
private fun checkPlainSegmentType(text: String, start: Int, segment: String, offset: Int): Pair<MarkdownTextComponentModel, Int> {
    val result = checkSegmentType(segment, offset)
    if (start == 0 || text[start - 1] == '\n' || result.first.style != MarkDownTextStyleType.BulletPointTextStyleType) return result
    return Pair(
        MarkdownTextComponentModel(
            text = segment,
            style = MarkDownTextStyleType.NormalTextStyleType,
            range = IntRange(offset, offset + segment.length)
        ),
        offset + segment.length
    )
}


fun splitTextWithRegexNew(parsedText: String): List<MarkdownTextComponentModel> {
    val text = prepareText(parsedText)
    // The alternatives are tried in order: Tooltip (attributes may hold / only when it is not
    // followed by >), bold, single-asterisk italic (lookarounds keep ** from being taken as
    // italic), underscore, strikethrough, code, inline link, bare URL, newline. Because each
    // newline is its own match, plain gaps never span lines, which the bullet and header checks
    // rely on.
    val pattern = Regex(
        """<Tooltip\s+((?:[^"'>/]|/(?!>)|"[^"]*"|'[^']*')*)(?:>(.*?)</Tooltip>|/>)|(\*\*|__)([^\s].*?[^\s])\3|(?<!\*)\*(?!\*)([^*<]*)\*(?!\*)|_([^_<]*)_|~~(.*?)~~|`(.*?)`|\[(.*?)]\((.*?)\)|https?://[^\s]+|\n""",
        setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
    )

    var lastPosition = 0
    val parts = pattern.findAll(text)
    val model = mutableListOf<MarkdownTextComponentModel>()
    var offset = 0
    val markdownTextComponentModel: MarkdownTextComponentModel

    parts.forEach { part ->

        if (part.range.first > lastPosition && part.range.first < text.length) {
            // The unmatched text before this match becomes a plain segment, which may still turn
            // out to be a bullet, header or numbered item.
            val plainText = text.substring(lastPosition, part.range.first)
            val (plainModel, newOffset) = checkPlainSegmentType(text, lastPosition, plainText, offset)
            offset = newOffset
            model.add(plainModel)
        }


        if (part.range.first <= text.length && part.range.last < text.length) {
            val matchedText = text.substring(part.range)

            // A bold segment wrapping a link is split into parts first, so the label gets its own
            // link range.
            val boldLinkSegments = splitBoldLinkSegment(matchedText, offset)
            if (boldLinkSegments != null) {
                val (linkModels, newOffset) = boldLinkSegments
                offset = newOffset
                model.addAll(linkModels)
            } else {
                val (segmentModel, newOffset) = checkSegmentType(matchedText, offset)
                offset = newOffset
                model.add(segmentModel)
            }
            // Moves past the match, so the next gap starts right after it.
            lastPosition = part.range.last + 1
        }
    }


    // Whatever follows the last match becomes the final segment.
    if (lastPosition < text.length) {
        val remainingText = text.substring(lastPosition)
        markdownTextComponentModel = checkPlainSegmentType(text, lastPosition, remainingText, offset).first

        model.add(markdownTextComponentModel)
    }

    return model
}
