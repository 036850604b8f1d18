package com.eldalix.app.sdui.presentation.component.fsabottomsheet

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The FSA sheet's note: its own (translated) label is shown in bold, followed by the note.
 */
class FsaContentComponentTest {

    @Test
    fun aTranslatedNoteKeepsItsLabel() {
        val note = displayNoteText("Remarque : Gardez vos reçus", TextStyle(fontWeight = FontWeight.Bold), TextStyle())

        assertEquals("Remarque : Gardez vos reçus", note.text)
        assertEquals("Remarque :", note.text.substring(note.spanStyles.first().start, note.spanStyles.first().end))
    }
}
