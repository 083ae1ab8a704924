/*
 * Models a load as in progress, a non-null success value, or a failure carrying its throwable.
 */
package app.common

sealed class LoadResult<out T> {
    object Loading : LoadResult<Nothing>()
    data class Success<T : Any>(val data: T) : LoadResult<T>()
    data class Error(val exception: Throwable) : LoadResult<Nothing>()
}
