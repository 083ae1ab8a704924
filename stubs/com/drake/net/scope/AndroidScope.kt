// Stand-in for Net's com.drake.net.scope.AndroidScope (com.github.liangjingkanji:Net 3.x, served by no
// registry here): a coroutine scope that runs one block, hands its failure to catch{} and is cancelled when its
// lifecycle reaches the given event.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope, Closeable {
    private var onError: (AndroidScope.(e: Throwable) -> Unit)? = null

    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e -> handleError(e) }

    init {
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
    }

    internal open fun start(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launch { block() }.invokeOnCompletion { finish(it) }
        return this
    }

    /** Called with what the block threw (cancellation aside); without it the failure is printed. */
    fun catch(block: AndroidScope.(e: Throwable) -> Unit): AndroidScope {
        onError = block
        return this
    }

    protected open fun handleError(e: Throwable) {
        onError?.invoke(this, e) ?: e.printStackTrace()
    }

    protected open fun finish(e: Throwable?) {}

    override fun close() = cancel()
}
