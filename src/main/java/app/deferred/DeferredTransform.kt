/*
 * Holds a Deferred together with a block mapping its value from T to R.
 */
package app.deferred

import kotlinx.coroutines.Deferred

data class DeferredTransform<T, R>(
    val deferred: Deferred<T>,
    val block: ((T) -> R)
)
