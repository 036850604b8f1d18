package com.eldalix.app.sdui.markdown

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Markdown in, the link ranges of its rendered text out. */
@RunWith(RobolectricTestRunner::class)
class MarkdownParserTest {

    @Test
    fun linkAfterBulletLineCoversItsLabel() {
        val markdown = "- item\n[docs](https://www.store.example/docs)"
        // The rendered text starts with the bullet glyph, as MarkdownTextComponent draws it.
        val rendered = markdown.buildAnnotatedString().text
        val range = markdown.buildStringSectionRangeList().single()
        assertEquals("https://www.store.example/docs", range.hyperLink)
        assertEquals("docs", rendered.substring(range.first, range.last))
    }

    @Test
    fun dashAfterBoldWordMidLineIsNoBullet() {
        val segments = splitTextWithRegexNew("**Note** - read this first")
        assertEquals(listOf("Note", " - read this first"), segments.map { it.text })
        assertEquals(MarkDownTextStyleType.NormalTextStyleType, segments[1].style)
    }
}
