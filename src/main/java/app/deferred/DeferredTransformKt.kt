/*
 * Wraps the receiver Deferred and a mapping block into a DeferredTransform.
 */
package app.deferred

import kotlinx.coroutines.Deferred

fun <T, R> Deferred<T>.of(block: (T) -> R) = DeferredTransform(this, block)
