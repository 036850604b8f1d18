/*
 * Caches the boolean remote-configuration value for native_pdp_enabled and announces when it
 * changes. The value is read once at construction and read again after each ConfigurationState the
 * store reports, in a coroutine on the default dispatcher. A mutex serialises the
 * compare-and-update of the cached value. Only an actual change emits, carrying that state's
 * isRefresh flag, on the shared flow that getConfigUpdatedFlow returns.
 */
package com.eldalix.app.productdetaillanding.data

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.ui.featureflag.ProductDetailLandingFeatureFlag
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProductDetailLandingConfigProviderImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val configuration: Configuration,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : ProductDetailLandingConfigProvider, ProductDetailLandingFeatureFlag {

    companion object {
        const val KEY_PRODUCT_DETAIL_LANDING_ENABLED = "native_pdp_enabled"
    }

    /**
     * Has no replay and no buffer, so a change emitted while nothing collects is dropped, and late
     * collectors see only later changes.
     */
    private val updateFlow = MutableSharedFlow<Boolean>()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    private val updateMutex = Mutex()

    /**
     * Null means the key had no value. The change check compares nullable values, so a move from
     * null to false still emits even though the reported flag stays false.
     */
    private var productDetailLandingEnabled: Boolean? = null

    init {
        productDetailLandingEnabled = getProductDetailLandingEnabled()
        store.state.addObserver { state ->
            if (state is ConfigurationState) {
                coroutineScope.launch {
                    updateMutex.withLock {
                    val configRefreshStatus = getProductDetailLandingEnabled()
                    if (productDetailLandingEnabled != configRefreshStatus) {
                        productDetailLandingEnabled = configRefreshStatus
                        updateFlow.emit(state.isRefresh)
                    }
                    }
                }
            }
        }
    }

    private fun getProductDetailLandingEnabled(): Boolean? {
        return configuration.getValue(KEY_PRODUCT_DETAIL_LANDING_ENABLED, Boolean::class.java)
    }

    override fun getConfigUpdatedFlow(): Flow<Boolean> {
        return updateFlow
    }

    override fun isNativeProductDetailLandingEnabled(): Boolean =
        productDetailLandingEnabled ?: false

    override fun isNativeProductDetailLandingFlagOn(): Boolean {
        return isNativeProductDetailLandingEnabled()
    }
}
