/*
 * Wraps a request outcome as a status, an optional payload and an error message, created through
 * the companion factories and read through the status flags.
 */
package it.aci.informatica.acisign.model.network

import androidx.annotation.Keep

@Keep
data class Resource<out T>(val status: Status, val payload: T?, val error: String? = null) {
    /**
     * Check request status
     */
    val isLoading: Boolean
        get() = status === Status.LOADING
    val isSuccess: Boolean
        get() = status === Status.SUCCESS
    /**
     * Only GENERIC_ERROR counts here; CONFIRMED_ERROR and CONFIRMED_ERROR_NEWOTP leave all three
     * flags false.
     */
    val isError: Boolean
        get() = status === Status.GENERIC_ERROR
    

    /**
     * Resource factory
     */
    companion object {

        fun <T> error(error: String?, data: T?): Resource<T> {
            return Resource(Status.GENERIC_ERROR, data, error)
        }

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data)
        }

    }

}
