/*
 * Stores the home ScreenModel through the Cache base class under
 * BffCacheable.HOME_SCREEN_COMPONENT. Writes use a plain Gson, and reads use a Gson that hands
 * ScreenModel parsing to HomeScreenModelDeserializer.
 */
package com.eldalix.app.nativehome.presentation.cache

import com.eldalix.app.exception.ReturnNullIfException
import com.eldalix.app.nativehome.data.repository.cache.BffCacheable
import com.eldalix.app.nativehome.presentation.deserializer.HomeScreenModelDeserializer
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomeScreenCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val returnNullIfException: ReturnNullIfException,
) : Cache<ScreenModel>(dataStorePrefManager) {

    /**
     * A fresh Gson carrying the custom deserializer is built on every read, and the deserializer
     * is given returnNullIfException.
     */
    override fun fromJson(jsonString: String): ScreenModel? {
        val gsonObj = GsonBuilder()
            .registerTypeAdapter(
                ScreenModel::class.java,
                HomeScreenModelDeserializer(returnNullIfException),
            )
            .create()
        return gsonObj.fromJson(jsonString, object : TypeToken<ScreenModel>() {}.type)
    }

    /**
     * Writes use default reflection-based Gson, so the stored JSON follows the model's own field
     * layout, and the deserializer on the read path must accept that shape.
     */
    override fun toJson(dto: ScreenModel): String {
        return Gson().toJson(dto)
    }

    override val cacheable: Cacheable get() = BffCacheable.HOME_SCREEN_COMPONENT
}
