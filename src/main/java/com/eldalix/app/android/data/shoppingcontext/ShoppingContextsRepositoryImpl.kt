/*
 * Reads the shopping-contexts remote config string, parses it, maps it to domain form and exposes
 * the contexts list as a StateFlow. The first list is built synchronously while the repository is
 * constructed. After that, a coroutine on the default dispatcher collects config-update signals
 * from the Firebase manager and rebuilds the list each time true is emitted.
 */
package com.eldalix.app.android.data.shoppingcontext

import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.domain.shoppingcontext.model.IntermediateShoppingContext
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ShoppingContextsRepositoryImpl @Inject constructor(
    private val firebaseManager: CostcoFirebaseManager,
    private val configParser: ShoppingContextsConfigParser,
    private val configMapper: ShoppingContextsConfigMapper,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : ShoppingContextsRepository {

    private val coroutineScope: CoroutineScope = CoroutineScope(context = defaultDispatcher)
    /**
     * Built eagerly on the constructing thread, so getContexts returns a populated list before any
     * update signal arrives.
     */
    private val contextsFlow = MutableStateFlow(value = getShoppingContexts())

    init {
        coroutineScope.launch {
            firebaseManager.getConfigUpdatedFlow().collect { isUpdated ->
                if (isUpdated) {
                    contextsFlow.value = getShoppingContexts()
                }
            }
        }
    }

    /**
     * Each call re-reads the current remote value rather than caching it, and keeps only the
     * contexts list from the mapped domain config.
     */
    private fun getShoppingContexts(): List<IntermediateShoppingContext> {
        val configString = firebaseManager.getRemoteConfigStringValue(KEY_FIREBASE_SHOPPING_CONTEXTS)
        return configParser
            .parseContextsConfig(configString)
            .let(configMapper::toDomainConfig)
            .contexts
    }

    override fun getContexts(): StateFlow<List<IntermediateShoppingContext>> = contextsFlow

    companion object {
        private const val KEY_FIREBASE_SHOPPING_CONTEXTS = "shopping_contexts_config"
    }
}
