/*
 * Carries a request's state from MainViewModel to its observers, with data set only on SUCCESS and
 * message only on ERROR.
 */
package com.branenor.secureshieldvpn.network

/**
 * One step of a request: LOADING, then SUCCESS with its data or ERROR with the failure's message.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)

        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
    }
}
