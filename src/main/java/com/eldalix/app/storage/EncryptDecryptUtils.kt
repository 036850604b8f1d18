/*
 * Converts strings and CoreDigitalCardType objects to Base64 AES/CBC ciphertext and back, with the
 * key derived by PBKDF2 from the companion constants. Each public call builds a fresh Cipher
 * through initCipherEncryptMode or initCipherDecryptMode, so calls share no cipher state.
 * decryptObj repeats the decrypt steps, then parses the plaintext with the same injected Json that
 * encrypt serializes with.
 */
package com.eldalix.app.storage

import android.util.Base64
import android.util.Log
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class EncryptDecryptUtils @Inject constructor(
    private val json: Json // Inject the Json instance
) {

    fun encrypt(string: String): String {
        val encryptCipher = initCipherEncryptMode()
        // Flag 0 is Base64.DEFAULT, which wraps long output with newlines; both decrypt paths
        // decode with the same flag, which accepts them.
        return Base64.encodeToString(encryptCipher.doFinal(string.toByteArray(StandardCharsets.UTF_8)), 0)
    }

    fun encrypt(coreDigitalCardType: CoreDigitalCardType): String {
        return encrypt(json.encodeToString(coreDigitalCardType))
    }

    /**
     * The IV is the same on every call, and so is the key, so encrypting the same text twice gives
     * identical Base64 output.
     */
    private fun getIvParameterSpec(): IvParameterSpec {
        val bytes = ByteArray(16) // Zero-filled IV
        return IvParameterSpec(bytes)
    }

    /**
     * It is re-run inside both cipher builders, so every encrypt or decrypt pays the full
     * ITERATION_COUNT rounds of PBKDF2 before working.
     */
    private fun getKeyFromPassword(): SecretKey {
        val factory = SecretKeyFactory.getInstance(SECRET_KEY_FACTORY_ALGORITHM)
        val spec = PBEKeySpec(PASSWORD.toCharArray(), SALT.toByteArray(), ITERATION_COUNT, KEY_LENGTH)
        return SecretKeySpec(factory.generateSecret(spec)
            .encoded, SECRET_KEY_ALGORITHM)
    }

    private fun initCipherDecryptMode(): Cipher {
        val cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, getKeyFromPassword(), getIvParameterSpec())
        return cipher
    }

    private fun initCipherEncryptMode(): Cipher {
        val cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, getKeyFromPassword(), getIvParameterSpec())
        return cipher
    }

    fun decrypt(string: String): String? {
        val decryptCipher = initCipherDecryptMode()
        // Only IllegalArgumentException from Base64.decode becomes null; exceptions from doFinal,
        // such as a padding failure on foreign ciphertext, reach the caller.
        val eufCoreDataJsonStr = try {
            Base64.decode(string, 0).let {
                String(decryptCipher.doFinal(it), StandardCharsets.UTF_8)
            }
        } catch (e: IllegalArgumentException) {
            Log.e("Decrypt", "Failed to base64 decode the string: $string", e)
            null
        }
        return eufCoreDataJsonStr
    }

    fun decryptObj(string: String): CoreDigitalCardType {
        val decryptCipher = initCipherDecryptMode()

        val eufCoreDataJsonStr = try {
            Base64.decode(string, 0).let {
                String(decryptCipher.doFinal(it), StandardCharsets.UTF_8)
            }
        } catch (e: IllegalArgumentException) {
            Log.e("Decrypt", "Failed to base64 decode the string: $string", e)
            // Returning a default object keeps the result non-null for undecodable input.
            return CoreDigitalCardType()
        }

        if (eufCoreDataJsonStr.isNullOrBlank()) {
            Log.e("Decrypt", "Decrypted string is empty.")
            return CoreDigitalCardType()
        }

        // Malformed JSON and any other parse error fall back to a default object, so an exception
        // that escapes this method comes from cipher setup or doFinal.
        return try {
            json.decodeFromString<CoreDigitalCardType>(eufCoreDataJsonStr)
        } catch (e: SerializationException) {
            Log.e("Decrypt", "Invalid JSON format for CoreDigitalCardType", e)
            CoreDigitalCardType()
        } catch (e: Exception) {
            Log.e("Decrypt", "Unexpected error during deserialization", e)
            CoreDigitalCardType()
        }
    }

    /**
     * Every instance and every install derives the same key from these constants; changing any of
     * them stops previously stored ciphertext from decrypting.
     */
    companion object {
        private const val ENCRYPTION_ALGORITHM = "AES/CBC/PKCS5Padding"
        private const val SECRET_KEY_FACTORY_ALGORITHM = "PBKDF2WithHmacSHA256"
        private const val PASSWORD = "PBKDF2/AES/SHA256/Password"
        private const val SALT = "PBKDF2/AES/SHA256/Salt"
        private const val ITERATION_COUNT = 65536 // 2^16
        private const val KEY_LENGTH = 256
        private const val SECRET_KEY_ALGORITHM = "AES"
    }
}
