package com.eldalix.app.model.auth

/**
 * Which sign-in produced a token.
 */
enum class TokenType {
    WCS,
    AZURE_ADB,
    AZURE_ADB2C_PASSKEY,
    INVALID,
}
