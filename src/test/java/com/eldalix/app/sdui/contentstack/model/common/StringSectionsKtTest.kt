package com.eldalix.app.sdui.contentstack.model.common

import org.junit.Assert.assertEquals
import org.junit.Test

class StringSectionsKtTest {

    @Test
    fun textWithoutLinksIsKeptAsOnePlainPiece() {
        val sections = StringSections(initialString = "Members save more", remainingString = " every day")

        sections.createInitialStringList()
        sections.createRemainingStringList()

        assertEquals(listOf("Members save more"), sections.initialStringList?.map { it.string })
        assertEquals(listOf(" every day"), sections.remainingStringList?.map { it.string })
        assertEquals(null, sections.initialStringList?.single()?.hyperLink)
    }
}
