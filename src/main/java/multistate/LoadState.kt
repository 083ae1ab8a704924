package multistate

/**
 * What a page or list shows: loading, nothing, an error or its content.
 */
enum class LoadState {
    LOADING,
    EMPTY,
    ERROR,
    CONTENT,
}
