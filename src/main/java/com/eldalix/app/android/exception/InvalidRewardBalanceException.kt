package com.eldalix.app.android.exception

/**
 * A reward balance could not be read. Written from its callers: the message and the cause go to
 * the base, which keeps its default reporting.
 */
class InvalidRewardBalanceException(
    message: String,
    cause: Throwable? = null,
) : RewardException(message, cause)
