package com.eldalix.app.android.ui.search

import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.eldalix.app.android.ui.search.autopredict.AutoSuggestedView
import com.eldalix.app.android.ui.search.model.SearchHistory
import com.google.gson.Gson
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The search screen's lists bold the typed text in each row: in a row whose text holds a letter that lower-cases to
 * more than one character (the dotted capital I of "İstanbul"), the bold part is the typed text's own letters.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTextHighlightTest {
    private val parent by lazy {
        FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar))
    }

    @Test
    fun aHistoryTermWithADottedCapitalIBoldsTheTypedText() {
        val adapter = SearchHistoryAdapter(listOf(SearchHistory("1", 0L, "İstanbul Tea", null)), "tea", mockk(relaxed = true), null)
        val holder = adapter.onCreateViewHolder(parent, 0)

        adapter.onBindViewHolder(holder, 0)

        assertEquals(listOf("Tea"), bold(holder.mSuggestion.text as Spanned))
    }

    @Test
    fun aSuggestionWithADottedCapitalIBoldsTheTypedText() {
        // the type-ahead service's label is UTF-8 read as ISO-8859-1 (the adapter decodes it): "İstanbul Tea"
        val suggestion = Gson().fromJson("""{"type":"PopularSearch","term":"Ä°stanbul Tea"}""", AutoSuggestedView::class.java)
        val adapter = SuggestionsAdapter(arrayListOf(suggestion), "tea", mockk(relaxed = true), false, null)
        val holder = adapter.onCreateViewHolder(parent, 0)

        adapter.onBindViewHolder(holder, 0)

        assertEquals(listOf("Tea"), bold(holder.mSuggestion.text as Spanned))
    }

    private fun bold(text: Spanned) = text.getSpans(0, text.length, StyleSpan::class.java)
        .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
}
