/*
 * Starts or resumes coroutines through the continuation's dispatcher, so that a failure during
 * start-up is both delivered to the completion continuation and rethrown to the caller. Each
 * starter wraps its work in runOrResumeWithException, which sends any throwable through
 * resumeWithException.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Reports the failure to the continuation and then rethrows it to the caller.
internal fun Continuation<*>.resumeWithException(exception: Throwable) {
    resumeWith(Result.failure(exception))
    throw exception
}

/**
 * Inline, so block may return from the enclosing function. A caught throwable does not stop here,
 * because resumeWithException rethrows it after the completion has seen it.
 */
internal inline fun Continuation<*>.runOrResumeWithException(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        resumeWithException(e)
    }
}

internal fun <T> (suspend () -> T).startCoroutineSafely(
    completion: Continuation<T>
) {
    completion.runOrResumeWithException {
        // The coroutine is created without interception and then intercepted, so the completion's
        // dispatcher decides where the first step runs.
        val intercepted = createCoroutineUnintercepted(completion).intercepted()
        intercepted.resumeCancellableWith(Result.success(Unit))
    }
}

internal fun <R, T> (suspend R.() -> T).startCoroutineSafelyWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    completion.runOrResumeWithException {
        val intercepted = createCoroutineUnintercepted(receiver, completion).intercepted()
        intercepted.resumeCancellableWith(Result.success(Unit), onCancellation)
    }
}

internal fun Continuation<Unit>.resumeUnitSafely(
    completion: Continuation<*>
) {
    completion.runOrResumeWithException {
        val intercepted = intercepted()
        intercepted.resumeCancellableWith(Result.success(Unit))
    }
}
