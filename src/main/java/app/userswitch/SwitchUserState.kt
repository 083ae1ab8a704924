/*
 * Process-wide flows signal user switches and favorites changes, and replay 1 gives late
 * collectors the latest value.
 */
package app.userswitch

import kotlinx.coroutines.flow.MutableSharedFlow

class SwitchUserState {

    companion object {
        const val FAVORITES_KEY = "switch_user_favorites"

        val switchUserFlow = MutableSharedFlow<Boolean>(replay = 1)
        val favoritesFlow = MutableSharedFlow<Boolean>(replay = 1)
    }
}
