package com.eldalix.app.android.db

import com.eldalix.app.android.vo.CouponImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The image validators ImageDownloader's interceptor keeps (CouponsDB on Room): one row per image URL,
 * the latest response's ETag and Last-Modified replacing the earlier ones.
 */
@RunWith(RobolectricTestRunner::class)
class CouponsDBTest {

    /** CouponsDB allows no queries on the main thread; the interceptor runs on OkHttp's. */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    @Test
    fun theLatestResponseValidatorsReplaceTheStoredOnes() {
        val dao = CouponsDB.getDatabase(RuntimeEnvironment.getApplication()).couponImageDao()
        val url = "http://localhost:8080/coupons/book1/cover.png"

        val stored = offMain {
            dao.insertImageInfo(CouponImage(url, "\"v1\"", "Mon, 14 Dec 2026 08:00:00 GMT"))
            dao.insertImageInfo(CouponImage(url, "\"v2\"", null))
            dao.findCouponImage(url) to dao.getAll().size
        }

        assertEquals("\"v2\"", stored.first.getETag())
        assertNull(stored.first.getLastModified())
        assertEquals(1, stored.second)
        assertNull(offMain { dao.findCouponImage("http://localhost:8080/coupons/book2/cover.png") })
    }

    @Test
    fun anotherImageUrlDoesNotFindTheStoredValidators() {
        val dao = CouponsDB.getDatabase(RuntimeEnvironment.getApplication()).couponImageDao()

        val found = offMain {
            dao.insertImageInfo(CouponImage("http://localhost:8080/coupons/bookA1/Cover.png", "\"v1\"", null))
            dao.findCouponImage("http://localhost:8080/coupons/book_1/cover.png")
        }

        assertNull(found)
    }
}
