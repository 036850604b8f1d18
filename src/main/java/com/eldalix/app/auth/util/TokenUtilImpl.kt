/*
 * Keeps the app's authentication values in DataStore preferences, passing refresh tokens and the
 * sub value through KeyStoreManager so they are stored encrypted and returned decrypted. Each of
 * those setters encrypts with encryptToken before writing to DataStorePrefManager, and each
 * matching getter decrypts the stored string only when it is non-null. Token type and the KMSI
 * flag skip the key store and are stored as given. Deletion writes empty strings for text values
 * and null for the KMSI flag, and reset clears the sub value before the passkey refresh token.
 */
package com.eldalix.app.auth.util

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.storage.keystore.KeyStoreManager
import javax.inject.Inject
import javax.inject.Singleton
import org.jetbrains.annotations.VisibleForTesting

@Singleton
class TokenUtilImpl @Inject constructor(
    private val keyStoreManager: KeyStoreManager,
    private val dataStorePrefManager: DataStorePrefManager,
    private val logger: Logger,
) : TokenUtil {

    @VisibleForTesting
    companion object {
        const val TAG = "PasskeyProcess-OAuthProcess-TokenUtilImpl"
    }

    /**
     * Encryption happens before the write, so only the encryptToken output reaches the preference
     * store; the thread name is logged before and after encryptToken to show where the suspend
     * call ran.
     */
    override suspend fun setNonPasskeyRefreshToken(token: String) {
        logger.debug(TAG, "setNonPasskeyRefreshToken)+")
        logger.debug(TAG, "setNonPasskeyRefreshToken)+ current thread = ${Thread.currentThread().name}")
        val refreshToken = keyStoreManager.encryptToken(token)
        logger.debug(
            TAG,
            "setNonPasskeyRefreshToken : encryptToken : current thread = ${Thread.currentThread().name}",
        )

        dataStorePrefManager.setNonPasskeyRefreshToken(refreshToken)
    }

    /**
     * A null stored value short-circuits the let, so the caller gets null and decryptToken is not
     * called.
     */
    override suspend fun getNonPasskeyRefreshToken(): String? {
        val refreshToken = dataStorePrefManager.getNonPasskeyRefreshToken()
        return refreshToken?.let {
            keyStoreManager.decryptToken(it)
        }
    }

    override suspend fun setPasskeyRefreshToken(token: String) {
        logger.debug(TAG, "setPasskeyRefreshToken)+")
        logger.debug(TAG, "setPasskeyRefreshToken)+ current thread = ${Thread.currentThread().name}")
        val refreshToken = keyStoreManager.encryptToken(token)
        logger.debug(
            TAG,
            "setPasskeyRefreshToken : encryptToken : current thread = ${Thread.currentThread().name}",
        )

        dataStorePrefManager.setPasskeyRefreshToken(refreshToken)
    }

    override suspend fun getPasskeyRefreshToken(): String? {
        val refreshToken = dataStorePrefManager.getPasskeyRefreshToken()
        return refreshToken?.let {
            keyStoreManager.decryptToken(it)
        }
    }

    override suspend fun getSubValue(): String? {
        val subValue = dataStorePrefManager.getSubValue()
        return subValue?.let {
            keyStoreManager.decryptToken(it)
        }
    }

    override suspend fun setSubValue(token: String) {
        val subValue = keyStoreManager.encryptToken(token)
        dataStorePrefManager.setSubValue(subValue)
    }

    override suspend fun getTokenType(): String? {
        return dataStorePrefManager.getTokenType()
    }

    override suspend fun setTokenType(token: String) {
        dataStorePrefManager.setTokenType(token)
    }

    override suspend fun reset() {
        deleteSubValue()
        deleteRefreshToken()
    }

    /**
     * An unset flag reads as false here, while initKmsiValue returns the raw nullable value so a
     * caller can tell unset from false.
     */
    override suspend fun getKmsiValue(): Boolean {
        return dataStorePrefManager.getKmsiValue() ?: false
    }

    override suspend fun setKmsiValue(value: Boolean?) {
        dataStorePrefManager.setKmsiValue(value)
    }

    override suspend fun initKmsiValue(): Boolean? {
        return dataStorePrefManager.getKmsiValue()
    }

    override suspend fun deleteKmsi() {
        dataStorePrefManager.setKmsiValue(null)
    }

    /**
     * The empty string goes to the store without passing through encryptToken, and the non-passkey
     * refresh token is left as it was.
     */
    override suspend fun deleteRefreshToken() {
        dataStorePrefManager.setPasskeyRefreshToken("")
    }

    override suspend fun deleteSubValue() {
        dataStorePrefManager.setSubValue("")
    }

    override suspend fun deleteTokenType() {
        dataStorePrefManager.setTokenType("")
    }
}
