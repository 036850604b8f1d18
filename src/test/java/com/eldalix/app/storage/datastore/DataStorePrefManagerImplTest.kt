package com.eldalix.app.storage.datastore

import com.eldalix.app.model.auth.TokenType
import com.eldalix.app.storage.keystore.KeyStoreManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStorePrefManagerImplTest {

    // Marks the text so the test can tell the stored form from the plain one.
    private val keyStore = object : KeyStoreManager {
        override fun encryptToken(token: String) = "enc:" + token.reversed()
        override fun decryptToken(token: String) = token.removePrefix("enc:").reversed()
    }

    private val pref = DataStorePrefImpl(RuntimeEnvironment.getApplication())

    private fun manager() = DataStorePrefManagerImpl(pref, Gson(), keyStore, Dispatchers.Unconfined)

    @Test
    fun preferenceWrittenByOneManagerIsReadBackByAFreshOne() = runBlocking {
        manager().setLocationPermission(true)

        assertTrue(manager().getLocationPermission())
    }

    @Test
    fun plainStoredEmailIsReturnedAndMovedToTheEncryptedKey() = runBlocking {
        pref.setValue("email_address", "member@example.com")

        assertEquals("member@example.com", manager().getUserEmail())
        assertEquals("", pref.getValue("email_address", "").first())
        assertEquals("enc:moc.elpmaxe@rebmem", pref.getValue("email_address_encrypted", "").first())
        // A fresh manager now reads the e-mail back through the key store.
        assertEquals("member@example.com", manager().getUserEmail())
    }

    @Test
    fun tokenTypeFromSignInAndPasskeyHandleBothSurviveARestart() = runBlocking {
        // Sign-in stores the token type, then the passkey details store the authenticator handle.
        val beforeRestart = manager()
        beforeRestart.setTokenType(TokenType.AZURE_ADB2C_PASSKEY.name)
        beforeRestart.setAuthenticatorHandle("handle-1")

        val afterRestart = manager()
        assertEquals(TokenType.AZURE_ADB2C_PASSKEY.name, afterRestart.getTokenType())
        assertEquals("handle-1", afterRestart.getAuthenticatorHandle())
    }

    @Test
    fun failureCountsStoredBeforeARestartAreReadBack() = runBlocking {
        manager().setWCSFailureCount(2)
        manager().setDorroTroFailureCount(3)

        val afterRestart = manager()
        assertEquals(2, afterRestart.getWCSFailureCount())
        assertEquals(3, afterRestart.getDorroTroFailureCount())
    }

    @Test
    fun adobeSourceRegionsOfBothCountriesAreReadBackAfterARestart() = runBlocking {
        manager().setAdobeSourceRegionCA("CA")
        manager().setAdobeSourceRegionUS("US")

        val afterRestart = manager()
        assertEquals("CA", afterRestart.getAdobeSourceRegionCA())
        assertEquals("US", afterRestart.getAdobeSourceRegionUS())
    }

    @Test
    fun distributionCenterChangedAfterAReadIsReturned() = runBlocking {
        val manager = manager()
        manager.setDistributionCenter("847")
        assertEquals("847", manager.getDistributionCenter())

        manager.setDistributionCenter("653")
        assertEquals("653", manager.getDistributionCenter())
    }

    @Test
    fun homeWarehouseStoredAfterAnUnsetReadIsReturned() = runBlocking {
        val manager = manager()
        assertEquals(-1, manager.getHomeWarehouse("member1", null))

        pref.setValue("HomeWarehousemember1", 115)
        assertEquals(115, manager.getHomeWarehouse("member1", null))
    }
}
