/*
 * Stores a member tenure start date, and a flag for using that date in debug mode, through
 * DataStorePref under the two companion keys. Reads return Flows and writes are suspending calls.
 * The getters pass an empty string and false as default values.
 */
package com.eldalix.app.dmc.data

import com.eldalix.app.storage.datastore.DataStorePref
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class MemberTenureDateModifierDataStoreImpl @Inject constructor(
    private val dataStorePref: DataStorePref
) : MemberTenureDateModifierDataStore {

    override fun getMemberTenureDate(): Flow<String> {
        return dataStorePref.getValue(
            key = PREFERENCES_MEMBER_START_DATE,
            defaultValue = ""
        )
    }

    override fun getShouldDebugDateForMemberTenure(): Flow<Boolean> {
        return dataStorePref.getValue(
            key = PREFERENCES_SHOULD_USE_MEMBER_START_DATE_IN_DEBUG_MODE,
            defaultValue = false
        )
    }

    override suspend fun setMemberTenureDate(date: String) {
        dataStorePref.setValue(PREFERENCES_MEMBER_START_DATE, date)
    }

    override suspend fun setShouldDebugDateForMemberTenure(shouldDebug: Boolean) {
        dataStorePref.setValue(PREFERENCES_SHOULD_USE_MEMBER_START_DATE_IN_DEBUG_MODE, shouldDebug)
    }

    companion object {
        /**
         * Renaming either key string leaves any values already saved under the old name
         * unreachable.
         */
        const val PREFERENCES_MEMBER_START_DATE = "member_tenure_start_date"
        const val PREFERENCES_SHOULD_USE_MEMBER_START_DATE_IN_DEBUG_MODE =
            "should_use_member_tenure_start_date_in_debug_mode"
    }
}
