/*
 * Enumerates the kinds of GMP migration failure, pairing each constant with a fixed error code
 * string and a readable message set in the constructor. Callers read the pair through getErrorCode
 * and getErrorMessage. getEntries exposes every constant as one list that is built once when the
 * enum class loads.
 */
package com.eldalix.app.report.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Errors reported during GMP migration, each with an error code and a message.
 */
public enum GmpMigrationError {
    /**
     * Most codes follow the pattern gmp_ plus the constant name in lower snake case, but
     * FORCE_LOGGED_OUT maps to gmp_force_loggedout, so codes cannot be derived from constant
     * names.
     */
    PROFILE_ID_MISMATCH("gmp_profile_id_mismatch", "Profile ID mismatch during GMP migration"),
    DEVICE_ID_MISMATCH("gmp_device_id_mismatch", "Device ID mismatch during GMP migration"),
    MEMBERSHIP_CHANGED("gmp_membership_changed", "Membership changed during GMP migration"),
    PASSWORD_TIMESTAMP_MISMATCH("gmp_password_timestamp_mismatch", "Password creation timestamp mismatch"),
    INELIGIBLE_CARD("gmp_ineligible_card", "Card marked ineligible during GMP migration"),
    LOGON_ID_MISMATCH("gmp_logon_id_mismatch", "Logon ID mismatch during GMP migration"),
    /** User forced to logout due to critical field mismatch during GMP migration. */
    FORCE_LOGGED_OUT("gmp_force_loggedout", "User forced to logout due to critical field mismatch during GMP migration");

    /**
     * Built once from values() at class load, so getEntries returns the same list on each call
     * instead of a fresh array copy as values() does.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String errorCode;
    @NotNull
    private final String errorMessage;

    GmpMigrationError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @NotNull
    public static EnumEntries<GmpMigrationError> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getErrorCode() {
        return errorCode;
    }

    @NotNull
    public final String getErrorMessage() {
        return errorMessage;
    }
}
