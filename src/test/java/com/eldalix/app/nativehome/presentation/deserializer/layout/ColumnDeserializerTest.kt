package com.eldalix.app.nativehome.presentation.deserializer.layout

import com.eldalix.app.common.util.processor.ProcessAll
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

class ColumnDeserializerTest {

    @Test
    fun eachSideKeepsOnlyItsOwnItems() {
        val items = ProcessAll<JsonElement, SdUiComponentType> { array ->
            array?.map { HtmlMarkdownComponentModel(title = it.asString) }.orEmpty()
        }
        val column = ColumnDeserializer("Column", items, ColumnComponentModel::class.java)
            .process(JsonParser.parseString("""{"type":"Column","leftComposer":["l"],"rightComposer":["r"]}"""))

        assertEquals(listOf(HtmlMarkdownComponentModel(title = "l")), column.leftComposer?.toList())
        assertEquals(listOf(HtmlMarkdownComponentModel(title = "r")), column.rightComposer?.toList())
    }
}
