/*
 * A result in four states. getData returns the payload only for Success and null otherwise.
 */
package com.zendavia.jedy_core_sdk.data.models

sealed class Resource<out T> {

    fun getData(): T? = (this as? Success)?.data

    object Initial : Resource<Nothing>()

    object Loading : Resource<Nothing>()

    data class Success<out T>(@JvmField val data: T) : Resource<T>()

    data class Error(@JvmField val error: Throwable) : Resource<Nothing>()

    /**
     * An Error prints its message, or the throwable itself when the message is null.
     */
    override fun toString(): String = when (this) {
        Initial -> "Initial"
        is Success -> "Success[data=$data]"
        is Error -> "Error[exception=${error.message ?: error}]"
        Loading -> "Loading"
    }
}
