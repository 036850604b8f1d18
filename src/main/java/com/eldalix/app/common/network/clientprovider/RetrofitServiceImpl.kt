package com.eldalix.app.common.network.clientprovider

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.eldalix.app.common.network.APIService
import com.eldalix.app.common.network.DataRequest
import com.eldalix.app.common.network.interceptor.ConnectivityInterceptor
import com.eldalix.app.common.network.interceptor.DefaultHeaderInterceptor
import com.eldalix.app.common.network.interceptor.LoggerInterceptor
import com.eldalix.app.common.network.interceptor.RetryInterceptor
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.collections.emptySet

import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter

class RetrofitServiceImpl @Inject constructor(
    val logger: Logger,
    private val jsonConverter: Converter.Factory,
    private val store: Store<GlobalAppState>,
    @ApplicationContext private val appContext: Context
) : RetrofitService {

    /**
     * Field-injected after construction; it must be set before configService, because
     * createRetrofitService calls it.
     */
    @Inject
    lateinit var retrofitFactory: RetrofitProvider.Factory

    /**
     * Written only by configService and read by every client builder below, so no builder may run
     * before configService.
     */
    private lateinit var requestInfo: DataRequest
    /**
     * Both services share one Retrofit provider and one OkHttp client, because they are assigned
     * together.
     */
    private lateinit var apiServiceWithKotlinx: APIService
    private lateinit var apiServiceWithGson: APIService

    companion object {
        private const val DIR_NAME = "network_cache"
        /**
         * The disk cache is limited to 10 MiB, which is 10,485,760 bytes.
         */
        private const val MAXSIZE = 10L * 1024 * 1024
        /**
         * Used in seconds for both connect and read timeouts when requestInfo.timeout is null.
         */
        private const val TIMEOUT = 10L
    }


    /**
     * create instance for service
     */
    override fun configService(dataRequest: DataRequest) {
        // requestInfo is replaced on every call, but services that already exist are not rebuilt,
        // so a later request's settings do not reach them.
        requestInfo = dataRequest
        createRetrofitService()
    }

    /**
     * Throws if configService was never called or returned early on an invalid base URL, because
     * the lateinit fields are then unset.
     */
    override fun getApiService(converterType: NetworkRequest.ConverterType): APIService {
        return when (converterType) {
            NetworkRequest.ConverterType.KOTLINX -> apiServiceWithKotlinx
            NetworkRequest.ConverterType.GSON -> apiServiceWithGson
        }
    }

    private fun createRetrofitService() {
        // On an invalid URL the method returns without error and leaves both services unset.
        if (!isBaseUrlValid(getBaseUrl()))
            return

        // Services that were already created are reused
        if (!::apiServiceWithKotlinx.isInitialized || !::apiServiceWithGson.isInitialized) {
            // A null or false isSSLEnable selects the client without a certificate pinner.
            val defaultClient = if (requestInfo.isSSLEnable == true) {
                getClient()
            } else {
                getUnSafeClient()
            }
            // Inside run, the two create calls resolve on the provider receiver. The outer private
            // createRetrofitService returns Unit and could not be assigned to an APIService.
            retrofitFactory.create(getBaseUrl(),
                defaultClient).run {
                apiServiceWithKotlinx = createRetrofitService()
                apiServiceWithGson = createGsonRetrofitService()
            }
        }
    }

    /**
     * Build the OkHttp client with the request interceptors, logger, cache, timeouts and certificate pinning
     */
    private fun getClient(): OkHttpClient {
        // Application interceptors run in the order added: connectivity, then headers, then retry.
        // The logging interceptor is a network interceptor, so it sees each attempt that reaches
        // the network, not cache hits. For example, a timeout of 30 gives 30 s for connect and
        // read, and null gives 10 s.
        return OkHttpClient.Builder()
            .addInterceptor(getConnectionInterceptor())
            .addNetworkInterceptor(getLoggingInterceptor())
            .addInterceptor(
                getDefaultHeaderInterceptor(
                    requestInfo.globalHeader,
                    requestInfo.envHeaders,
                    requestInfo.endPointHeaders,
                    requestInfo.isCacheEnable,
                    requestInfo.cacheMaxAge
                )
            )
            .addInterceptor(
                getRetryInterceptor(
                    requestInfo.maxErrorRetry,
                    requestInfo.exponentialBackoffBase,
                    requestInfo.exponentialBackoffScale,
                    requestInfo.retryErrorCodes
                )
            )
            .cache(getCache())
            .connectTimeout(requestInfo.timeout?.toLong() ?: TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(requestInfo.timeout?.toLong() ?: TIMEOUT, TimeUnit.SECONDS)
            .certificatePinner(getCertificatePinner())
            .addChuckerInterceptor()
            .build()
    }

    /**
     * Build the OkHttp client without certificate pinning
     */
    private fun getUnSafeClient(): OkHttpClient {
        // Builds the same chain and timeouts as getClient, except that no certificate pinner is
        // set.
        return OkHttpClient.Builder()
            .addInterceptor(getConnectionInterceptor())
            .addNetworkInterceptor(getLoggingInterceptor())
            .addInterceptor(
                getDefaultHeaderInterceptor(
                    requestInfo.globalHeader,
                    requestInfo.envHeaders,
                    requestInfo.endPointHeaders,
                    requestInfo.isCacheEnable,
                    requestInfo.cacheMaxAge
                )
            )
            .addInterceptor(
                getRetryInterceptor(
                    requestInfo.maxErrorRetry,
                    requestInfo.exponentialBackoffBase,
                    requestInfo.exponentialBackoffScale,
                    requestInfo.retryErrorCodes
                )
            )
            .cache(getCache())
            .connectTimeout(requestInfo.timeout?.toLong() ?: TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(requestInfo.timeout?.toLong() ?: TIMEOUT, TimeUnit.SECONDS)
            .allowAllCerts()
            .addChuckerInterceptor()
            .build()
    }

    private fun OkHttpClient.Builder.allowAllCerts(): OkHttpClient.Builder {
        return this
    }

    private fun OkHttpClient.Builder.addChuckerInterceptor(): OkHttpClient.Builder {
        return this
    }

    /**
     * Get the default header interceptor
     */
    private fun getDefaultHeaderInterceptor(
        globalHeader: Map<String, String>?,
        envHeader: Map<String, String>?,
        endPointHeader: Map<String, String>?,
        isCacheEnable: Boolean?,
        cacheMaxAge: Int?
    ): Interceptor {
        return DefaultHeaderInterceptor(
            globalHeader,
            envHeader,
            endPointHeader,
            isCacheEnable,
            cacheMaxAge
        )
    }

    /**
     * Get the connectivity interceptor
     */
    private fun getConnectionInterceptor(): Interceptor {
        return ConnectivityInterceptor(store)
    }

    /**
     * Get the retry interceptor
     */
    private fun getRetryInterceptor(
        maxErrorRetry: Int?,
        exponentialBackoffBase: Int?,
        exponentialBackoffScale: Int?,
        retryErrorCodes: List<Int>?
    ): Interceptor {
        // A null backoff base or scale is passed on as 0, while a null maxErrorRetry or
        // retryErrorCodes is passed on unchanged.
        return RetryInterceptor(
            maxErrorRetry,
            exponentialBackoffBase ?: 0,
            exponentialBackoffScale ?: 0,
            retryErrorCodes
        )
    }

    /**
     * Get the logger interceptor
     */
    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor(LoggerInterceptor(logger))
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        logging.level = HttpLoggingInterceptor.Level.BODY
        return logging
    }

    /**
     * Get the cache
     */
    private fun getCache(): Cache {
        // Each call creates a new Cache object over the same "network_cache" directory inside the
        // app's cache directory.
        val cacheDir = File(appContext.cacheDir, DIR_NAME)
        return Cache(cacheDir, MAXSIZE)
    }

    /**
     * Get the Chucker interceptor
     */
    private fun getChuckerInterceptor(): ChuckerInterceptor {
        return ChuckerInterceptor.Builder(appContext)
            .collector(ChuckerCollector(appContext))
            .maxContentLength(250000L)
            .redactHeaders(emptySet<String>())
            .alwaysReadResponseBody(false)
            .build()
    }

    /**
     * Pin the server certificate key for the domain of the base url
     */
    private fun getCertificatePinner(): CertificatePinner {
        return CertificatePinner.Builder()
            .add(getDomain(), "sha256/" + requestInfo.sslKey)
            .build()
    }



    /**
     * get the base url for the client
     */
    private fun getBaseUrl(): String = requestInfo.baseUri ?: ""

    /**
     * get the domain by split the baseurl
     */
    private fun getDomain(): String {
        var domain = ""
        if (requestInfo.baseUri?.contains("://") == true) {
            val domainPath = requestInfo.baseUri?.split("://")?.get(1)
            val res = if (domainPath?.contains("/") == true) {
                domainPath.split("/")[0]
            } else {
                domainPath ?: ""
            }
            if (res.isNotEmpty()) {
                domain = res
            }
        }
        return domain
    }

    private fun isBaseUrlValid(baseUrl: String): Boolean =
        baseUrl.isNotEmpty() &&
                (baseUrl.startsWith("http://") || baseUrl.startsWith("https://"))
}
