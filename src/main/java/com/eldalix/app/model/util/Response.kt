package com.eldalix.app.model.util

/**
 * Wrapper class used to encapsulate the state of an async operation in terms of: success, error or
 * loading.
 *
 */
sealed class Response<out T>() {
    /**
     * Used to signify when loading data from an API.
     *
     *@property data Model object that can be used, for example, to display cached data while
     * the current call is loading.
     */
    class Loading<out T>(val data: T? = null) : Response<T>()

    /**
     * Used to signify when loading data from an API has succeeded.
     * Data from successful request accessible via data property.
     *
     * @property data Model object from response
     */
    class Success<out T>(val data: T) : Response<T>()

    /**
     * Used to signify when loading data from an API has encountered an error, such as network
     * connectivity issues.
     *
     * @property message Error message that should be presented to end user
     * @property param1 Additional value from original request encapsulated for extended use, such as
     * logging.
     */
    class Error<out T>(val code: Int? = null, val message: String? = "", val param1: String? = null) :
        Response<T>()

    /**
     * Used to signify when the data loading operation has encountered an internal App exception
     *
     * @property e Exception thrown by the App's operation
     * @property param1 Additional value from original request encapsulated for extended use, such as
     * logging.
     */
    class Exception<out T>(val e: Throwable, val param1: String? = null) : Response<T>()
}
