/*
 * Renders a scrollable, white-backed sheet of three question-and-answer pairs, a bulleted list and
 * a closing note, all read from string resources. ProductAccordionFSA loads the strings and places
 * them top to bottom in a fixed order, using FSAQuestion for bold heading text and FSAAnswer for
 * body text. FSAAnswer gives answers that begin with "Note:" a bold label, extra padding and a
 * normalized spoken description. FSABulletText attaches list and list-item semantics so screen
 * readers can announce the list size and each item's position.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.sdui.util.addListItemSemantics
import com.eldalix.app.sdui.util.addListSemantics
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_5

// Answers starting with "Note:" show the label in bold and the rest in regular weight.
@Composable
fun FSAAnswer(answer: String) {
    // This string is only the spoken description: it keeps the text up to the first colon, adds ":
    // " and trims leading spaces from the rest, so "Note:   Keep receipts" is read as "Note: Keep
    // receipts".
    val answerText =
        if (answer.startsWith("Note:", ignoreCase = true) && answer.contains(":")) {
            val noteLabel = answer.substringBefore(":") + ": "
            val restOfNote = answer.substringAfter(":").trimStart()
            noteLabel + restOfNote
        } else {
            answer
        }
    val annotatedText = buildAnnotatedString {
        // The match ignores case but keeps the original casing, and the split is at the first
        // colon. So "note: a:b" shows a bold "note: " followed by a regular "a:b".
        if (answer.startsWith("Note:", ignoreCase = true)) {
            withStyle(
                style = SpanStyle(
                    fontWeight = PalletFontWeight.bold
                )
            ) {
                val noteLabel = answer.substringBefore(":") + ": "
                append(noteLabel)
            }
            withStyle(
                style = SpanStyle(
                    fontWeight = PalletFontWeight.regular
                )
            ) {
                val restOfNote = answer.substringAfter(":").trimStart()
                append(restOfNote)
            }
        } else {
            withStyle(
                style = SpanStyle(
                    fontWeight = PalletFontWeight.regular
                )
            ) {
                append(answer)
            }
        }
    }
    // Only note answers get padding, 16dp above and 32dp below, which sets them apart from the
    // preceding content. Other answers sit directly under their question.
    Text(
        annotatedText,
        color = Color.Companion.DarkGray,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = if (answer.startsWith("Note:", ignoreCase = true)) dp_16 else dp_0,
                bottom = if (answer.startsWith("Note:", ignoreCase = true)) dp_32 else dp_0
            )
            .semantics {
                // Screen readers hear the normalized answerText rather than the styled text, so
                // the extra spaces after the colon are not read.
                contentDescription = answerText
            }
    )
}

@Composable
fun FSABulletText(
    modifier: Modifier = Modifier,
    indent: Dp = 24.dp,
    spacing: Dp = dp_5,
    items: List<String>
) {
    // The list semantics sit on the Column and report the item count. The caller's modifier is not
    // used here; it goes on each row instead.
    val containerModifier = Modifier.addListSemantics(items.size)
    Column(
        containerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row receives the caller's modifier plus its own zero-based index for list-item
        // semantics.
        items.forEachIndexed { index, it ->
            val listItemModifier = modifier.addListItemSemantics(index)
            Row(
                listItemModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bullet glyph is hidden from accessibility, so only the item text is
                // announced.
                Text(
                    "•",
                    color = Color.Companion.DarkGray,
                    fontWeight = PalletFontWeight.regular,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.semantics {
                        invisibleToUser()
                    }
                )
                Text(
                    it,
                    color = Color.Companion.DarkGray,
                    fontWeight = PalletFontWeight.regular
                )
            }
            // Spacers go only between items, so three items get two spacers. A spacing of zero
            // adds none.
            if (spacing > 0.dp && index != items.lastIndex) {
                Spacer(modifier = Modifier.height(spacing))
            }
        }
    }
}

@Composable
fun FSAQuestion(question: String) {
    // An empty question draws nothing at all, including its 16dp top padding.
    if (question.isNotEmpty()) {
        Text(
            question,
            color = Color.Companion.DarkGray,
            fontWeight = PalletFontWeight.bold,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dp_16)
                .semantics {
                    // Marking the question as a heading lets screen-reader users jump from
                    // question to question.
                    heading()
                    contentDescription = question
                }
        )
    }
}

@Composable
fun ProductAccordionFSA() {
    val scrollState = rememberScrollState()
    val acc1 = stringResource(R.string.faq_question_1)
    val acc1Ans = stringResource(R.string.faq_answer_1)

    val acc2 = stringResource(R.string.faq_question_2)
    val acc2Ans = stringResource(R.string.faq_answer_2)

    val acc3 = stringResource(R.string.faq_question_3)
    val acc3Ans = stringResource(R.string.faq_answer_3)
    val bulletPoints = stringResource(R.string.bullet_points)
    val note = stringResource(R.string.faq_note)

    // Vertical scrolling lets the sheet show all of its content when the sections are taller than
    // the available space.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(color = Color.Companion.White)
            .padding(horizontal = dp_16)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FSAQuestion(question = acc1)
        FSAAnswer(answer = acc1Ans)
        FSAQuestion(question = acc2)
        FSAAnswer(answer = acc2Ans)
        FSAQuestion(question = acc3)
        FSAAnswer(answer = acc3Ans)
        // Each line of the bullet_points resource becomes one item. An empty resource still yields
        // one empty item, because splitting "" gives [""].
        FSABulletText(
            items = bulletPoints.split("\n")
        )
        // The note goes through FSAAnswer, so it gets the bold label and extra padding only if its
        // text starts with "Note:".
        FSAAnswer(answer = note)
    }
}
