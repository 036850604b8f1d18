package com.eldalix.app.sdui.contentstack.model.search

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** A search rule in the newer content shape, read as the collector does and mapped to the older shape. */
class SearchRuleV2DtoTest {

    @Test
    fun theMappedRuleKeepsItsPriority() {
        val rule = Json { ignoreUnknownKeys = true }.decodeFromString(
            SearchRuleV2Dto.serializer(),
            """{"entry":{"search_match_type":"exact","search_rule_priority":2,"uid":"blt-tv","search_keyword":["tv"]}}""",
        )
        assertEquals(2, rule.mapToSearchRuleDto().entry.searchRulePriority)
    }
}
