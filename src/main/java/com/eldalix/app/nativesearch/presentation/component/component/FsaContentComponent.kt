/*
 * Renders a list of FAQ entries as a scrolling column: FsaContentComponent passes each
 * FaqItemModel to FaqItem, which chooses a layout by subtype. Questions and answers become styled
 * text from string resources, and bullet entries go through BulletTextWrap. Notes go through
 * displayNoteText, which bolds the label up to the first colon and italicizes the rest. Question
 * and bullet entries also set their own accessibility descriptions, so a screen reader hears an
 * extra spoken hint.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.FaqItemModel
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16

/**
 * Draws one row per string: a centered bullet in a fixed column of width indent, and the text
 * beside it, so wrapped lines stay aligned past the bullet.
 */
@Composable
fun BulletTextWrap(
    modifier: Modifier = Modifier,
    style: TextStyle,
    indent: Dp = 24.dp,
    lineSpacing: Dp = 5.dp,
    items: List<String>
) {
    Column(modifier = modifier.padding(bottom = dp_16)) {
        items.forEachIndexed { index, it ->
            Row() {
                Text(
                    text = "\u2022",
                    modifier = Modifier.width(indent),
                    style = style.copy(textAlign = TextAlign.Center)
                )
                // The weight makes the text take only the width left after the bullet column, so
                // it wraps inside that space.
                Text(text = it, modifier = Modifier.weight(1f), style = style)
            }
            // This compares position, so only the last item gets no spacer after it.
            if (lineSpacing > 0.dp && index != items.lastIndex) {
                // With the default 5.dp and three items, two spacers are added, giving 10.dp of
                // gaps in total.
                Spacer(
                    modifier = Modifier.height(lineSpacing)
                )
            }
        }
    }
}

@Composable
fun FaqItem(faq: FaqItemModel) {
    // Any subtype not matched below falls to the else branch and draws nothing.
    when (faq) {
        is FaqItemModel.Question -> {
            // The screen reader hears the question text followed by the heading-level label,
            // joined by ", ", while the visible text is the question alone.
            val talkBackDescription =
                "${stringResource(faq.questionResId)}, ${stringResource(id = R.string.talkback_heading_level3)}"
            Text(
                text = stringResource(faq.questionResId),
                modifier = Modifier
                    .padding(bottom = dp_1)
                    .semantics {
                        contentDescription = talkBackDescription
                    },
                color = faq.questionTextStyle.color,
                fontSize = faq.questionTextStyle.fontSize,
                fontWeight = faq.questionTextStyle.fontWeight,
                fontFamily = faq.questionTextStyle.fontFamily,
                lineHeight = faq.questionTextStyle.lineHeight,
            )
        }

        is FaqItemModel.Answer -> {
            val temAnswer = stringResource(faq.answerResId)
            Text(
                text = temAnswer,
                modifier = Modifier.padding(bottom = dp_16),
                color = faq.answerTextStyle.color,
                fontSize = faq.answerTextStyle.fontSize,
                fontWeight = faq.answerTextStyle.fontWeight,
                fontFamily = faq.answerTextStyle.fontFamily,
                lineHeight = faq.answerTextStyle.lineHeight,
            )
        }

        is FaqItemModel.WithBulletPoints -> {

            // Built from the same raw resource string, newlines included, so the whole list is
            // read as one announcement.
            val talkBackDescription =
                "${stringResource(id = R.string.talkback_list_items)} , " + stringResource(faq.bulletPointsString)
            // clearAndSetSemantics drops the semantics of the inner Text children, so only this
            // combined description is exposed rather than each bullet and line.
            BulletTextWrap(
                modifier = Modifier.clearAndSetSemantics { contentDescription = talkBackDescription },
                style = faq.textStyle,
                items = stringResource(faq.bulletPointsString).split("\n")
            )
        }

        is FaqItemModel.NoteText -> {
            // The line height comes from the italic style only, so it also applies to the bold
            // label.
            Text(
                displayNoteText(
                    stringResource(faq.noteText),
                    faq.boldTextStyle,
                    faq.italicTextStyle
                ),
                lineHeight = faq.italicTextStyle.lineHeight
            )
        }

        else -> {}
    }
}

@Composable
fun FsaContentComponent(
    fsaList: List<FaqItemModel>,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dp_16)
    ) {
        // Items are looked up by index with no key, so FaqItem runs for each position in list
        // order.
        items(fsaList.size) { index ->
            FaqItem(fsaList[index])
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun FsaContentComponentPreview() {
    // Sample list with one question, one answer and one bullet list; no note entry is included.
    FsaContentComponent(
        listOf(
            FaqItemModel.Question(R.string.faq_question_1, TextStyle(fontWeight = FontWeight(700))),
            FaqItemModel.Answer(R.string.faq_answer_1, TextStyle(fontWeight = FontWeight(400))),
            FaqItemModel.WithBulletPoints(R.string.bullet_points,TextStyle(fontWeight = FontWeight(400)))
        )
    )
}

/**
 * Splits after the first colon of the (translated) label. For example, "Note: Bring ID" gives bold
 * "Note:" followed by italic " Bring ID". Text without a colon is shown wholly in italic.
 */
fun displayNoteText(
    noteText: String,
    boldTextStyle: TextStyle,
    italicTextStyle: TextStyle
): AnnotatedString {
    // Split after the label, e.g. "Note:"
    val splitIndex = noteText.indexOfFirst { it == ':' || it == '\uFF1A' } + 1
    // For "Note: Bring ID" the colon is at index 4, so splitIndex is 5 and content is " Bring ID".
    val content = noteText.substring(splitIndex)
    val annotatedString = buildAnnotatedString {
        // toSpanStyle keeps only character-level attributes, so paragraph settings such as line
        // height in these styles are dropped here; the caller's lineHeight argument supplies that
        // instead.
        withStyle(style = boldTextStyle.toSpanStyle()) {
            append(noteText.substring(0, splitIndex))  // Bold the "Note:" part
        }
        withStyle(style = italicTextStyle.toSpanStyle()) {
            append(content)  // Italicize the content
        }
    }
    return annotatedString
}
