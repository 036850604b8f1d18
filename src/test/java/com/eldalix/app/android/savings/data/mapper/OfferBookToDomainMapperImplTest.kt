package com.eldalix.app.android.savings.data.mapper

import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook
import com.eldalix.app.android.util.locale.LocaleManager
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The savings tab's offer books as the mapper turns them into offers. */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class OfferBookToDomainMapperImplTest {

    @Test
    fun aRunningBookWithoutAStartDateIsMappedWithItsDaysLeft() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val book = OfferBook().field("id", "book-1").field("lowerHeader", "").field("termsAndConditions", "")
            .apply { setStartDate(""); setEndDate(day.format(Date(System.currentTimeMillis() + 10 * 86_400_000L))) }
        val locale = mockk<LocaleManager> { every { deviceLocale } returns Locale.US }

        val offer = OfferBookToDomainMapperImpl(RuntimeEnvironment.getApplication(), locale)
            .mapToSavingOffer(listOf(book), "").single()

        assertEquals(false, offer.saleStarts)
        assertEquals(11, offer.saleEndsIn)
    }

    private fun OfferBook.field(name: String, value: Any): OfferBook = apply {
        OfferBook::class.java.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
    }
}
