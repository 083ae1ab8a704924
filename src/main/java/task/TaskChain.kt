package task

import android.util.Log

/**
 * A start-up task graph: [sons] hangs tasks under a task, [graphics] gives the first tasks, and
 * [startUp] runs every task once, each after all the tasks it hangs under, in the order given.
 */
class TaskChain(private val creator: TaskCreator) {
    private var debuggable = false
    private val parents = LinkedHashMap<String, MutableList<String>>()
    private val sons = LinkedHashMap<String, MutableList<String>>()
    private var heads: Array<String> = emptyArray()

    fun debuggable(debuggable: Boolean): TaskChain {
        this.debuggable = debuggable
        return this
    }

    /** Hangs [children] under [parent]: each starts only after [parent] has finished. */
    fun sons(parent: String, vararg children: String) {
        children.forEach {
            sons.getOrPut(parent) { mutableListOf() }.add(it)
            parents.getOrPut(it) { mutableListOf() }.add(parent)
        }
    }

    /** [block] builds the graph with [sons] and returns the tasks that start it. */
    fun graphics(block: TaskChain.() -> Array<String>): TaskChain {
        heads = block()
        return this
    }

    fun startUp() {
        val finished = HashSet<String>()
        val queue = ArrayDeque(heads.toList())
        while (queue.isNotEmpty()) {
            val name = queue.removeFirst()
            if (name in finished || parents[name].orEmpty().any { it !in finished }) continue
            val start = System.currentTimeMillis()
            creator.createTask(name).run(name)
            finished.add(name)
            if (debuggable) Log.d("TaskChain", "$name finished in ${System.currentTimeMillis() - start} ms")
            queue.addAll(sons[name].orEmpty())
        }
    }
}
