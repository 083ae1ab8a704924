/*
 * Single-method callback signalled when a task finishes, carrying no result or error.
 */
package app.common

public interface TaskCallback {
    fun onComplete()
}
