package com.eldalix.app.android.data.appreview.targetuser

import com.eldalix.app.common.util.UserType

interface TargetUserStorage {
    /**
     * Resumes with the stored user types; as a Set, each type appears at most once.
     */
    suspend fun getUserTypes(): Set<UserType>

    suspend fun addUserType(userType: UserType): Boolean
}
