package task

/**
 * One start-up task of a [TaskChain]. The chain names it and runs it once, after every task it
 * hangs under has finished.
 */
abstract class Task {

    /** Does the task's work; [name] is the name the chain created it under. */
    abstract fun run(name: String)
}
