/*
 * Adapts TaskListener to optional lambdas. Each setter stores one callback, and each listener
 * method passes the task to that lambda. If none was set, the method does nothing.
 */
package app.task

import task.Task

class TaskCallbacks:TaskListener {

    private var onStart: ((Task) -> Unit)? = null

    private var onRunning: ((Task) -> Unit)? = null

    private var onFinish: ((Task) -> Unit)? = null

    private var onRelease: ((Task) -> Unit)? = null



    override fun onStart(task: Task) {
        onStart?.invoke(task)
    }

    override fun onRunning(task: Task) {
        onRunning?.invoke(task)
    }

    override fun onFinish(task: Task) {
        onFinish?.invoke(task)
    }

    override fun onRelease(task: Task) {
        onRelease?.invoke(task)
    }
    fun setOnRelease(onRelease: ((Task) -> Unit)){
        // A later call replaces the earlier callback, so only one is kept per event.
        this.onRelease = onRelease
    }
    fun setOnFinish(onFinish: ((Task) -> Unit)){
        this.onFinish = onFinish
    }
    fun setOnRunning(onRunning: ((Task) -> Unit)){
        this.onRunning = onRunning
    }
    fun setOnStart(onStart: ((Task) -> Unit)){
        this.onStart = onStart
    }
}
