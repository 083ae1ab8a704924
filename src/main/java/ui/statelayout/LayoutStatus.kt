/*
 * Lists the four states a state layout can display, content included.
 */
package ui.statelayout

// 布局状态
enum class LayoutStatus {
    LOADING,
    EMPTY,
    ERROR,
    CONTENT;
}
