/*
 * Declares encrypting any value to a string and decrypting a string back to a requested class,
 * optionally through a Cipher prepared by initCipherMode for a named key.
 */
package com.eldalix.app.core.encryptionDecryption

import javax.crypto.Cipher
import kotlin.reflect.KClass

interface CryptoManager {
    suspend fun decrypt(encoded:String, type:KClass<*>, cipher: Cipher? = null, requireAuth: Boolean = false):Any?
    suspend fun encrypt(value: Any, cipher: Cipher? = null, requireAuth: Boolean = false): String
    fun initCipherMode(mode: Int, keyName: String? = KEY_NAME, requireAuth: Boolean = false): Cipher

    companion object {
        const val KEY_NAME = "default_key"
        /**
         * These mirror Cipher's mode constants, so they can be passed straight to initCipherMode.
         */
        const val ENCRYPT_MODE = Cipher.ENCRYPT_MODE
        const val DECRYPT_MODE = Cipher.DECRYPT_MODE
    }
}
