/*
 * Runs a suspend block as a raw function that takes a continuation, then routes its outcome. The
 * start and run helpers deliver a synchronous value or a thrown exception to the completion
 * themselves. When the block returns COROUTINE_SUSPENDED they leave the completion alone, because
 * the block resumes it later. The startUndispatchedOrReturn family instead runs the block with a
 * ScopeCoroutine as its continuation. It passes the outcome through makeCompletingOnce and returns
 * the value to the caller, or COROUTINE_SUSPENDED when it must wait.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

internal inline fun <T> startBlock(
    block: (Continuation<T>) -> Any?,
    completion: Continuation<T>
) {
    // The block and every later resumption use the continuation returned by probeCoroutineCreated,
    // not completion directly.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The block runs with the completion's thread context installed.
        val value = updateThreadContext(context, null)
        try {
            block.invoke(actualCompletion)
        } finally {
            // Restored in finally, so a block that throws does not leave the context values
            // installed on the thread.
            restoreThreadContext(context, value)
        }
    } catch (e: Throwable) {
        // A synchronous throw is delivered as a failure instead of propagating, so callers see
        // errors only through the completion.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // Example: a block that returns 42 without suspending resumes the completion with success(42)
    // at once.
    if (result != COROUTINE_SUSPENDED) actualCompletion.resumeWith(Result.success(result as T))
}

internal inline fun <R, T> startBlockWithReceiver(
    block: (R, Continuation<T>) -> Any?,
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val value = updateThreadContext(context, null)
        try {
            block.invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, value)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result != COROUTINE_SUSPENDED) actualCompletion.resumeWith(Result.success(result as T))
}

/**
 * Same flow as startBlock, but without installing the completion's thread context around the
 * block.
 */
internal inline fun <T> runBlock(
    block: (Continuation<T>) -> Any?,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        block.invoke(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result != COROUTINE_SUSPENDED) actualCompletion.resumeWith(Result.success(result as T))
}

internal inline fun <R, T> runBlockWithReceiver(
    block: (R, Continuation<T>) -> Any?,
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        block.invoke(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result != COROUTINE_SUSPENDED) actualCompletion.resumeWith(Result.success(result as T))
}

/**
 * Identical to runBlock with the arguments swapped, so the block can trail the call.
 */
internal inline fun <T> runBlockIn(
    completion: Continuation<T>,
    block: (Continuation<T>) -> Any?
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        block.invoke(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result != COROUTINE_SUSPENDED) actualCompletion.resumeWith(Result.success(result as T))
}

internal inline fun <T, R> startUndispatchedOrReturn(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: (R, Continuation<T>) -> Any?
): Any? {
    val result = try {
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // Wrapping the throw lets it pass through makeCompletingOnce like any other result, so
        // children and cancellation are settled first.
        CompletedExceptionally(e)
    }
    if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // Children are still running, and the coroutine will resume its own continuation when they
    // finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    // Example: the block returns 5 with no pending children, makeCompletingOnce yields 5, and 5 is
    // returned.
    return state.unboxState()
}

internal inline fun <T, R> startUndispatchedOrReturnWithTimeout(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: (R, Continuation<T>) -> Any?
): Any? {
    val result = try {
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    when {
        state === COMPLETING_WAITING_CHILDREN -> return COROUTINE_SUSPENDED
        state is CompletedExceptionally -> {
            val cause = state.cause
            val e = cause
            // A timeout raised by this very coroutine is ignored in favour of the block's own result.
            if (e is TimeoutCancellationException && e.coroutine === coroutine) {
                // The raw result is returned without unboxState. A block that threw has its own
                // exception thrown instead of the timeout.
                val r = result
                if (r is CompletedExceptionally) throw r.cause
                return r
            }
            throw cause
        }
        else -> return state.unboxState()
    }
}

/**
 * Takes no receiver and passes nothing to the block, so the block reaches the coroutine only
 * through what it captures.
 */
internal inline fun <T> startUndispatchedOrReturnIf(
    coroutine: ScopeCoroutine<T>,
    predicate: (Throwable) -> Boolean,
    block: () -> Any?
): Any? {
    var result = try {
        block.invoke()
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        // predicate decides whether the coroutine's final exception wins. When it does not, the
        // block's own outcome is used.
        if (predicate(state.cause)) throw state.cause
        if (result is CompletedExceptionally) throw result.cause
    } else {
        result = state.unboxState()
    }
    // Example: the block returns "x", the coroutine ends cancelled and predicate returns false, so
    // "x" is returned.
    return result
}
