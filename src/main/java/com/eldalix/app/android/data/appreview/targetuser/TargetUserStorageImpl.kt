/*
 * Keeps the set of user types as one JSON string under a single DataStore preference key, using
 * the parser in both directions. addUserType reads, merges and writes inside one edit transaction.
 * getUserTypes reads the first snapshot of the data flow. A missing key is read as an empty
 * string, which the parser turns into an empty set.
 */
package com.eldalix.app.android.data.appreview.targetuser

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.eldalix.app.common.util.UserType
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class TargetUserStorageImpl @Inject constructor(
    private val targetUserDataStorePreferences: DataStore<Preferences>,
    private val targetUserTypeParser: TargetUserTypeParser,
    private val featureFlag: FeatureFlag,
) : TargetUserStorage {

    override suspend fun addUserType(type: UserType): Boolean {
        var isNewType = false
        targetUserDataStorePreferences.edit { preferences ->
            val preferenceUserTypes = targetUserTypeParser.parseJsonToUserTypes(
                preferences[TargetUserConstants.PREFERENCE_KEY_USER_TYPES] ?: ""
            ).toMutableSet()
            // Set.add returns false for a duplicate, so the preference is only rewritten for a new
            // type; the flag is captured from inside the lambda because edit returns the
            // preferences, not this result.
            isNewType = preferenceUserTypes.add(type)
            if (isNewType) {
                preferences[TargetUserConstants.PREFERENCE_KEY_USER_TYPES] =
                    targetUserTypeParser.parseUserTypesToJson(preferenceUserTypes)
            }
        }
        if (isNewType) {
            featureFlag.isInboxUserTypeFlagOn()
        }
        // For example, adding PURCHASE to a stored {PHARMACY} returns true, and adding PURCHASE
        // again returns false.
        return isNewType
    }

    override suspend fun getUserTypes(): Set<UserType> {
        // read and return value stored in the DataStore as set of user types
        val value = targetUserDataStorePreferences.data.first()[TargetUserConstants.PREFERENCE_KEY_USER_TYPES] ?: ""
        return targetUserTypeParser.parseJsonToUserTypes(value)
    }
}
