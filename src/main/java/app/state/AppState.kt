/*
 * Three application states: active, idle and paused.
 */
package app.state

 enum class AppState {
    STATE_ACTIVE,
    STATE_IDLE,
    STATE_PAUSE;
}
