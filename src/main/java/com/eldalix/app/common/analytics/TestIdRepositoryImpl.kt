/*
 * Holds a test id in memory, backed by the data store. The initial load and every setTestId run on
 * IO coroutines under one mutex, while getTestId reads the field without waiting.
 */
package com.eldalix.app.common.analytics

import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class TestIdRepositoryImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager
) : TestIdRepository {
    /**
     * Volatile so that a value written on an IO thread is visible to getTestId callers on other
     * threads; until the load finishes, they see the initial empty value.
     */
    @Volatile
    private var _testId: String = ""
    private val testIdMutex = Mutex()

    override fun getTestId(): String = _testId

    init {
        loadTestIdFromDataStore()
    }

    override fun loadTestIdFromDataStore() {
        CoroutineScope(Dispatchers.IO).launch {
            testIdMutex.withLock {
                _testId = dataStorePrefManager.getAdobeTestId()
            }
        }
    }

    override fun setTestId(testId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            testIdMutex.withLock {
                // The store is written before the field, so a load that takes the lock later still
                // reads this new id.
                dataStorePrefManager.setAdobeTestId(testId)
                _testId = testId
            }
        }
    }
}
