/*
 * Converts offer books into savings offers, giving each one a day count and a flag that says
 * whether the count runs to the sale's start or to its end. getDaysUntilSaleEnds computes the
 * count and stores the flag in the saleStarts field. mapToSavingOffer reads that field right after
 * each call while building the same offer, so the two steps must stay in that order.
 */
package com.eldalix.app.android.savings.data.mapper

import android.content.Context
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook
import com.eldalix.app.android.util.DateUtil
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.time.DateRange
import com.eldalix.app.savings.data.model.SavingsOffer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class OfferBookToDomainMapperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localeManager: LocaleManager,
) : OfferBookToDomainMapper {
    /**
     * Written by getDaysUntilSaleEnds and read right after it per offer book; it is reset on each
     * call, so branches that do not assign it leave it false.
     */
    private var saleStarts: Boolean = false

    // Days left for a running sale, or counted from the start date for one that has not
    // begun yet (setting saleStarts); 0 or -1 for the remaining cases.
    fun getDaysUntilSaleEnds(offerBook: OfferBook): Int {
        // The format comes from a string resource in the device locale, and a new one is built on
        // each call.
        val simpleDateFormat: SimpleDateFormat? = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                val format = SimpleDateFormat(
                    context.getString(R.string.WarehouseOffers_ClippedOffers_Valid_DateFormat),
                    localeManager.getDeviceLocale()
                )
                // Non-lenient parsing rejects out-of-range fields instead of rolling them over.
                format.isLenient = false
                return format
            }
        }.get()
        val today = Calendar.getInstance().time
        // Formatting each date and parsing it back drops every field the format does not hold. For
        // example, if the format has only day, month and year, the times of day are lost, and the
        // later comparisons see whole days.
        val endDateString = offerBook.endDate?.let { endDate -> simpleDateFormat?.format(endDate) }
        val startDateString =
            offerBook.startDate?.let { startDate -> simpleDateFormat?.format(startDate) }
        val today1: String? = simpleDateFormat?.format(today)

        val endDate: Date? = endDateString?.let { endDateString ->
            simpleDateFormat?.let { simpleDateFormat ->
                try {
                    simpleDateFormat.parse(endDateString)
                } catch (e: ParseException) {
                    // A failed parse yields null here, the same as a missing date.
                    e.printStackTrace()
                    null
                }
            }
        }

        val startDate: Date? = startDateString?.let { startDateString ->
            simpleDateFormat?.let { simpleDateFormat ->
                try {
                    simpleDateFormat.parse(startDateString)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
            }
        }

        val todayDate: Date? = today1?.let { todayString ->
            try {
                simpleDateFormat?.parse(todayString)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

        // getDateRange throws without both dates, so a book with no start date is counted from
        // its end date alone, and one with no end date has no range.
        val dateRange = offerBook.endDate?.let { end ->
            if (offerBook.startDate == null) DateRange(context, end, end) else offerBook.getDateRange(context)
        }
        // Both counts fall back to 0 when the book has no end date.
        val daysUntilEnd = dateRange?.let { DateUtil.daysBetween(Calendar.getInstance(), it.End) } ?: 0
        val daysFromStart = dateRange?.let { DateUtil.daysBetween(it.Start, Calendar.getInstance()) } ?: 0
        // This is true when today and the start date give the same date after that round trip, and
        // also when both are null.
        val isNotLive = todayDate == startDate
        saleStarts = false
        return when {
            // Order matters here: a sale starting today returns 0 before the one-day check, and a
            // sale with one day left returns -1 before the date comparison.
            isNotLive -> 0
            daysUntilEnd == 1 -> -1
            // Example: if today is after the start and the end date is later than today, the
            // result is daysUntilEnd. If today is on or before the start, saleStarts is set and
            // daysFromStart is returned.
            endDate != null && endDate > todayDate!! -> {
                // An offer book with no start date counts as already started.
                if (todayDate != null && startDate != null && todayDate <= startDate) {
                    saleStarts = true
                    daysFromStart
                } else {
                    saleStarts = false
                    daysUntilEnd
                }
            }

            // A sale ending today also returns -1, the same as one with one day left.
            endDate == todayDate -> -1
            else -> 0
        }
    }

    override fun mapToSavingOffer(
        listOfferBook: List<OfferBook>,
        imageBaseUrl: String
    ): List<SavingsOffer> {
        val savingsOfferList = mutableListOf<SavingsOffer>()
        // Books are mapped in input order, so an empty list gives an empty list. Blank start and
        // end date strings become null. Named arguments are evaluated in the order written, so
        // saleStarts already holds this book's value from the saleEndsIn call above it.
        listOfferBook.forEach { offerBook ->
            savingsOfferList.add(
                SavingsOffer(
                    id = offerBook.id,
                    startDate =
                    offerBook.couponBookStartDate.ifBlank { null },
                    endDate =
                    offerBook.couponBookEndDate.ifBlank { null },
                    lowerHeader = offerBook.lowerHeader,
                    termsAndConditions = offerBook.termsAndConditions,
                    tileTitle = offerBook.tileTitle,
                    tileButtonText = offerBook.tileButtonText,
                    tileImageName = offerBook.getTileImageName(imageBaseUrl),
                    saleEndsIn = getDaysUntilSaleEnds(offerBook),
                    hideExpirationMessage = offerBook.isHideExpirationMessage,
                    tileWebUrl = offerBook.tileWebUrl,
                    defaultOffer = false,
                    saleStarts = saleStarts
                )
            )
        }
        return savingsOfferList
    }
}
