package com.eldalix.app.android.data.base

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseRemoteConfigProvider<T>(
    firebaseManager: CostcoFirebaseManager,
    private val analyticsManager: AnalyticsManager,
    defaultDispatcher: CoroutineDispatcher
) : RemoteConfigProvider<T> {
    /**
     * This property is used to cache the DTO.
     */
    private var value: T? = null
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    val configUpdatedFlow: Flow<Boolean> = firebaseManager.configUpdatedFlow

    init {
        coroutineScope.launch {
            // Each config update reloads the DTO. Only a successful load replaces the cache, so a
            // failed reload keeps the previous value.
            firebaseManager.configUpdatedFlow.collect {
                loadConfigDto().onSuccess {
                    value = it
                }
            }
        }
    }

    /**
     * This method returns a DTO of type T from the cache or from a call to
     * the [BaseRemoteConfigProvider.loadConfigDto] method.
     *
     * @return DTO of type T
     */
    override fun getConfigDto(): T {
        return value ?: run {
            loadConfigDto()
                .onSuccess { value = it }
                .onFailure { error ->
                    analyticsManager.reportJsonParseException(error.message.toString())
                    // This return leaves getConfigDto with the default, so the throw in getOrElse
                    // is not reached. The default is not cached, so the next call loads again.
                    return getDefaultDto()
                }.getOrElse { throw it }
        }
    }

    /**
     * This method returns a DTO of type T from the cache or from a call to
     * the [BaseRemoteConfigProvider.loadConfigDto] method.
     *
     * @param fetch If true then call the [BaseRemoteConfigProvider.loadConfigDto] otherwise
     * use the cached value.
     * @return DTO of type T
     */
    override fun getConfigDto(fetch: Boolean?): T {
        // A null or false fetch behaves like the no-argument overload and uses the cache first.
        return if (fetch == true) {
            loadConfigDto()
                .onSuccess {
                    value = it
                }
                .onFailure { error ->
                    analyticsManager.reportJsonParseException(error.message.toString())
                    // This return leaves getConfigDto with the default. Any previously cached
                    // value stays in place.
                    return getDefaultDto()
                }.getOrElse { throw it }
        } else {
            getConfigDto()
        }
    }

    protected abstract fun loadConfigDto(): Result<T>

    protected abstract fun getDefaultDto(): T
}
