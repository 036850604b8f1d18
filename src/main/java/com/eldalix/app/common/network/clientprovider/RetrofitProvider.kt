/*
 * Builds APIService instances for the base URL and OkHttpClient given to the assisted Factory,
 * while the JSON Converter.Factory and Gson are injected. Each create call builds a fresh Retrofit
 * instance, and the two differ only in the converter that serializes bodies.
 */
package com.eldalix.app.common.network.clientprovider

import com.eldalix.app.common.network.APIService
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider @AssistedInject constructor(
    @Assisted private val baseUrl: String,
    @Assisted private val okHttpClient: OkHttpClient,
    private val jsonConverterFactory: Converter.Factory,
    private val gson: Gson
) {

    @AssistedFactory
    interface Factory {
        fun create(baseUrl: String, okHttpClient: OkHttpClient): RetrofitProvider
    }

    /**
     * Bodies are read and written by the injected Gson.
     */
    fun createGsonRetrofitService(): APIService {
        return Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient).build().create(APIService::class.java)
    }

    /**
     * Bodies go through the injected Converter.Factory instead of Gson.
     */
    fun createRetrofitService(): APIService {
        return Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(jsonConverterFactory)
            .client(okHttpClient).build().create(APIService::class.java)
    }
}
