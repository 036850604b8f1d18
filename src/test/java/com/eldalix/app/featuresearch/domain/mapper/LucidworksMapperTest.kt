package com.eldalix.app.featuresearch.domain.mapper

import com.eldalix.app.ui.search.model.FusionDto
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The Lucidworks search answer's fusion block as the results page reads it.
 */
class LucidworksMapperTest {

    @Test
    fun anEmptyRedirectListMeansNoRedirect() {
        assertNull(FusionDto(fusionQueryId = "q1", redirect = emptyList()).mapToFusionModel().redirect)
    }
}
