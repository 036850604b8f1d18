/*
 * Holds the FAQ content and the open or closed state of a bottom sheet for the Fsa screen. At
 * construction it reads the font family from the injected DesignToken and builds a fixed list:
 * three question and answer pairs, one bullet point block and one note, each with its own
 * TextStyle. It publishes that list once through a read-only StateFlow. openFsaBottomSheet and
 * closeFsaBottomSheet write a LiveData flag that the UI observes to show or hide the sheet.
 */
package com.eldalix.app.sdui.presentation.component.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class FsaViewModel @Inject constructor(designToken: DesignToken) : ViewModel() {

    /**
     * Starts with no value, so observers receive nothing until open or close is first called.
     */
    private val _toggleClick = MutableLiveData<Boolean>()
    /**
     * The empty list is replaced in init before the instance is returned, so collectors only ever
     * see the built FAQ list.
     */
    private val _faqList = MutableStateFlow<List<FaqItemModel>>(emptyList()) // Observe this list

    init {
        // Resolved once so that every style in the list uses the same design token font family.
        val fontFamily = designToken.typographySet.fontFamily

         // Prepare all FAQs upfront
        val faqList = listOf(
            FaqItemModel.Question(
                questionResId = R.string.faq_question_1,
                questionTextStyle = getQuestionTextAttributes(fontFamily)
            ),
            FaqItemModel.Answer(
                answerResId = R.string.faq_answer_1,
                answerTextStyle = getAnswerTextAttributes(fontFamily)
            ),
            FaqItemModel.Question(
                questionResId = R.string.faq_question_2,
                questionTextStyle = getQuestionTextAttributes(fontFamily)
            ),
            FaqItemModel.Answer(
                answerResId = R.string.faq_answer_2,
                answerTextStyle = getAnswerTextAttributes(fontFamily)
            ),
            FaqItemModel.Question(
                questionResId = R.string.faq_question_3,
                questionTextStyle = getQuestionTextAttributes(fontFamily)
            ),
            FaqItemModel.Answer(
                answerResId = R.string.faq_answer_3,
                answerTextStyle = getAnswerTextAttributes(fontFamily)
            ),
            FaqItemModel.WithBulletPoints(
                bulletPointsString = R.string.bullet_points,
                textStyle = TextStyle(
                    fontSize = sp_16, // font size
                    color = PalletColor.black,
                    fontFamily = fontFamily, // font family
                    fontWeight = PalletFontWeight.regular,
                    lineHeight = sp_24, // line height
                ),
            ),
            FaqItemModel.NoteText(
                noteText = R.string.faq_note,
                boldTextStyle = TextStyle(
                    fontSize = sp_16,
                    color = PalletColor.black,
                    fontFamily = fontFamily,
                    fontWeight = PalletFontWeight.bold,
                    fontStyle = FontStyle.Italic,
                ),
                italicTextStyle = TextStyle(
                    fontSize = sp_16,
                    color = PalletColor.black,
                    fontFamily = fontFamily,
                    fontWeight = PalletFontWeight.regular,
                    fontStyle = FontStyle.Italic,
                    lineHeight = sp_24, // line height
                ),
            )
        )

        // Written only here, so the list is fixed for the life of the ViewModel.
        _faqList.value = faqList
    }

    /**
     * Answer style: regular weight and normal style at sp_16 with sp_24 line height.
     */
    private fun getAnswerTextAttributes(fontFamily: FontFamily): TextStyle {
        return TextStyle(
            fontSize = sp_16,
            color = PalletColor.black,
            fontFamily = fontFamily, // font family
            fontWeight = PalletFontWeight.regular,
            fontStyle = FontStyle.Normal,
            lineHeight = sp_24, // line height
        )
    }

    /**
     * Question style: same size and line height as the answer style, but bold and italic so
     * questions stand apart from the answers below them.
     */
    private fun getQuestionTextAttributes(fontFamily: FontFamily): TextStyle {
        return TextStyle(
            fontSize = sp_16, // font size
            color = PalletColor.black,
            fontFamily = fontFamily, // font family
            fontWeight = PalletFontWeight.bold, // Bold
            fontStyle = FontStyle.Italic,
            lineHeight = sp_24, // line height
        )
    }

    /**
     * LiveData.value must be set on the main thread, and setting it on any other thread throws, so
     * call this from UI code.
     */
    fun closeFsaBottomSheet() {
        _toggleClick.value = false
    }

    /**
     * The getter wraps the same mutable flow each time, so callers can collect it but cannot write
     * to it.
     */
    val faqList: StateFlow<List<FaqItemModel>> get() = _faqList.asStateFlow()
    /**
     * Exposed as plain LiveData so that only the open and close methods can change the flag.
     */
    val toggleClick : LiveData<Boolean>
        get() = _toggleClick

    /**
     * Observers get true, even if the sheet is already open, because LiveData re-emits a value
     * equal to the current one.
     */
    fun openFsaBottomSheet() {
        _toggleClick.value = true
    }
}
