package com.eldalix.app.sdui.contentstack

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryLandingBlockOptimizerTest {

    private fun block(name: String) =
        """{"ad_set":{"metadata":{"uid":"b$name"},"ad_ref":[{"uid":"r$name"}]}}"""

    private fun rule(target: String, moved: String, placement: String) =
        """{"targeted_id":"r$target","new_placement_id":"r$moved","placement":"$placement"}"""

    private fun order(json: String, key: String): List<String> =
        JsonParser.parseString(json).asJsonObject.getAsJsonArray("pageEntries")[0].asJsonObject
            .getAsJsonArray(key).map {
                it.asJsonObject.getAsJsonObject("ad_set").getAsJsonObject("metadata").get("uid").asString
            }

    private fun adobe(vararg rules: String) =
        """{"a_b_testing_pages":{"p1":[${rules.joinToString(",")}]}}"""

    @Test
    fun pageWithOnlyTheAboveArrayStillAppliesItsRule() {
        val clp = """{"pageEntries":[{"aboveSearchResults":[${block("A")},${block("B")},${block("C")}]}]}"""

        val result = CategoryLandingBlockOptimizer.getOptimizedAbTestJson(clp, "p1", adobe(rule("A", "C", "above")))

        assertEquals(listOf("bC", "bA", "bB"), order(result, "aboveSearchResults"))
    }

    @Test
    fun secondRuleInTheSameArrayUsesPositionsAfterTheFirstMove() {
        val clp = """{"pageEntries":[{"aboveSearchResults":[${block("A")},${block("B")},${block("C")},${block("D")}],
            "belowSearchResults":[]}]}"""

        val result = CategoryLandingBlockOptimizer.getOptimizedAbTestJson(
            clp, "p1", adobe(rule("A", "D", "above"), rule("A", "C", "below"))
        )

        assertEquals(listOf("bD", "bA", "bC", "bB"), order(result, "aboveSearchResults"))
    }
}
