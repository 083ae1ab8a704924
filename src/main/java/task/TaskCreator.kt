package task

/**
 * Makes the task for a name the chain's graph uses.
 */
interface TaskCreator {

    fun createTask(taskName: String): Task
}
