/*
 * Supplies a fixed FAQ list for a bottom sheet and tracks whether that sheet is open. The list of
 * question, answer, bullet-point and note items is built once in init from string resources, and
 * each item is paired with a text style. The list is exposed read-only as a StateFlow. Open and
 * close calls write true or false into a LiveData that observers read to show or hide the sheet.
 */
package com.eldalix.app.nativesearch.presentation.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.FaqItemModel
import com.eldalix.app.ui.theme.BLACK
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FsaViewModel : ViewModel() {
    /**
     * Holds no value until open or close is first called, so observers get nothing before then.
     */
    private val _toggleClick = MutableLiveData<Boolean>()
    val toggleClick: LiveData<Boolean> get() = _toggleClick
    /**
     * This is a getter, not a stored value, so each read builds a fresh TextStyle: regular weight
     * 400, 16sp text on 24sp lines.
     */
    private val answerTextAttributes: TextStyle
        get() =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight(400),
                fontStyle = FontStyle.Normal,
                color = BLACK,
                fontSize = sp_16,
                lineHeight = sp_24,
            )
    /**
     * Same size and line height as the answer style, but bold (700) and italic, which sets
     * questions apart from answers.
     */
    private val questionTextAttributes: TextStyle
        get() =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Italic,
                color = BLACK,
                fontSize = sp_16,
                lineHeight = sp_24,
            )

    /**
     * Starts empty but is filled in init during construction, so no collector can see the empty
     * list.
     */
    private val _faqList = MutableStateFlow<List<FaqItemModel>>(emptyList())
    val faqList: StateFlow<List<FaqItemModel>> = _faqList.asStateFlow()

    /**
     * Three question and answer pairs come in order, then one bullet-point block and a closing
     * note. The bullet style leaves fontStyle at its default, and the note's bold style has no
     * lineHeight, unlike its italic style.
     */
    init {
        _faqList.value =
            listOf(
                FaqItemModel.Question(R.string.faq_question_1, questionTextAttributes),
                FaqItemModel.Answer(R.string.faq_answer_1, answerTextAttributes),
                FaqItemModel.Question(R.string.faq_question_2, questionTextAttributes),
                FaqItemModel.Answer(R.string.faq_answer_2, answerTextAttributes),
                FaqItemModel.Question(R.string.faq_question_3, questionTextAttributes),
                FaqItemModel.Answer(R.string.faq_answer_3, answerTextAttributes),
                FaqItemModel.WithBulletPoints(
                    R.string.bullet_points,
                    TextStyle(
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        fontWeight = FontWeight(400),
                        color = BLACK,
                        fontSize = sp_16,
                        lineHeight = sp_24,
                    ),
                ),
                FaqItemModel.NoteText(
                    R.string.faq_note,
                    boldTextStyle =
                        TextStyle(
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            fontWeight = FontWeight(700),
                            fontStyle = FontStyle.Italic,
                            color = BLACK,
                            fontSize = sp_16,
                        ),
                    italicTextStyle =
                        TextStyle(
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            fontWeight = FontWeight(400),
                            fontStyle = FontStyle.Italic,
                            color = BLACK,
                            fontSize = sp_16,
                            lineHeight = sp_24,
                        ),
                ),
            )
    }

    /**
     * LiveData.setValue must run on the main thread, so call these two functions from UI code.
     */
    fun openFsaBottomSheet() {
        _toggleClick.value = true
    }

    fun closeFsaBottomSheet() {
        _toggleClick.value = false
    }
}
