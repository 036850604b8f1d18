package com.eldalix.app.core.encryptionDecryption

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Singleton
class CryptoManagerImpl @Inject constructor() : CryptoManager {
    // Decrypt mode may start from any IV: the IV that encrypt() stores ahead of the ciphertext
    // decrypts as one leading block, which decrypt() drops, and CBC then chains from that stored IV.
    private val ivParams = IvParameterSpec(ByteArray(IV_SIZE))

    private fun getCipher(): Cipher {
        // Resolves to AES/CBC/PKCS7Padding. This must match the block mode and padding the
        // keystore key was generated with, or cipher init fails.
        val transformation = "$ENCRYPTION_ALGORITHM/$BLOCK_MODE/$PADDING"
        return Cipher.getInstance(transformation)
    }

    private fun getOrCreateSecretKey(keyName: String?, requireAuth: Boolean): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

        // If Secretkey was previously created for that keyName, then grab and return it.
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }
        // if you reach here, then a new SecretKey must be generated for that keyName
        val paramsBuilder = KeyGenParameterSpec.Builder(
            keyName ?: CryptoManager.KEY_NAME,
            KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
        )
        // An existing alias is returned as stored, so these settings and requireAuth apply only
        // when the key is first generated.
        paramsBuilder.apply {
            setBlockModes(BLOCK_MODE)
            setEncryptionPaddings(PADDING)
            setKeySize(KEY_SIZE)
            if (requireAuth){
                // Each use of the key then needs the user to have authenticated.
                setUserAuthenticationRequired(requireAuth)
                // The key stays usable after new biometrics are enrolled.
                setInvalidatedByBiometricEnrollment(false)
            }

        }

        val keyGenParams = paramsBuilder.build()
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            ANDROID_KEYSTORE
        )
        keyGenerator.init(keyGenParams)
        // The key material stays inside the Android keystore; only a handle is returned.
        return keyGenerator.generateKey()
    }

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override suspend fun decrypt(encoded: String, type: KClass<*>, cipher: Cipher?, requireAuth: Boolean): Any? {
        // DEFAULT decoding skips the line breaks that DEFAULT encoding inserts every 76
        // characters.
        val encryptedBytes = Base64.decode(encoded, Base64.DEFAULT)
        val decryptedString =  when(cipher){
            null -> {
                val cipher = initCipherMode(
                    mode = Cipher.DECRYPT_MODE,
                    requireAuth = requireAuth
                )
                cipher.doFinal(encryptedBytes).let { String(it, IV_SIZE, it.size - IV_SIZE, StandardCharsets.UTF_8) }
            }
            else ->{
                cipher.doFinal(encryptedBytes).let { String(it, IV_SIZE, it.size - IV_SIZE) }
            }

        }
        // Strings are encrypted raw, not JSON-quoted, so they skip JSON decoding. Any other type
        // needs a generated serializer, or serializer() throws.
        return if(type == String::class){
            decryptedString

        }
        else{
            val serializer = type.serializer() as DeserializationStrategy<Any>
            Json.decodeFromString(serializer, decryptedString)
        }
    }

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override suspend fun encrypt(value: Any, cipher: Cipher?, requireAuth: Boolean): String {
        // The JSON comes from the runtime class, so decrypt must be given that same class.
        val stringValue = if(value is String) value else Json.encodeToString(value::class.serializer() as SerializationStrategy<Any>, value)
        // A supplied cipher is used as given and must already be in encrypt mode. The cipher's IV
        // is stored ahead of the ciphertext.
        return cipher?.let{
            Base64.encodeToString(cipher.iv + cipher.doFinal(stringValue.toByteArray(StandardCharsets.UTF_8)), Base64.DEFAULT)
        } ?: Base64.encodeToString(
            initCipherMode(
                mode = CryptoManager.ENCRYPT_MODE,
                requireAuth = requireAuth
            ).run { iv + doFinal(stringValue.toByteArray(StandardCharsets.UTF_8)) },
            Base64.DEFAULT
        )
    }


    override fun initCipherMode(mode: Int, keyName: String?, requireAuth: Boolean): Cipher{
        return when(mode){
            CryptoManager.ENCRYPT_MODE -> {
                val cipher = getCipher()
                cipher.init(mode, getOrCreateSecretKey(keyName, requireAuth))
                // Keystore AES keys generate their own random 16-byte IV here; encrypt() stores it
                // with the ciphertext.
                cipher

            }
            else -> {
                val cipher = getCipher()
                // Any IV serves here; see ivParams.
                cipher.init(mode, getOrCreateSecretKey(keyName, requireAuth), ivParams)
                cipher
            }
        }
    }

    companion object {
        private const val KEY_SIZE = 256
        private const val IV_SIZE = 16
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
        private const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7
    }
}
