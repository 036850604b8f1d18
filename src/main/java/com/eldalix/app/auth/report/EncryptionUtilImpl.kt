package com.eldalix.app.auth.report

import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.core.logger.Logger

import java.security.SecureRandom
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of [EncryptionUtil] that encrypts and decrypts email addresses
 * with AES/CBC/PKCS5Padding, using the key from [authConfigProvider].
 *
 * The Base64 output holds a random 16-byte IV followed by the ciphertext.
 * Failures are logged and give an empty string.
 *
 * @property authConfigProvider Source of the Base64-encoded encryption key
 * @see Cipher Cryptographic operations implementation
 */
@Singleton
class EncryptionUtilImpl @Inject constructor(
    private val authConfigProvider: AuthConfigProvider,
    private val logger: Logger,
) : EncryptionUtil {

    companion object {
        private const val TAG = "EncryptionUtilImpl"
    }

    /**
     * Decrypts Base64 data made of a 16-byte IV followed by the AES/CBC ciphertext.
     *
     * @param data Base64-encoded IV and ciphertext
     * @param key Base64-encoded key, zero-padded to 16 bytes if shorter
     * @return Decrypted plaintext, or empty string on failure
     */
    private fun decrypt(data: String?, key: String): String {
        return try {
            val keyBytes =
                padKeyTo16Bytes(java.util.Base64.getDecoder().decode(key)) // Decode the Base64 key
            val secretKey = SecretKeySpec(keyBytes, "AES")

            // Decode the Base64 encoded encrypted data
            val decodedData = java.util.Base64.getDecoder().decode(data)

            // Extract the IV (first 16 bytes)
            val iv = decodedData.copyOfRange(0, 16)
            // Data shorter than the 16-byte IV makes copyOfRange throw, which also ends in the
            // catch and returns "".
            val encryptedBytes = decodedData.copyOfRange(16, decodedData.size)

            val ivParameterSpec = IvParameterSpec(iv)

            // Must match the transformation used in encrypt, or decryption fails and returns "".
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

            val decryptedBytes = cipher.doFinal(encryptedBytes)
            String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            logger.debug(TAG, "Failed to decrypt the data" + e)
            ""
        }
    }

    /**
     * Encrypts the text with AES/CBC/PKCS5Padding and a random 16-byte IV.
     *
     * @param plain email to encrypt
     * @param key Base64-encoded key, zero-padded to 16 bytes if shorter
     * @return Base64-encoded ciphertext with prepended IV, or empty string on failure
     */
    private fun encrypt(plain: String, key: String): String {
        return try {
            val keyBytes =
                padKeyTo16Bytes(java.util.Base64.getDecoder().decode(key)) // Decode the Base64 key
            val secretKey = SecretKeySpec(keyBytes, "AES")

            // Generate a random 16-byte IV
            val iv = ByteArray(16)
            // A new random IV on each call means the same email gives a different string each
            // time. Compare values after decrypting, not as ciphertext.
            SecureRandom().nextBytes(iv)

            val ivParameterSpec = IvParameterSpec(iv)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)

            val encryptedBytes = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))

            // The IV goes first because decrypt reads the first 16 bytes as the IV. An email under
            // 16 bytes pads to one block, so the result is 32 bytes, or 44 Base64 characters.
            val combined = iv + encryptedBytes

            // Return the Base64-encoded combined byte array (IV + encrypted data)
            java.util.Base64.getEncoder().encodeToString(combined)
        } catch (e: Exception) {
            logger.debug(TAG, "Failed to encrypt the data" + e)
            ""
        }
    }

    // Helper function to pad the key to 16 bytes
    private fun padKeyTo16Bytes(keyBytes: ByteArray): ByteArray {
        // Longer keys pass through unchanged, and AES takes only 16, 24 or 32 bytes. A 20-byte key
        // fails in cipher.init and the result is "".
        return if (keyBytes.size < 16) {
            keyBytes.copyOf(16) // Copy the key and pad it to 16 bytes
        } else {
            keyBytes // Key is already at least 16 bytes
        }
    }

    /**
     * Decrypts AES-encrypted email address using configured key.
     *
     * @param encryptedEmail The AES-encrypted email address to decrypt
     * @return Decrypted email address as plain text string, or empty string on failure
     *
     * @note
     * - Uses AES/CBC/PKCS5Padding encryption scheme
     * - Uses the key from [authConfigProvider], or an empty key if it is null
     */
    override fun decryptEmail(encryptedEmail: String): String {
        // Get the key from the provider, which might return null.
        val key = authConfigProvider.getEmailEncryptionKey()

        // Use the Elvis operator to provide a default value.
        return decrypt(encryptedEmail, key ?: "")
    }

    /**
     * Encrypts the provided email address using the configured AES encryption key.
     *
     * @param email The plain text email address to encrypt
     * @return Encrypted email as a Base64-encoded string, or empty string on failure
     *
     * @note
     * - Uses AES/CBC/PKCS5Padding encryption scheme
     * - Uses the key from [authConfigProvider], and returns an empty string if it is null or empty
     */
    override fun encryptEmail(email: String): String {
        // Get the key from the provider, which might return null.
        val key = authConfigProvider.getEmailEncryptionKey()

        // Without a key there is nothing to encrypt with, so report failure.
        if (key.isNullOrEmpty()) return ""
        return encrypt(email, key)
    }
}
