/*
 * Defines a closed set of exception types for migration failures. Each one carries a
 * GmpMigrationError and a message, and adds no behaviour of its own. Callers tell the cases apart
 * only by the subclass type, for example with an exhaustive when.
 */
package com.eldalix.app.report

import com.eldalix.app.report.model.GmpMigrationError

/**
 * The message is passed to Exception, so Throwable's message returns it. Each subclass re-declares
 * both properties as its own overrides.
 */
sealed class GmpMigrationException(
    open val error: GmpMigrationError,
    override val message: String
) : Exception(message) {

    /**
     * Every subclass below has this same shape and differs only in its type.
     */
    class PasswordTimeStampMismatch(override val error: GmpMigrationError, override val message: String) :
        GmpMigrationException(error = error, message = message)

    class InEligibleCard(override val error: GmpMigrationError, override val message: String) :
        GmpMigrationException(error = error, message = message)

    class MembershipChanged(override val error: GmpMigrationError, override val message: String) :
        GmpMigrationException(error = error, message = message)

    class ProfileIdMismatch(override val error: GmpMigrationError, override val message: String) :
        GmpMigrationException(error = error, message = message)

    class DeviceIdMismatch(override val error: GmpMigrationError, override val message: String) :
        GmpMigrationException(error = error, message = message)

    class LogonIdMismatch(override val error: GmpMigrationError, override val message: String) :
        GmpMigrationException(error = error, message = message)

    class ForcedLogout(override val error: GmpMigrationError, override val message: String) :
        GmpMigrationException(error = error, message = message)
}
