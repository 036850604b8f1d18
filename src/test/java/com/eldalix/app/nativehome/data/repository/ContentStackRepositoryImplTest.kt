package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.sdui.contentstack.cache.HomepageCache
import io.mockk.coEvery
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ContentStackRepositoryImplTest {

    @Test
    fun noCachedHomepageGivesNoProductEntryId() = runBlocking {
        val homepageCache = mockk<HomepageCache> { coEvery { getCache() } returns null }
        val repository = ContentStackRepositoryImpl(
            mockk(), mockk(), mockk(), mockk(), mockk(), mockk(), mockk(), homepageCache,
            mockk(), mockk(), Dispatchers.Unconfined, Dispatchers.Unconfined, mockk(), mockk(), mockk()
        )
        assertEquals(emptyList<String>(), repository.fetchProductEntryId().toList())
    }
}
