/*
 * A MultiStateView shows exactly one of these at a time.
 */
package multistate

/**
 * 页面/列表的加载状态
 */
enum class LoadState {
    LOADING,
    EMPTY,
    ERROR,
    CONTENT
}
