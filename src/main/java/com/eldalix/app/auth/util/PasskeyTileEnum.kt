package com.eldalix.app.auth.util

enum class PasskeyTileEnum(val id: Int) {
    INTRODUCING_PASSKEY_TILE(0),
    RESUME_PASSKEY_TILE(1),
    NO_TILE(2),
    INVALID(-1),
    USER_REMOVED_TILE(3);

    companion object {
        /**
         * Returns null for a null or unknown id. An id of -1 maps to INVALID, not null.
         */
        fun fromId(integer: Int?): PasskeyTileEnum? {
            for (value in values()) {
                // Get the ID from the value
                val id = value.id
                // Check if the param is equal to the ID
                if (integer == id) {
                    return value
                }
            }
            return null
        }
    }
}
