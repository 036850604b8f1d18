package com.eldalix.app.splash.data

import com.eldalix.app.sdui.contentstack.cache.SplashBannerCache
import com.eldalix.app.sdui.contentstack.model.splash.Image
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import com.eldalix.app.sdui.util.SdUiDebugPopup
import com.eldalix.app.splash.presentation.component.SplashComponentType
import io.mockk.coEvery
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The splash content the start screen reads from the cached splash banner: the first image decides
 * the component (a Lottie animation or a plain image), and the banner is shown only while its
 * dates are open and its image is of a known kind.
 */
class SplashRepositoryImplTest {

    private val cache = mockk<SplashBannerCache>()
    private val repository = SplashRepositoryImpl(cache, mockk<SdUiDebugPopup>(relaxed = true))

    private fun banner(url: String, extension: String, startDate: String? = null, endDate: String? = null) =
        SplashBannerEntryDto(
            uid = "entry-1",
            startDate = startDate,
            endDate = endDate,
            image = listOf(Image(name = "splash", url = url, extension = extension)),
            splashBannerAltText = "Welcome",
        )

    @Test
    fun brandFolderAnimationIsMappedToOneLottieComponentWithTheUrlCutAfterJson() = runBlocking {
        coEvery { cache.getCache() } returns banner("https://cdn.example/a/anim.json?v=2", "JSON")

        val splash = repository.fetchSplashContent(SplashComponentType.BrandFolderLottieAnimation).first()

        val component = splash!!.components!!.single()
        assertEquals(SplashComponentType.BrandFolderLottieAnimation.name, component.type)
        assertEquals("https://cdn.example/a/anim.json", component.imageUrl)
        assertEquals("splash", component.imageTitle)
        assertEquals("Welcome", component.splashAdAltText)
    }

    @Test
    fun splashIsReadyOnlyForAKnownImageKindWithinItsDates() = runBlocking {
        coEvery { cache.getCache() } returns banner("https://cdn.example/a/b.png", "png", startDate = "2000-01-01T00:00:00.000Z")
        assertTrue(repository.isSplashContentReady())

        coEvery { cache.getCache() } returns banner("https://cdn.example/a/b.mp4", "mp4", startDate = "2000-01-01T00:00:00.000Z")
        assertFalse(repository.isSplashContentReady())

        coEvery { cache.getCache() } returns banner("https://cdn.example/a/b.png", "png", endDate = "2000-01-01T00:00:00.000Z")
        assertFalse(repository.isSplashContentReady())
    }

    @Test
    fun splashWithoutAnyDateIsNotReady() = runBlocking {
        coEvery { cache.getCache() } returns banner("https://cdn.example/a/b.png", "png")
        assertFalse(repository.isSplashContentReady())
    }
}
