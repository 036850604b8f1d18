package com.eldalix.app.sdui.contentstack

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

class HomepageBlockOptimizerTest {

    private fun block(name: String) =
        """{"ad_set":{"_metadata":{"uid":"b$name"},"ad_ref":[{"uid":"r$name"}]}}"""

    private fun rule(target: String, moved: String, placement: String) =
        """{"targeted_id":"r$target","new_placement_id":"r$moved","placement":"$placement"}"""

    private fun adobe(vararg rules: String) =
        """{"a_b_testing_pages":{"e1":[${rules.joinToString(",")}]}}"""

    private fun pageComposer(vararg names: String) =
        """"page_composer":[{"row":{"row_composer":[${names.joinToString(",") { block(it) }}]}}]"""

    private fun order(json: String, underContent: Boolean): List<String> {
        val entry = JsonParser.parseString(json).asJsonObject.getAsJsonArray("entries")[0].asJsonObject
        val composer = (if (underContent) entry.getAsJsonObject("content") else entry).getAsJsonArray("page_composer")
        return composer[0].asJsonObject.getAsJsonObject("row").getAsJsonArray("row_composer").map {
            it.asJsonObject.getAsJsonObject("ad_set").getAsJsonObject("_metadata").get("uid").asString
        }
    }

    @Test
    fun secondRuleInTheSameRowUsesPositionsAfterTheFirstMove() {
        val content = """{"entries":[{"content":{${pageComposer("A", "B", "C", "D")}}}]}"""

        val result = HomepageBlockOptimizer.applyAbTestingPlacement(
            content, adobe(rule("A", "D", "above"), rule("A", "C", "below")), "e1"
        )

        assertEquals(listOf("bD", "bA", "bC", "bB"), order(result, underContent = true))
    }

    @Test
    fun ruleAppliesToPageComposerPlacedDirectlyOnTheEntry() {
        val content = """{"entries":[{${pageComposer("A", "B", "C")}}]}"""

        val result = HomepageBlockOptimizer.applyAbTestingPlacement(content, adobe(rule("A", "C", "above")), "e1")

        assertEquals(listOf("bC", "bA", "bB"), order(result, underContent = false))
    }
}
