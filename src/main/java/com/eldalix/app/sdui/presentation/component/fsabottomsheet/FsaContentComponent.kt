/*
 * Renders a list of FAQ entries as a vertical Compose list. Each entry is drawn according to its
 * model subtype: a question, an answer, a bulleted block, or a note with a bold label and an
 * italic body. FsaContentComponent passes each model to FaqItem, which resolves the string
 * resources and builds any accessibility description. Bullet entries are laid out by
 * BulletTextWrap, and note text is styled by displayNoteText. Nothing is remembered between
 * compositions, so every value is recomputed from the model and its resources.
 */
package com.eldalix.app.sdui.presentation.component.fsabottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16

/**
 * Composable function to display a list of FAQ items in a lazy column.
 *
 * @param fsaList List of FAQ items to be displayed.
 */
@Composable
fun FsaContentComponent(fsaList: List<FaqItemModel>) {
    // The padding is applied once around the whole list, not around each item, so the vertical
    // spacing between entries comes only from each item's own bottom padding.
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .padding(dp_16))
    {
        // The index is ignored, and no key is given, so items are identified by their position in
        // the list.
        itemsIndexed(fsaList) { _, item ->
            FaqItem(item)
        }
    }
}

@Composable
fun FaqItem(faq: FaqItemModel) {
    when (faq) {
        is FaqItemModel.Question -> {
            // The question text is joined with the heading-level hint and replaces the spoken
            // text, so screen readers announce the question followed by its heading level.
            val description = stringResource(faq.questionResId) +
                    ", " +
                    stringResource(R.string.talkback_heading_level3)
            // The visible text comes from the same resource as the description. Only the semantics
            // differ. The small bottom padding keeps the question close to the answer that follows
            // it.
            Text(
                text = stringResource(id = faq.questionResId),
                color = faq.questionTextStyle.color,
                fontSize = faq.questionTextStyle.fontSize,
                fontWeight = faq.questionTextStyle.fontWeight,
                fontFamily = faq.questionTextStyle.fontFamily,
                lineHeight = faq.questionTextStyle.lineHeight,
                modifier = Modifier
                    .padding(bottom = dp_1)
                    .semantics {
                        contentDescription = description
                    }
            )
        }
        is FaqItemModel.Answer -> {
            // There is no semantics override here, so the answer is read exactly as shown. The
            // larger bottom padding separates it from the next question.
            Text(
                text = stringResource(id = faq.answerResId),
                color = faq.answerTextStyle.color,
                fontSize = faq.answerTextStyle.fontSize,
                fontWeight = faq.answerTextStyle.fontWeight,
                fontFamily = faq.answerTextStyle.fontFamily,
                lineHeight = faq.answerTextStyle.lineHeight,
                modifier = Modifier.padding(bottom = dp_16)
            )
        }
        is FaqItemModel.WithBulletPoints -> {
            // The label comes first, followed by the whole unsplit resource string, so the spoken
            // list keeps its newlines rather than the bullet glyphs.
            val description = stringResource(R.string.talkback_list_items) +
                    " , " +
                    stringResource(faq.bulletPointsString)

            // One bullet per line of the string resource
            val bulletPointsList = stringResource(faq.bulletPointsString).split("\n")

            // With the children cleared, screen readers do not read each row separately.
            BulletTextWrap(
                style = faq.textStyle,
                // Clear children semantics so screen readers only hear the full-list description
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = description
                },
                items = bulletPointsList,
            )
        }
        is FaqItemModel.NoteText -> {
            // Only the line height comes from a style parameter. Bold and italic are applied as
            // spans by displayNoteText, and spans cannot carry paragraph properties.
            Text(
                text = displayNoteText(
                    stringResource(faq.noteText),
                    faq.boldTextStyle,
                    faq.italicTextStyle
                ),
                lineHeight = faq.italicTextStyle.lineHeight
            )
        }
    }
}

/**
 * Each string becomes one row: a fixed-width, centred bullet followed by text that takes the
 * remaining width. Wrapped lines therefore line up under the text, not under the bullet.
 */
@Composable
fun BulletTextWrap(
    modifier: Modifier = Modifier,
    style: TextStyle,
    bulletWidth: Dp = 24.dp,
    itemSpacing: Dp = 5.dp,
    items: List<String>,
) {
    // The caller's modifier comes first, so its semantics cover the whole column, including the
    // bottom padding.
    Column(
        modifier = modifier.padding(bottom = dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach { item ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Centring the bullet within bulletWidth puts it in the middle of that column,
                // whatever font size the style uses.
                val bulletTextStyle = style.copy(textAlign = TextAlign.Center)
                Text(
                    text = "\u2022", // bullet
                    modifier = Modifier.width(bulletWidth),
                    style = bulletTextStyle
                )

                // The weight lets the text fill the rest of the row and wrap inside it, instead of
                // pushing the row wider.
                Text(
                    text = item,
                    modifier = Modifier.weight(1f),
                    style = style
                )
            }
            // A spacer is skipped when itemSpacing is zero or less, and after any item equal to
            // the final string, which includes the last row.
            if (itemSpacing > 0.dp && item != items.last()) {
                Spacer(Modifier.height(itemSpacing))
            }
        }
    }
}

fun displayNoteText(noteText: String, boldTextStyle: TextStyle, italicTextStyle: TextStyle): AnnotatedString {
    // Splits after the first colon of the (translated) label, e.g. "Note: Keep receipts" becomes
    // bold "Note:" plus italic " Keep receipts". Text without a colon is shown wholly in italic.
    val splitIndex = noteText.indexOfFirst { it == ':' || it == '\uFF1A' } + 1
    // With "Note: Keep", the colon is at index 4, so splitIndex is 5 and the first part is
    // "Note:". A colon as the last character leaves the last part empty.
    val firstPart = noteText.substring(0, splitIndex)
    val lastPart = noteText.substring(splitIndex) // this is the last part (note: text)
    return buildAnnotatedString {
        // toSpanStyle keeps only character-level attributes such as weight, colour and style,
        // which is why the caller sets the line height separately.
        withStyle(boldTextStyle.toSpanStyle()) {
            append(firstPart)
        }
        withStyle(italicTextStyle.toSpanStyle()) {
            append(lastPart)
        }
    }
}

/**
 * Preview function for the FSA content list.
 */
@Preview(showBackground = true)
@Composable
private fun FsaContentComponentPreview() {
    // The preview covers the question, answer and bullet variants only, using the bullet_points
    // resource split on its newlines.
    FsaContentComponent(
        listOf(
            FaqItemModel.Question(
                R.string.faq_question_1,
                TextStyle(fontWeight = PalletFontWeight.bold)
            ),
            FaqItemModel.Answer(
                R.string.faq_answer_1,
                TextStyle(fontWeight = PalletFontWeight.regular)
            ),
            FaqItemModel.WithBulletPoints(
                R.string.bullet_points,
                TextStyle(fontWeight = PalletFontWeight.regular)
            )
        )
    )
}
