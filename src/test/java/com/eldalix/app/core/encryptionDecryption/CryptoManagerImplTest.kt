package com.eldalix.app.core.encryptionDecryption

import io.mockk.every
import io.mockk.mockk
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Values kept encrypted with the keystore key read back as they were written. */
@RunWith(RobolectricTestRunner::class)
class CryptoManagerImplTest {

    @Test
    fun aValueEncryptedBeforeARestartDecryptsAfterIt() = runBlocking {
        // The device keystore stands in as one that always holds the same AES key.
        val keyStore = mockk<KeyStoreSpi>(relaxed = true) {
            every { this@mockk["engineGetKey"](any<String>(), any<CharArray>()) } returns SecretKeySpec(ByteArray(32), "AES")
        }
        val provider = object : Provider("AndroidKeyStore", "1", "") {
            init {
                putService(object : Service(this, "KeyStore", "AndroidKeyStore", KeyStoreSpi::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?) = keyStore
                })
            }
        }
        Security.addProvider(provider)
        try {
            val stored = CryptoManagerImpl().encrypt("member@example.com")

            assertEquals("member@example.com", CryptoManagerImpl().decrypt(stored, String::class))
        } finally {
            Security.removeProvider(provider.name)
        }
    }
}
