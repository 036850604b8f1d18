/*
 * Derives a MembershipStatus from membership data and the stored login flag. A user who is not
 * logged in gets INVALID; a logged-in user gets VALID or EXPIRED depending on the expiration date
 * and the auto-renew flag. The expiry check counts whole days left until the expiration date and
 * compares that count with zero.
 */
package com.eldalix.app.data.account

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.storage.datastore.DataStorePrefManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.ceil

class SharedMembershipHelperImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val logger: Logger
) : SharedMembershipHelper {

    override suspend fun getMembershipStatus(data: SharedMembershipData): MembershipStatus {
        logger.debug(TAG, "Getting the membershipStatus>>> ")
        // Only an explicit true counts as logged in; any other result gives INVALID.
        return if (dataStorePrefManager.getLoggedIn() == true) {
            if (isMemberShipValid(data)) MembershipStatus.VALID
            else MembershipStatus.EXPIRED
        } else {
            MembershipStatus.INVALID
        }
    }

    private fun isMemberShipValid(data: SharedMembershipData): Boolean {

        // A null expiration date is treated as not valid, so a logged-in user gets EXPIRED.
        data.expirationDate?.let { date ->
            return if (isMembershipExpired(date, data.isAutoRenew)) {
                return false
            } else {
                true
            }
        }

        return false
    }

    /**
     * Rounds days left upward. A date 1.5 days ahead gives 2. Today's date, parsed as midnight and
     * about 0.4 days past, gives ceil(-0.4) = 0, which is not expired. Yesterday's date, about
     * -1.4 days, gives -1, which is expired.
     */
    private fun getExpirationCounter(expTime: String): Int {
        // Returned when parsing fails; because it is positive, the date then counts as not
        // expired.
        var intDaysDiff = ERROR_EXIT
        try {
            // Uses the default locale and time zone, so the parsed date is local midnight.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val strDate = sdf.parse(expTime)
            val currentDate = Date()

            val diff = (strDate?.time ?: 0L) - currentDate.time
            val ratio: Float = diff / ONE_DAY.toFloat()
            val daysDiff = ceil(ratio.toDouble()).toInt()


            //Return the result in the format of integer
            intDaysDiff = daysDiff
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return intDaysDiff
    }

    /**
     * Returns false whenever isAutoRenew is true, whatever the date.
     */
    private fun isMembershipExpired(expDate: String, isAutoRenew: Boolean): Boolean {
        // Return true if the membership is expired.
        return getExpirationCounter(expDate) < EXPIRED_TODAY && !isAutoRenew
    }

    companion object {
        private const val TAG = "SharedMembershipHelperImpl"
        /**
         * Milliseconds in one day, 86,400,000.
         */
        private const val ONE_DAY: Long = 24 * 60 * 60 * 1000
        private const val EXPIRED_TODAY = 0
        private const val ERROR_EXIT = 400
    }
}
