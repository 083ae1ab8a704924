/*
 * Callbacks for a task's start, running, finish and release events.
 */
package app.task

import task.Task

interface TaskListener {

    fun onStart(task: Task)

    fun onRunning(task: Task)

    fun onFinish(task: Task)

    fun onRelease(task: Task)
}
