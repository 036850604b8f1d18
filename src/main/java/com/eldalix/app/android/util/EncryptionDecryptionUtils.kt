/*
 * Turns a CoreDigitalCardType into JSON, encrypts it with AES in CBC mode and returns the result
 * as Base64 text, and decryptObj reverses those steps. Both directions derive the key with PBKDF2
 * from the fixed constants and build the same IV, so text from encrypt can be read back by
 * decryptObj.
 */
package com.eldalix.app.android.util

import android.util.Base64
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncryptionDecryptionUtils @Inject constructor() {

    companion object {
        private const val PASSWORD = "PBKDF2/AES/SHA256/Password"
        private const val SALT = "PBKDF2/AES/SHA256/Salt"
        private const val ITERATION_COUNT = 65536 //iterations
        /**
         * 256 bits gives a 32-byte key, which selects AES-256.
         */
        private const val KEY_LENGTH = 256 //bits
        private const val SECRET_KEY_FACTORY_ALGORITHM = "PBKDF2WithHmacSHA256"
        private const val SECRET_KEY_ALGORITHM = "AES"
        private const val ENCRYPTION_ALGORITHM = "AES/CBC/PKCS5Padding"
    }

    suspend fun encrypt(token: String): String {
        val cipher = initCipherEncryptMode()
        val tokenInBytes = token.toByteArray(Charsets.UTF_8)
        val encryptedToken = cipher.doFinal(tokenInBytes)
        // Base64.DEFAULT adds line breaks to long output, and decoding with the same flag accepts
        // them.
        return Base64.encodeToString(encryptedToken, Base64.DEFAULT)
    }

    suspend fun encrypt(type: CoreDigitalCardType): String {
        val token = Gson().toJson(type)
        return encrypt(token)
    }

    /**
     * 16 bytes matches the AES block size that CBC needs for its IV, and both cipher modes build
     * it the same way.
     */
    private fun getIvParameterSpec(): IvParameterSpec {
        val iv = ByteArray(16)
        return IvParameterSpec(iv)
    }

    /**
     * Runs the PBKDF2 derivation again on each call, then rewraps the raw bytes as an AES key so
     * the cipher accepts them.
     */
    private fun getKeyFromPassword(): SecretKey {
        val secretKeyFactory = SecretKeyFactory.getInstance(SECRET_KEY_FACTORY_ALGORITHM)
        val keySpec = PBEKeySpec(PASSWORD.toCharArray(), SALT.toByteArray(), ITERATION_COUNT, KEY_LENGTH)
        val secret = secretKeyFactory.generateSecret(keySpec)
        return SecretKeySpec(secret.encoded, SECRET_KEY_ALGORITHM)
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

    suspend fun decryptObj(encryptedObj: String): CoreDigitalCardType {
        val cipher = initCipherDecryptMode()
        val decodedToken = Base64.decode(encryptedObj, Base64.DEFAULT)
        // Can throw when the padding check fails, for example if the data was encrypted with a
        // different key.
        val decryptedToken = cipher.doFinal(decodedToken)
        val value = kotlin.text.String(decryptedToken, charset = Charsets.UTF_8)
        val userDetailsType = object : TypeToken<CoreDigitalCardType>() {}.type
        return Gson().fromJson(value, userDetailsType)
    }

}
