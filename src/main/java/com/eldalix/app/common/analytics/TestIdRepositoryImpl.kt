package com.eldalix.app.common.analytics

import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class TestIdRepositoryImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager
) : TestIdRepository {
    private var _testId: String = ""

    override fun getTestId(): String = _testId

    init {
        loadTestIdFromDataStore()
    }

    /**
     * Returns at once while a background coroutine loads, so testId stays empty until the load
     * finishes.
     */
    override fun loadTestIdFromDataStore() {
        CoroutineScope(Dispatchers.IO).launch {
            _testId = dataStorePrefManager.getAdobeTestId()
        }
    }

    /**
     * The in-memory value changes only after the store write completes.
     */
    override fun setTestId(testId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            dataStorePrefManager.setAdobeTestId(testId)
            _testId = testId
        }
    }
}
